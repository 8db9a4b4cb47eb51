package ihl.constdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Renders each adapter position with a fresh view, so the result follows the current filter,
	 * and joins the item and textView1 texts with one space, as in "Book 书".
	 */
	static List<String> rows(Activity activity) {
		ListView list = activity.findViewById(R.id.listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.item)).getText() + " "
					+ ((TextView) row.findViewById(R.id.textView1)).getText());
		}
		return rows;
	}

	private static Variables variables() {
		return (Variables) RuntimeEnvironment.getApplication();
	}

	private static MainActivity main(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static EditText search(Activity activity) {
		return activity.findViewById(R.id.editText);
	}

	@Test
	public void listsEveryPair() {
		String[] eng = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.eng);
		String[] chi = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.chi);
		List<String> rows = rows(main(null));
		assertEquals(eng.length, rows.size());
		for (int i = 0; i < eng.length; i++) {
			assertEquals(eng[i] + " " + chi[i], rows.get(i));
		}
	}

	@Test
	public void searchMatchesEnglishIgnoringCaseAndChineseAsTyped() {
		MainActivity activity = main(null);
		// onCreate's checkAd counts the first interaction
		assertEquals(1, (int) variables().getClickCount());
		search(activity).setText("OO");
		assertEquals(Arrays.asList("Book 书", "School 学校"), rows(activity));
		search(activity).setText("雨");
		assertEquals(Arrays.asList("Rain 雨"), rows(activity));
		search(activity).setText("");
		// Empty text brings back all 10 rows, and across the three edits the count goes from 1 to
		// 3.
		assertEquals(10, rows(activity).size());
		assertEquals(3, (int) variables().getClickCount());
	}

	@Test
	public void rowOpensDetailAndBackRestoresTheSearch() {
		MainActivity activity = main(null);
		search(activity).setText("oo");
		ListView list = activity.findViewById(R.id.listView);
		// Position 1 among the filtered rows Book and School is School.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Detail.class.getName(), open.getComponent().getClassName());
		assertEquals("School", open.getStringExtra("EngItem"));
		assertEquals("学校", open.getStringExtra("ChiItem"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("select_content"));

		Detail detail = Robolectric.buildActivity(Detail.class, open).setup().get();
		assertEquals("School", ((TextView) detail.findViewById(R.id.engText)).getText().toString());
		assertEquals("学校", ((TextView) detail.findViewById(R.id.chiText)).getText().toString());
		detail.onBackPressed();
		assertTrue(detail.isFinishing());
		// The row click finished the first instance, and a fresh MainActivity built from Detail's
		// back intent restores "oo" and filters the rows again.
		MainActivity again = main(shadowOf(detail).getNextStartedActivity());
		assertEquals("oo", search(again).getText().toString());
		assertEquals(Arrays.asList("Book 书", "School 学校"), rows(again));
	}

	@Test
	public void menuSharesRatesClearsAndShowsAbout() {
		MainActivity activity = main(null);
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=ihl.constdict",
				share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(activity).clickMenuItem(R.id.rating);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=ihl.constdict"), rate.getData());

		search(activity).setText("oo");
		// Clear empties the box and brings back all 10 rows.
		shadowOf(activity).clickMenuItem(R.id.clear);
		assertEquals("", search(activity).getText().toString());
		assertEquals(10, rows(activity).size());
		assertEquals(3, (int) variables().getClickCount());

		shadowOf(activity).clickMenuItem(R.id.about);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.about), about.getTitle().toString());
		assertEquals(activity.getString(R.string.aboutMsg), about.getMessage().toString());
	}

	@Test
	public void interstitialWaitsForItsLoadThenStepsThroughThresholdsAndBackToOne() {
		// As after the splash: over the threshold before the interstitial has loaded
		variables().setClickCount(10);
		// The interstitial's load is still only posted, so onCreate's check lifts the count to 11
		// without showing an ad. The row click then shows it, resets the count to 0 and makes
		// adShown 1.
		ListView list = main(null).findViewById(R.id.listView);
		assertEquals(11, (int) variables().getClickCount());
		assertEquals(0, (int) variables().getAdShown());
		list.performItemClick(null, 0, 0);
		assertEquals(0, (int) variables().getClickCount());
		assertEquals(1, (int) variables().getAdShown());

		// The threshold is 3 × adShown + 3, so 6, 9, 12 and 15. A click that brings the count to
		// the threshold shows nothing, and the next click shows the ad. After the fourth show,
		// adShown returns to 1.
		for (int next : new int[] {2, 3, 4, 1}) {
			// Runs any load waiting on the main looper, so the interstitial is ready before the
			// clicks.
			ShadowLooper.idleMainLooper();
			int threshold = 3 * variables().getAdShown() + 3;
			variables().setClickCount(threshold - 1);
			list.performItemClick(null, 0, 0);
			assertEquals(threshold, (int) variables().getClickCount());
			list.performItemClick(null, 0, 0);
			assertEquals(0, (int) variables().getClickCount());
			assertEquals(next, (int) variables().getAdShown());
		}
	}

	@Test
	public void variablesPreloadsTheSharedInterstitial() {
		variables().setInterstitial(null);
		ShadowLooper.idleMainLooper();
		assertTrue(variables().getInterstitial().isLoaded());
	}
}
