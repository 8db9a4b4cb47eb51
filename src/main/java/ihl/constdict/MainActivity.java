/*
 * Main dictionary screen: it lists the eng and chi string arrays as pairs, narrows them as the
 * user types, and opens Detail for the tapped pair. eng and chi are replaced together, so a list
 * position indexes the same entry in both and in the adapter. Search text and the click counter
 * live in the shared Variables object, so they outlast this activity being finished and recreated,
 * and checkAd shows an interstitial once enough clicks build up.
 */
package ihl.constdict;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
	AdView adView;
	AdRequest adRequest;
	Intent myIntent;
	InterstitialAd mInterstitialAd;

	private ListView list;
	private String[] eng;
	private String[] chi;
	String[] eng2;
	String[] chi2;
	String[] content;
	int recordNum = 0;
	/**
	 * Empty, so each row's icon lookup falls outside the array and the adapter leaves the layout's
	 * own image.
	 */
	private final Integer[] imgid = {};
	Button buttonSearch;
	private EditText editTextSearch;
	private CustomListAdapter adapter;
	String searchText;
	int counter = 0;
	Variables variables;
	private Integer clickCount = 0;
	private Integer adShown = 0;
	private String searchedTxt = "";

	private InterstitialAd interstitial;
	private static final String TOAST_TEXT = "Test ads are being shown. To show live ads, replace the ad unit ID in res/values/strings.xml with your own ad unit ID.";

	private final Handler refreshHandler = new Handler();
	private int REFRESH_RATE_IN_SECONDS = 5;
	boolean mTryAgain = true;

	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Lock the orientation
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClicked() {
			}
		});

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// Each closed interstitial triggers a new request, so checkAd can find one loaded next
		// time.
		mInterstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
				// Code to be executed when the interstitial ad is closed.
			}
		});

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// The application object carries state shared with Start and with later instances of this
		// activity; the cast needs Variables to be this app's Application class.
		variables = (Variables) getApplicationContext();
		myIntent = new Intent(MainActivity.this, TTSService.class);

		// loads the content
		eng = getResources().getStringArray(R.array.eng);
		chi = getResources().getStringArray(R.array.chi);

		// define controls
		list = findViewById(R.id.listView);
		ImageView Img=findViewById(R.id.imageView);

		initialList();

		list.setTextFilterEnabled(true);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {

				Bundle params = new Bundle();
				params.putString(FirebaseAnalytics.Param.ITEM_ID, "idLIST");
				params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nameLIST");
				params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
				mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

				// position refers to the current eng and chi, which searchItem may have replaced
				// with a filtered pair, so the extras match the tapped row.
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, Detail.class);
				intent.putExtra("EngItem", eng[position]);
				intent.putExtra("ChiItem", chi[position]);
				// The search text is saved before this activity finishes, so the next MainActivity
				// can put it back into the search box.
				variables.setSearchedTxt(searchedTxt);

				startActivity(intent);
				// A tap counts as one click toward the next interstitial; finishing afterwards
				// means back from Detail does not return to this instance.
				checkAd(1);
				finish();

			}
		});

		editTextSearch = findViewById(R.id.editText);
		editTextSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty box restores every entry; any other text filters the list and adds one
				// click, so each keystroke that leaves text counts.
				if (s.toString().equals("")) {
					initialList();
				} else {
					searchItem(s.toString());
					addClick(1);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Keeps searchedTxt in step with the box after every edit, ready to hand to
				// Variables when an entry is opened.
				searchedTxt = editTextSearch.getText().toString();
			}
		});


		// Load the search text from global variable
		searchedTxt = variables.getSearchedTxt();
		// Setting the text after the watcher is attached fires onTextChanged, so a saved non-empty
		// query refilters the list and adds a click.
		editTextSearch.setText(searchedTxt);

		// check Ad.
		checkAd(1);


	}

	/**
	 * Reloads both arrays from resources, undoing any filtering, and sets a fresh adapter; if
	 * anything here throws, the current list stays as it was.
	 */
	private void initialList() {
		try {
			eng = getResources().getStringArray(R.array.eng);
			chi = getResources().getStringArray(R.array.chi);
			adapter = new CustomListAdapter(MainActivity.this, eng, chi, imgid);
			list.setAdapter(adapter);
		} catch (Exception e) {

		}
	}

	/**
	 * Adds to the shared click count without checking whether an ad is due; only checkAd shows
	 * ads.
	 */
	private void addClick(int clicks) {
		// Count the number of clicks
		clickCount = variables.getClickCount();
		clickCount = clickCount + clicks;
		variables.setClickCount(clickCount);
	}

	/**
	 * Adds clicks to the shared count and, once it exceeds adInterval * adShown + 3, shows a
	 * loaded interstitial or starts loading one. With interval 3 and adShown 0 the ad comes at
	 * count 4; with adShown 2 the count must pass 9. After a show the count resets to 0 and
	 * adShown rises by one, wrapping from 4 back to 1.
	 */
	private void checkAd(int clicks) {
		// Get the onclick counter from the Variables
		clickCount = variables.getClickCount();
		clickCount = clickCount + clicks;
		variables.setClickCount(clickCount);

		// Load the Interstitial Ad
		adShown = variables.getAdShown();
		Integer adInterval = variables.getAdInterval();
		if ((clickCount > (adInterval * adShown + 3))) {
			if (mInterstitialAd.isLoaded()) {
				clickCount = 0;
				variables.setClickCount(0);
				if (adShown >= 4) {
					adShown = 1;
					variables.setAdShown(1);
				} else {
					adShown = adShown + 1;
					variables.setAdShown(adShown);
				}
				mInterstitialAd.show();
			} else {
				if (!mInterstitialAd.isLoading()) {
					AdRequest adRequest = new AdRequest.Builder().build();
					// Start loading the ad now so that it is ready next time.
					mInterstitialAd.loadAd(adRequest);
				}
			}
		}
	}


	/**
	 * Rebuilds the list from the entries whose English text contains srchTxt ignoring case, or
	 * whose Chinese text contains it exactly, in resource order. Both arrays are reloaded first so
	 * every search runs over the full dictionary rather than the last result; typing "ab" matches
	 * an English entry "Abc".
	 */
	private void searchItem(String srchTxt) {
		// collect the entries whose English or Chinese text contains the search text
		ArrayList<String> engNew = new ArrayList<String>();
		ArrayList<String> chiNew = new ArrayList<String>();
		eng = getResources().getStringArray(R.array.eng);
		chi = getResources().getStringArray(R.array.chi);

		try {
			for (int x=0; x<=eng.length; x++) {
				try {
					// The non-short-circuit | evaluates both tests; an exception at one index
					// skips only that entry.
					if ((eng[x].toLowerCase().contains(srchTxt.toLowerCase())) | (chi[x].contains(srchTxt))) {
						engNew.add(eng[x]);
						chiNew.add(chi[x]);
					}
				} catch (Exception e) {

				}
			}
		} catch (Exception e) {

		}

		//convert arraylist to array
		try {
			eng = engNew.toArray(new String[engNew.size()]);
			chi = chiNew.toArray(new String[chiNew.size()]);
		} catch (Exception e) {
		}

		adapter = new CustomListAdapter(MainActivity.this, eng, chi, imgid);
		list.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
		// Shares the app name plus its store link as plain text through the system chooser.
		case R.id.share: {
			String url = "https://play.google.com/store/apps/details?id=ihl.constdict";
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(
					android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.app_name));
			sharingIntent.putExtra(Intent.EXTRA_TEXT,
					getResources().getString(R.string.app_name) + "\n" + url);
			startActivity(Intent.createChooser(sharingIntent,
					getResources().getString(R.string.share)));
			return true;
		}
		case R.id.rating: {
			Intent rating = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ihl.constdict"));
			startActivity(rating);
			return true;
		}			
		// Emptying the box fires the text watcher, which restores the full list; the menu tap then
		// adds one click.
		case R.id.clear:
			editTextSearch.setText("");
			addClick(1);
			return true;
			
		case R.id.about: {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);

			adb.setTitle(getResources().getString(R.string.about));
			adb.setMessage(getResources().getString(R.string.aboutMsg));
			adb.create();
			adb.show();
			return true;
		}
			
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
	}
	
	


}
