/*
 * Connects three menu buttons in onCreate through setStart. Each button launches its own activity
 * for a result under the shared request code VIEW_MAIN.
 */
package daltenia.vedicmath.elevenspeedmul;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu that starts Training, Game and Ranking, each of which returns here with RESULT_OK.
 */
public class Main extends Activity {
	/**
	 * Request code sent with every launch from this menu. MainTest checks that each started screen
	 * carries it.
	 */
	final static int VIEW_MAIN = 99;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        setStart(R.id.btnTraining, Training.class);
        setStart(R.id.btnGame, Game.class);
        setStart(R.id.btnRanking, Ranking.class);
    }
    
    /**
     * Binds one button id to one activity class. cls is final so the anonymous listener can
     * capture it. findViewById only finds the button because setContentView has already run.
     */
    private void setStart(int id, final Class<?> cls){
        findViewById(id).setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v){
        		Intent intent = new Intent(getApplicationContext(), cls);
        		startActivityForResult(intent, VIEW_MAIN);
        	}
        });
    }
}
