/*
 * Untimed practice that walks through multiplying a two-digit number by 11 step by step. Each
 * editor action alternates between two states held in bNext. The first shows the worked solution
 * through setSolution, and the next loads a new question through initProblem. The typed answer is
 * never read.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class Training extends Activity {
	final static String ACTION_TYPE = "TRAINING";
	int iVal1;
	int iVal2;
	int minValue;
	int maxValue;
	boolean bNext = false;
	
	TextView txtView;
	TextView txtSol1;
	TextView txtSol2;
	TextView txtSol3;
	EditText etView;
    	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training);
                
        final Button btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent i = new Intent();
        		i.putExtra(ACTION_TYPE, "ok");
        		setResult(RESULT_OK, i);
        		finish();        		
        	}
        });
        
        txtView = findViewById(R.id.txtProblem);
        etView = findViewById(R.id.txtSolution);
        txtSol1 = findViewById(R.id.txtSolView1);
        txtSol2 = findViewById(R.id.txtSolView2);
        txtSol3 = findViewById(R.id.txtSolView3);
                
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"NanumPen.ttf");
        txtView.setTypeface(typeFace);
        txtSol1.setTypeface(typeFace);
        txtSol2.setTypeface(typeFace);
        txtSol3.setTypeface(typeFace);     
        
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etView, 0);
        
        initProblem();
        
        etView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        		// bNext is true only after a solution has been shown, so pressing the action key
        		// twice moves to the next question.
        		if(bNext){
        			initProblem();
        		}else{
        			setSolution();
        		}                     
                return true;
        	}
        });
        
        
               
    }
    
    public void initProblem(){
    	setProblem();
    	etView.setText(""); 
    	// Clearing the three solution lines hides the previous worked steps before the new
    	// question is attempted.
    	txtSol1.setText("");
    	txtSol2.setText("");
    	txtSol3.setText("");
    	bNext = false;
    	
    }
    
    public void setProblem(){
		// Same range as the timed game: 10 to 98, since the random factor truncates to 0..88.
		iVal1 = ((int)(Math.random() * 89))+ 10;		
		iVal2 = iVal1 * 11;
		txtView.setText(iVal1 + " * 11 = ");		
	}
    
    /**
     * For 47: tens 4, ones 7, digitSum 11, shown as 400 + 110 + 7 = 517, which handles a carry when
     * the digit sum exceeds 9.
     */
    public void setSolution(){
    	int tens,ones,digitSum;
    	
    	tens = iVal1 / 10;
    	ones = iVal1 % 10;
    	digitSum = tens + ones;
    	    	
    	// For 23 the lines read "2 [ ] 3", "2 + 3 = 5" and "200 + 50 + 3 = 253"; the bracket marks
    	// where the digit sum goes between the two digits.
    	txtSol1.setText(tens + " [ ] " + ones);
    	txtSol2.setText(tens + " + " + ones + " = " + digitSum);
    	txtSol3.setText(tens + "00 + " + digitSum + "0 + " + ones + " = " + iVal2);
    	
    	bNext = true;
    }   

		
	@Override
	protected void onResume() {
		super.onResume();
	}	
 
    
    /**
     * Empty override: the back key is ignored; btnBack finishes with a result instead.
     */
    public void onBackPressed(){
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();     
    }
    
}
