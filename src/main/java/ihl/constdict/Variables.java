/*
 * Application object holding process-wide state that Start and MainActivity share: the ad click
 * counter, ads shown, ad interval, the last search text and an interstitial. It lives as long as
 * the process, so these values survive activities being finished and recreated.
 */
package ihl.constdict;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Variables extends Application{
	private Integer mClickCount;
	private Integer listPosition;
	private Integer adShown;
	private Integer adInterval;
	private Integer adInitial;
	private String  searchedTxt;
	private InterstitialAd interstitial;

	/**
	 * These defaults are where MainActivity's ad threshold starts: interval 3, no ads shown, no
	 * clicks.
	 */
	public void onCreate(){
		super.onCreate();
		mClickCount = 0;
		listPosition = 0;
		adShown = 0;
		adInterval = 3;		
		adInitial = 0;
		searchedTxt = "";
	}

	public String getSearchedTxt() {
		return searchedTxt;
	}

	public void setSearchedTxt(String searchedTxt) {
		this.searchedTxt = searchedTxt;
	}

	public InterstitialAd getInterstitial() {
		return interstitial;
	}

	public void setInterstitial(InterstitialAd interstitial) {
		loadInterstitial();
	}

	/**
	 * Builds a request tagged with a request agent and replaces the stored interstitial with a new
	 * one that starts loading.
	 */
	private void loadInterstitial() {
		AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent("android_studio:ad_template");
		AdRequest ad = builder.build();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
		interstitial.loadAd(ad);
	}

	public Integer getClickCount(){
		return mClickCount;
	}
    public void setClickCount(Integer mClickCount) {
    	this.mClickCount = mClickCount;
    }

	public Integer getListPosition() {
		return listPosition;
	}
	public void setListPosition(Integer listPosition) {
		this.listPosition = listPosition;
	}

	public Integer getAdShown() {
		return adShown;
	}
	public void setAdShown(Integer adShown) {
		this.adShown = adShown;
	}

	public Integer getAdInterval() {
		return adInterval;
	}
	public void setAdInterval(Integer adInterval) {
		this.adInterval = adInterval;
	}

	public Integer getAdInitial() {
		return adInitial;
	}	
	public void setAdInitial(Integer adInitial) {
		this.adInitial = adInitial;
	}		

}
