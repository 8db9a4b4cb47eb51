/*
 * Splash screen that starts TTSService, then runs a six-second countdown that appends a dot to the
 * loading text and advances a progress bar each second before opening MainActivity. If an
 * interstitial has loaded when the countdown ends it is shown first, and its close handler opens
 * MainActivity; otherwise MainActivity opens at once.
 */
package ihl.constdict;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Start extends Activity {
	Intent myIntent;
	/**
	 * Tick count need not equal this value, so onTick clamps at it and onFinish fills the bar to
	 * it.
	 */
	private final Integer progressMax = 7;
	private ProgressBar progressBar;
	private int mProgressStatus = 0;
	private TextView textViewStart;
	private long mTimerMilliseconds;
	private static final long SPLASH_LENGTH_MILLISECONDS = 6000;
	CountDownTimer mCountDownTimer;
	Variables variables;
	private InterstitialAd interstitial;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.start);

		// Lock the orientation
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				// When an ad was shown at the end of the splash, closing it is the route into
				// MainActivity.
				startMainActivity();
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
				// Code to be executed when the interstitial ad is closed.
			}
		});

		textViewStart = findViewById(R.id.textView2);
		TextView textViewStart2 = findViewById(R.id.textView3);
		TextView textViewStart3 = findViewById(R.id.textView4);
		progressBar = findViewById(R.id.progressBar);

		// show the loading text
		textViewStart.setText(getResources().getString(R.string.loading));

		// Progress bar initialization
		progressBar.setMax(progressMax);
		mProgressStatus = 0;
		progressBar.setProgress(mProgressStatus);

		variables = (Variables) getApplicationContext();
		myIntent = new Intent(Start.this, TTSService.class);
		// Started without extras, which brings the text-to-speech engine up while the splash runs.
		startService(myIntent);

		// countdown that advances the progress bar every second
		mCountDownTimer = new CountDownTimer(SPLASH_LENGTH_MILLISECONDS, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				mTimerMilliseconds = millisUntilFinished;
				textViewStart.append("。");
				mProgressStatus = mProgressStatus + 1;
				if (mProgressStatus >= progressMax) {
					mProgressStatus = progressMax;
				}
				// update the bar
				progressBar.setProgress(mProgressStatus);
			}

			@Override
			public void onFinish() {
				mProgressStatus = progressMax;
				progressBar.setProgress(mProgressStatus);
				if (mInterstitialAd.isLoaded()) {
					displayInterstitial();
				} else {
					startMainActivity();

				}
			}
		};
		mCountDownTimer.start();

	}

	/**
	 * Shows the interstitial if loaded; otherwise sets the shared click count to 10, above
	 * MainActivity's first threshold of 3 with the defaults, so its first checkAd tries for an ad,
	 * and opens MainActivity.
	 */
	private void displayInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			variables.setClickCount(10);
			startMainActivity();
		}
	}

	/**
	 * The splash finishes after starting MainActivity, so back from the main screen does not
	 * return to it.
	 */
	private void startMainActivity() {
		Intent intent = new Intent();
		intent.setClass(Start.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// A splash left with back must not open MainActivity when the countdown runs out.
		mCountDownTimer.cancel();
		super.onDestroy();
	}

}
