/*
 * Background service that speaks a word and then its meaning in US English, taken from the
 * EXTRA_WORD and EXTRA_MEANING extras of the latest start command. Text that arrives before the
 * engine finishes initializing is spoken from onInit; later commands speak at once. Each command
 * restarts a 15-second timer after which the service stops itself and onDestroy shuts the engine
 * down.
 */
package ihl.constdict;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSService extends Service implements TextToSpeech.OnInitListener {

    public static final String EXTRA_WORD = "word";
    public static final String EXTRA_MEANING = "meaning";

    private String word;
    private String meaning;
    
    private TextToSpeech tts;
    /**
     * Set only once the engine initialized and US English is usable; until then onStartCommand
     * stores the text without speaking it.
     */
    private boolean isInit;
    
    private Handler handler;


    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(getApplicationContext(), this);
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dropping the pending stop means the service lives 15 seconds past the most recent
        // command, not the first.
        handler.removeCallbacksAndMessages(null);
        try {
	        this.word = intent.getStringExtra(EXTRA_WORD);
	        this.meaning = intent.getStringExtra(EXTRA_MEANING);
	        if (this.isInit)
	          speak();
	        // stop the service after 15 seconds
	        this.handler.postDelayed(new Runnable()
	        {
	          public void run()
	          {
	            TTSService.this.stopSelf();
	          }
	        }
	        , 15000L);
        } catch (Exception exception) {
        }
        // The service is not recreated after being killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if(tts != null){
             
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
 
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            try {
            	int ttsLang = tts.setLanguage(Locale.US);
                
                tts.setPitch(1);
                tts.setSpeechRate(1);
                // If US English data is missing or unsupported, isInit stays false and nothing is
                // spoken for the rest of this service's life.
                if (!((ttsLang == TextToSpeech.LANG_MISSING_DATA)|| (ttsLang == TextToSpeech.LANG_NOT_SUPPORTED))) {
                	speak();
                	isInit = true;
                }
            } catch (Exception exception) {
            }
        }
    }

	private void speak() {
		if (this.tts != null){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// The word flushes anything playing, and the meaning is queued after it.
				tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
				tts.speak(meaning, TextToSpeech.QUEUE_ADD, null, null);				
			} else {
				tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
				tts.speak(meaning, TextToSpeech.QUEUE_ADD, null);					
			}
		}
	}

}
