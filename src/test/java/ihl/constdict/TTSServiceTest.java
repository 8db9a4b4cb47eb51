/*
 * Robolectric tests of TTSService, which is fed intents carrying a word and a meaning under its
 * two extra keys. ShadowTextToSpeech plays the engine: engineStarted reports a successful start to
 * the last engine built, and getSpokenTextList records what was spoken, in order. Speech happens
 * only once US English has been marked available, and the service's stop timer restarts with each
 * request.
 */
package ihl.constdict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TTSServiceTest {

	private static Intent request(String word, String meaning) {
		return new Intent().putExtra(TTSService.EXTRA_WORD, word).putExtra(TTSService.EXTRA_MEANING, meaning);
	}

	/** Plays the engine's part: its start finishes with success. */
	private static ShadowTextToSpeech engineStarted() {
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return engine;
	}

	@Test
	public void detailSpeakButtonHasTheServiceSpeakWordThenMeaning() {
		Intent word = new Intent().putExtra("EngItem", "Water").putExtra("ChiItem", "水");
		Detail detail = Robolectric.buildActivity(Detail.class, word).setup().get();
		detail.findViewById(R.id.speak).performClick();
		Intent speak = shadowOf(detail).getNextStartedService();
		assertEquals(TTSService.class.getName(), speak.getComponent().getClassName());

		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		// The request comes before the engine has started: it is held, then spoken
		Robolectric.buildService(TTSService.class, speak).create().startCommand(0, 1);
		// The word comes before the meaning in the spoken list, in the order the Detail button's
		// extras supply them.
		assertEquals(Arrays.asList("Water", "水"), engineStarted().getSpokenTextList());
	}

	@Test
	public void staysSilentWithoutUsEnglish() {
		// No language is marked available here, so neither the request held from before the start
		// nor the one sent after it is spoken.
		ServiceController<TTSService> service = Robolectric.buildService(TTSService.class, request("Rain", "雨")).create().startCommand(0, 1);
		ShadowTextToSpeech engine = engineStarted();
		service.withIntent(request("Book", "书")).startCommand(0, 2);
		assertEquals(Collections.emptyList(), engine.getSpokenTextList());
	}

	@Test
	public void stopsItself15SecondsAfterTheLatestRequest() {
		ServiceController<TTSService> service = Robolectric.buildService(TTSService.class, request("Rain", "雨")).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		service.withIntent(request("Book", "书")).startCommand(0, 2);
		// 28 seconds have passed in all, but only 14 since the second request, so one more second
		// makes 15 and the service stops itself.
		ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
		assertFalse(shadowOf(service.get()).isStoppedBySelf());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
