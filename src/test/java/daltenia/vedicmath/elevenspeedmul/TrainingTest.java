/*
 * Checks a Training problem's text, the three-line working for a fixed case, the step to a new
 * problem and the back button's result.
 */
package daltenia.vedicmath.elevenspeedmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
	private String text(Activity a, int id) {
		return ((TextView)a.findViewById(id)).getText().toString();
	}
	
	@Test
	public void showsWorkingThenNextProblemThenBack() {
		Training t = Robolectric.setupActivity(Training.class);
		// The problem is a two-digit number from 10 to 99, times 11.
		assertTrue(text(t, R.id.txtProblem).matches("[1-9][0-9] \\* 11 = "));
		
		// Fixing the values gives known working: for 47 × 11, 4 + 7 = 11 goes between the digits,
		// and 400 + 110 + 7 = 517.
		t.iVal1 = 47;
		t.iVal2 = 517;
		t.etView.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("4 [ ] 7", text(t, R.id.txtSolView1));
		assertEquals("4 + 7 = 11", text(t, R.id.txtSolView2));
		assertEquals("400 + 110 + 7 = 517", text(t, R.id.txtSolView3));
		
		// A second Done moves to a new problem and clears all three lines of working.
		t.etView.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(t.iVal1 + " * 11 = ", text(t, R.id.txtProblem));
		assertEquals("", text(t, R.id.txtSolView1) + text(t, R.id.txtSolView2) + text(t, R.id.txtSolView3));
		
		t.findViewById(R.id.btnBack).performClick();
		assertTrue(t.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		assertEquals("ok", shadowOf(t).getResultIntent().getStringExtra(Training.ACTION_TYPE));
	}
}
