/*
 * Application-wide holder for the best time string, set by Game and Ranking and shown in Game's
 * result dialog.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.app.Application;

public class MyVars extends Application {
	private String strBestRecord;
    	
	public void setBestRecord(String strBestRecord){
		this.strBestRecord = strBestRecord;
	}
	
	public String getBestRecord(){		
		return this.strBestRecord;
	}	
   
		
}
