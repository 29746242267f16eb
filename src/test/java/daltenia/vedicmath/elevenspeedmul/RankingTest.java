/*
 * Tests the Ranking screen. The best record label stays hidden until a record is stored, and the
 * leaderboard button shows an alert while signed out. Signing in submits the record as a score and
 * opens the leaderboard, and the back button finishes with RESULT_OK. startWithRecord stores a
 * record through MCDBAdapter before launching, so the screen reads it during setup.
 */
package daltenia.vedicmath.elevenspeedmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	private Ranking startWithRecord(String bestRecord) {
		// Uses the application context, so the record goes into the database Ranking opens, before
		// the activity exists.
		new MCDBAdapter(RuntimeEnvironment.getApplication()).open().insertSetRow(bestRecord);
		return Robolectric.setupActivity(Ranking.class);
	}
	
	@Test
	public void bestRecordShowsOnlyWhenStored() {
		// With nothing stored, the label stays invisible.
		Ranking r = Robolectric.setupActivity(Ranking.class);
		assertEquals(View.INVISIBLE, r.findViewById(R.id.txtBestRecord).getVisibility());
		
		r = startWithRecord("01:23");
		TextView txtBestRecord = (TextView)r.findViewById(R.id.txtBestRecord);
		assertEquals(View.VISIBLE, txtBestRecord.getVisibility());
		assertEquals("01:23", txtBestRecord.getText().toString());
	}
	
	@Test
	public void leaderboardWhileSignedOutShowsTheAlert() {
		Ranking r = startWithRecord("01:23");
		r.findViewById(R.id.btnLeaderBoard).performClick();
		// The message must be the not-available string, and no leaderboard activity may start.
		assertEquals(r.getString(R.string.leaderboards_not_available),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(r).getNextStartedActivity());
	}
	
	@Test
	public void signInSubmitsAndOpensTheLeaderboardThenSignOut() {
		Ranking r = startWithRecord("01:23");
		TextView btnSignIn = (TextView)r.findViewById(R.id.btnSignIn);
		assertEquals(r.getString(R.string.txtSignIn), btnSignIn.getText().toString());
		
		// BaseGameActivity's sign-in sets a client and calls onSignInSucceeded at once. The test
		// expects the record 01:23 to arrive as the score 123.
		btnSignIn.performClick();
		assertEquals(r.getString(R.string.txtSignOut), btnSignIn.getText().toString());
		IntentForResult board = shadowOf(r).getNextStartedActivityForResult();
		// getLeaderboardIntent puts both extras; the score is there only after a submit for this
		// id.
		assertEquals(Ranking.LB_ID, board.intent.getStringExtra("leaderboardId"));
		assertEquals(123L, board.intent.getLongExtra("score", 0));
		
		r.findViewById(R.id.btnLeaderBoard).performClick();
		assertEquals(Ranking.LB_ID, shadowOf(r).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
		
		// After sign-out, the leaderboard button starts nothing.
		btnSignIn.performClick();
		assertEquals(r.getString(R.string.txtSignIn), btnSignIn.getText().toString());
		r.findViewById(R.id.btnLeaderBoard).performClick();
		assertNull(shadowOf(r).getNextStartedActivityForResult());
	}
	
	@Test
	public void backFinishesWithOkAndClosesTheDatabase() {
		// Kept as a controller so the test can destroy the screen afterwards.
		ActivityController<Ranking> screen = Robolectric.buildActivity(Ranking.class).setup();
		Ranking r = screen.get();
		r.findViewById(R.id.btnBack).performClick();
		assertTrue(r.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		assertEquals("ok", shadowOf(r).getResultIntent().getStringExtra(Ranking.ACTION_TYPE));
		screen.destroy();
		// An empty CloseGuard error list means destroy closed the database instead of leaking it.
		assertEquals("[]", ShadowCloseGuard.getErrors().toString());
	}
}
