/*
 * Drives the Game activity under Robolectric. startGame brings it up visible so its timer ticks,
 * and answer types text and sends the Done action. playRound moves the main looper's clock forward
 * and then answers iComplete times, so the end-of-round popup appears. The first test checks
 * blank, wrong and right answers, the popup's time and best record, and the retry and exit
 * buttons. The second checks that only a faster time replaces the stored record, that the popup
 * can open Ranking, and that a new Game reads the kept record back.
 */
package daltenia.vedicmath.elevenspeedmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Game startGame() {
		Game g = Robolectric.setupActivity(Game.class);
		// The window stays hidden under Robolectric, and a hidden Chronometer never ticks.
		g.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		return g;
	}
	
	private void answer(Game g, String s) {
		// Firing IME_ACTION_DONE on the field takes the same path as a keyboard's Done key, so the
		// activity's editor-action listener checks the text.
		g.etView.setText(s);
		g.etView.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}
	
	private String text(View v, int id) {
		return ((TextView)v.findViewById(id)).getText().toString();
	}
	
	/** Plays a round that takes the given seconds and returns its popup. */
	private AlertDialog playRound(Game g, int seconds) {
		// Half a second more, so that the tick of the last whole second has run.
		ShadowLooper.idleMainLooper(seconds * 1000 + 500, TimeUnit.MILLISECONDS);
		// The clock moves before any answer, so the whole elapsed time lands in this round. iVal2
		// is read afresh on every pass because each accepted answer brings a new problem.
		for (int i = 0; i < Game.iComplete; i++) {
			answer(g, String.valueOf(g.iVal2));
		}
		// This is the latest dialog Robolectric saw, so if the round never finished, an older
		// popup would come back.
		return (AlertDialog)ShadowAlertDialog.getLatestDialog();
	}
	
	private void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Dialog button clicks post their work, so the looper is idled to run the listener and
		// dismissal before the test asserts anything.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void roundOfTenWithRetryAndMain() {
		Game g = startGame();
		assertEquals("1/10", g.txtCount.getText().toString());
		assertEquals(View.INVISIBLE, g.txtReTry.getVisibility());
		
		// A blank answer is ignored: neither the counter nor the retry label changes.
		answer(g, " ");
		assertEquals("1/10", g.txtCount.getText().toString());
		assertEquals(View.INVISIBLE, g.txtReTry.getVisibility());
		
		// A wrong answer clears the field and shows the retry label but keeps the problem number.
		answer(g, String.valueOf(g.iVal2 + 1));
		assertEquals("", g.etView.getText().toString());
		assertEquals(View.VISIBLE, g.txtReTry.getVisibility());
		assertEquals("1/10", g.txtCount.getText().toString());
		
		answer(g, String.valueOf(g.iVal2));
		assertEquals("2/10", g.txtCount.getText().toString());
		assertEquals(View.INVISIBLE, g.txtReTry.getVisibility());
		
		// 83 seconds is 1 minute 23 seconds, shown as 01:23. As the first finished round, it is
		// also the best record.
		AlertDialog popup = playRound(g, 83);
		assertTrue(popup.isShowing());
		assertEquals("Time 01:23", text(popup.getWindow().getDecorView(), R.id.txtTime));
		assertEquals("Best Record 01:23", text(popup.getWindow().getDecorView(), R.id.txtBestRecord));
		
		// The negative button starts a fresh round, so the counter is back at 1/10.
		click(popup, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1/10", g.txtCount.getText().toString());
		
		// The positive button leaves the game, finishing with RESULT_OK and the extra "ok".
		click(playRound(g, 3), AlertDialog.BUTTON_POSITIVE);
		assertTrue(g.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
		assertEquals("ok", shadowOf(g).getResultIntent().getStringExtra(Game.ACTION_TYPE));
	}
	
	@Test
	public void bestRecordIsKeptInTheDatabase() {
		Game g = startGame();
		// A second adapter on the same database reads what the game wrote.
		MCDBAdapter db = new MCDBAdapter(g).open();
		
		playRound(g, 10);
		assertEquals("00:10", db.selRow());
		
		click((AlertDialog)ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		// 5 seconds beats 10, so it replaces the record. The 20-second round below does not, and
		// its popup still shows 00:05.
		playRound(g, 5);
		assertEquals("00:05", db.selRow());
		
		click((AlertDialog)ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
		AlertDialog popup = playRound(g, 20);
		assertEquals("00:05", db.selRow());
		assertEquals("Best Record 00:05", text(popup.getWindow().getDecorView(), R.id.txtBestRecord));
		
		popup.findViewById(R.id.btnGoRanking).performClick();
		assertEquals(Ranking.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
		assertTrue(g.isFinishing());
		
		// A new Game loads the stored 00:05 both into its own field and into the MyVars
		// application object.
		Game next = startGame();
		assertEquals("00:05", next.strBestRecord);
		assertEquals("00:05", ((MyVars)next.getApplication()).getBestRecord());
	}
}
