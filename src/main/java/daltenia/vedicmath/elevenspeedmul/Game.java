/*
 * Runs a timed drill of ten multiplications by 11 with two-digit operands and keeps the fastest
 * finishing time. Each correct answer typed into the solution field calls initProblem for the next
 * question until the counter reaches iComplete. Then gameComplete reads the chronometer,
 * checkBestRecord compares that time with the record loaded in onResume, and viewResult shows a
 * dialog to retry, open Ranking or return. The best time is kept both in the MCDBAdapter table and
 * in the shared MyVars application object. onResume runs before any answer, so strBestRecord is
 * always set when checkBestRecord needs it.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

public class Game extends Activity {
	Chronometer chron;
	MyVars mv;
	private MCDBAdapter mDbHelper;
	
	final static String ACTION_TYPE = "GAME";
	/**
	 * Number of questions per round; the round ends when the question shown while iCount equals
	 * this value is answered correctly.
	 */
	final static int iComplete = 10;
	final static int VIEW_MAIN = 99;
	int iCount = 0;
	int iVal1;
	int iVal2;
	int minValue;
	int maxValue;
	boolean bNext = false;
	String strBestRecord;
	String strTime;
	
	TextView txtView;
	TextView txtCount;
	TextView txtReTry;
	EditText etView;
    	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);
        
        // The cast relies on MyVars being the application class; viewResult reads the best time
        // stored there.
        mv = (MyVars)getApplicationContext();        
        mDbHelper = new MCDBAdapter(this);
		mDbHelper.open();
        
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
        txtCount = findViewById(R.id.txtCount);
        txtReTry = findViewById(R.id.txtReTry);
                
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"NanumPen.ttf");
        txtView.setTypeface(typeFace);
        txtReTry.setTypeface(typeFace);
        
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etView, 0);
        
        // Shows the first question, so iCount is already 1 before any answer arrives.
        initProblem();
        
        etView.setOnEditorActionListener(new TextView.OnEditorActionListener(){
        	public boolean onEditorAction(TextView v, int actionId, KeyEvent event){        		
				String strTmp = etView.getText().toString().trim();
        		// Returning true marks the action handled, so an empty field is neither checked
        		// nor counted.
        		if("".equals(strTmp)){ return true; }
				
				if(Integer.parseInt(strTmp) == iVal2){
					// This is checked before initProblem increments the counter: the tenth
					// question is shown while iCount is 10, so answering it correctly ends the
					// round.
					if(iCount == iComplete){
						gameComplete();				
					}else{
						initProblem();
					}
				}else{
					// A wrong answer keeps the same question and counter; only the field is
					// cleared and the retry hint shown.
					etView.setText("");
					txtReTry.setVisibility(View.VISIBLE);
				}

	        	return true;
        	}
        });
        
        chron = findViewById(R.id.chron);
    	chron.setBase(SystemClock.elapsedRealtime());						
        chron.start();				
        
    }
    
    public void initProblem(){
    	setProblem();
    	etView.setText(""); 
    	bNext = false;
    	iCount += 1;
    	txtCount.setText(iCount + "/" + iComplete);
    	txtReTry.setVisibility(View.INVISIBLE);
    	
    }
    
    public void setProblem(){
		// Math.random() * 89 truncates to 0..88, so operands run from 10 to 98; for example, 47
		// gives an expected answer of 517.
		iVal1 = ((int)(Math.random() * 89))+ 10;
		iVal2 = iVal1 * 11;
		txtView.setText(iVal1 + " * 11 = ");
				
	}   
    
    public void gameComplete(){
    	// Captures the displayed mm:ss text, e.g. "01:23"; checkBestRecord runs before viewResult
    	// so the dialog shows the updated record.
    	strTime = chron.getText().toString().trim();    	
    	chron.stop(); 
    	
    	checkBestRecord();
    	
    	viewResult();    	
    }
    
    public void viewResult(){
    	LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.game_complete_popup, findViewById(R.id.popup));

		TextView txtTime = layout.findViewById(R.id.txtTime);
		TextView txtBR = layout.findViewById(R.id.txtBestRecord);
		txtTime.setText("Time " + strTime);
		txtBR.setText("Best Record " + mv.getBestRecord());
		
		final Button btnRanking = layout.findViewById(R.id.btnGoRanking);
		btnRanking.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent intent = new Intent(getApplicationContext(), Ranking.class);
        		startActivityForResult(intent, VIEW_MAIN);
        		// The game closes right after starting Ranking, so leaving Ranking does not return
        		// to this round.
        		finish();
        	}
        });

		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);        
		aDialog.setView(layout);		
		
		aDialog.setNegativeButton("RETRY", new DialogInterface.OnClickListener(){
        	public void onClick(DialogInterface dialog, int which){
        		chron.setBase(SystemClock.elapsedRealtime());						
		        chron.start();
		        // Reset to 0 so that initProblem brings the counter back to 1.
		        iCount = 0;
        		initProblem();
            }
        });
		
		aDialog.setPositiveButton("MAIN", new DialogInterface.OnClickListener(){
        	public void onClick(DialogInterface dialog, int which){
        		Intent i = new Intent();
        		i.putExtra(ACTION_TYPE, "ok");
        		setResult(RESULT_OK, i);
        		finish();        		
            }
        });
		
		AlertDialog ad = aDialog.create();
		ad.show();
    	
    }
    
    private void checkBestRecord(){
    	// "mm:ss" times are compared as plain numbers; "99:99" means no record yet
    	int localTime = Integer.parseInt(strTime.replaceAll(":", ""));
    	// Example: a first finish of "01:23" gives 123 against 9999, so a row is inserted; a later
    	// "01:05" gives 105 < 123 and updates the stored row.
    	int dbTime = Integer.parseInt(strBestRecord.replaceAll(":", ""));
    	
    	if(localTime < dbTime){
			if("99:99".equals(strBestRecord)){
				// The sentinel means selRow found no row, so a row is created; otherwise the
				// existing row is overwritten.
				mDbHelper.insertSetRow(strTime);
			}else{
				mDbHelper.updateSetRow(strTime);
			}
    	
	    	//Application save.
	    	mv.setBestRecord(strTime);	    	
	    	// Keeps the local copy in step, so a RETRY in the same session compares against the
	    	// new time.
	    	strBestRecord = strTime;
    	}        	
    }
    

	@Override
	protected void onResume() {
		super.onResume();
		
		chron.start();
		
		// Reloaded on every resume; selRow yields null when the table has no row, and null is
		// replaced by the sentinel, which loses to any real time.
		strBestRecord = mDbHelper.selRow();
        if(strBestRecord==null){
        	strBestRecord = "99:99";        	
        }
        mv.setBestRecord(strBestRecord);
	}

	@Override
	protected void onPause() {
		chron.stop(); 
		super.onPause();
	}
    
    
    /**
     * Empty override: the back key does nothing here, so the round is left through btnBack, MAIN
     * or the ranking button.
     */
    public void onBackPressed(){
    }
    
    
	@Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }
	
		
}
