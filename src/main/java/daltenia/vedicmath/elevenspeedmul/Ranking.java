/*
 * Shows the stored best time and connects to Google Play Games leaderboards through the
 * BaseGameActivity sign-in helpers. onResume reloads the record from MCDBAdapter and turns it into
 * a number. conLeaderBoard submits that number and then opens the leaderboard. It runs from the
 * leaderboard button when signed in, or right after a sign-in succeeds. The sign-in button toggles
 * between signing in and out, and its label follows the state.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

public class Ranking extends BaseGameActivity {
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	Button btnSignIn;
	Button btnLeaderBoard;
	MyVars mv;
	private MCDBAdapter mDbHelper;
	
	final static String ACTION_TYPE = "RANKING";
	final static int VIEW_MAIN = 99;
	final static String LB_ID = "CgkIz6mn0swYEAIQBg";
	long lBestRecord;
	
	String strBestRecord;	
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking);
        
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
        
        btnSignIn = findViewById(R.id.btnSignIn);
        
        // The label shows the sign-in state at creation; onSignInSucceeded and the sign-out branch
        // update it later.
        if(isSignedIn()){
        	btnSignIn.setText(getString(R.string.txtSignOut));
        }else{
        	btnSignIn.setText(getString(R.string.txtSignIn));
        }
        
		btnSignIn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isSignedIn()) {
					signOut();
					btnSignIn.setText(getString(R.string.txtSignIn));					
				} else {
					// Sign-in finishes asynchronously; success lands in onSignInSucceeded, which
					// also opens the leaderboard.
					beginUserInitiatedSignIn();
				}
			}
		});
		
		btnLeaderBoard = findViewById(R.id.btnLeaderBoard);
		btnLeaderBoard.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		if (isSignedIn()) {
        			conLeaderBoard();
				} else {
					showAlert(getString(R.string.leaderboards_not_available));
				}        		
        	}
        });
		
		
		TextView txtGP = findViewById(R.id.txtGooglePlus); 
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"NanumPen.ttf");
		txtGP.setTypeface(typeFace);
		
	}	

		
	@Override
	protected void onResume() {
		super.onResume();
		
		strBestRecord = mDbHelper.selRow();
        if(strBestRecord==null){
        	strBestRecord = "99:99";        	
        }
        mv.setBestRecord(strBestRecord);
        
        TextView txtBRecord = findViewById(R.id.txtBestRecord);
        
        if("99:99".equals(strBestRecord)){
        	txtBRecord.setVisibility(View.INVISIBLE);
        }else{
        	txtBRecord.setText(strBestRecord);
        	
        	// Removing the colon makes the score, so "01:23" becomes 123; lBestRecord is left
        	// unset while no record exists.
        	lBestRecord = Long.parseLong(strBestRecord.replaceAll(":", ""));
		}		
	}	
		  
	public void onSignInFailed() {
	}

	public void onSignInSucceeded() {
		btnSignIn.setText(getString(R.string.txtSignOut));
		conLeaderBoard();
	}
	
	public void conLeaderBoard() {
		// With no record there is nothing to submit, but the leaderboard is still opened.
		if(!"99:99".equals(strBestRecord)){			
			Games.Leaderboards.submitScore(getApiClient(), LB_ID, lBestRecord);
		}
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), LB_ID),RC_UNUSED);
	}
	
    
    /**
     * Empty override: the back key is ignored, so leaving this screen goes through btnBack.
     */
    public void onBackPressed(){
    }
    
    @Override
    protected void onDestroy() {
    	mDbHelper.close();
    	super.onDestroy();
    }
}
