package ihl.constdict;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start: plays the phone launcher's part with Robolectric as the host. Run it with
 * mvn -q test -Dtest=Launch; it prints the activity that stays open and its list rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ihl.constdict");
		Activity activity = null;
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			activity = Robolectric.buildActivity(screen, intent).setup().get();
			// lets the splash run out
			ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println(activity.getClass().getSimpleName());
		if (activity.findViewById(R.id.listView) instanceof ListView) {
			for (String row : MainActivityTest.rows(activity)) {
				System.out.println(row);
			}
		}
	}
}
