/*
 * Checks that each menu button starts its matching screen for a result under Main.VIEW_MAIN. Ids
 * and classes are paired by index.
 */
package daltenia.vedicmath.elevenspeedmul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void eachButtonStartsItsScreen() {
		Activity main = Robolectric.setupActivity(Main.class);
		int[] ids = {R.id.btnTraining, R.id.btnGame, R.id.btnRanking};
		List<Class<? extends Activity>> screens = Arrays.asList(Training.class, Game.class, Ranking.class);
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(screens.get(i).getName(), started.intent.getComponent().getClassName());
			assertEquals(Main.VIEW_MAIN, started.requestCode);
			// Building each screen from the very intent Main sent proves it can start from that
			// intent.
			Robolectric.buildActivity(screens.get(i), started.intent).setup();
		}
	}
}
