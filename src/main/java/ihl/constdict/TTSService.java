package ihl.constdict;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks a word, then its meaning, and stops itself 15 seconds after the most recent request.
 */
public class TTSService extends Service implements TextToSpeech.OnInitListener {

    public static final String EXTRA_WORD = "word";
    public static final String EXTRA_MEANING = "meaning";

    private String word;
    private String meaning;
    
    private TextToSpeech tts;
    private boolean isInit;
    
    private Handler handler;


    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(getApplicationContext(), this);
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2) {
        // Clears the pending stop so each new request restarts the 15-second window.
        handler.removeCallbacksAndMessages(null);
        try {
	        this.word = paramIntent.getStringExtra(EXTRA_WORD);
	        this.meaning = paramIntent.getStringExtra(EXTRA_MEANING);
	        // Before the engine is ready, the text is only stored. onInit speaks it once
	        // initialisation succeeds.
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
        // 2 is START_NOT_STICKY, so the service is not recreated after being killed.
        return 2;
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
                if (!((ttsLang == TextToSpeech.LANG_MISSING_DATA)|| (ttsLang == TextToSpeech.LANG_NOT_SUPPORTED))) {
                	speak();
                	// isInit stays false if the US locale is missing or unsupported, so later
                	// requests never speak.
                	isInit = true;
                }
            } catch (Exception exception) {
            }
        }
    }

	private void speak() {
		if (this.tts != null){
			if (Build.VERSION.SDK_INT >= 21) {
				// Mode 0 flushes anything playing, and mode 1 queues the meaning after the word.
				tts.speak(word, 0, null, null);
				tts.speak(meaning, 1, null, null);				
			} else {
				tts.speak(word, 0, null);
				tts.speak(meaning, 1, null);					
			}
		}
	}

}
