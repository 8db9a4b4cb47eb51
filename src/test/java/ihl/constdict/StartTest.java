/*
 * Robolectric tests of the Start splash screen, advanced by idling the main looper for set spans
 * of time. The splash starts TTSService at once and opens nothing within 5 seconds. By 7 seconds
 * it shows the loading text followed by at least five 。 marks and a full bar, has started
 * MainActivity and is finishing itself.
 */
package ihl.constdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashFillsTheBarThenOpensMainActivity() {
		Start start = Robolectric.buildActivity(Start.class).setup().get();
		TextView text = start.findViewById(R.id.textView2);
		ProgressBar bar = start.findViewById(R.id.progressBar);
		assertEquals(TTSService.class.getName(), shadowOf(start).getNextStartedService().getComponent().getClassName());

		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(start).getNextStartedActivity());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(text.getText().toString().matches(start.getString(R.string.loading) + "(。){5,}"));
		assertEquals(bar.getMax(), bar.getProgress());
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void backDuringTheSplashOpensNothingLater() {
		ActivityController<Start> controller = Robolectric.buildActivity(Start.class).setup();
		controller.get().onBackPressed();
		// Pressing back and then destroying the splash must cancel the pending opening, so idling
		// past the full 7 seconds still starts nothing.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
