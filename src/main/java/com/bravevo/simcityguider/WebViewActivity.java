package com.bravevo.simcityguider;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Shows the page named by the "url" extra with JavaScript enabled, together with an interstitial
 * and a banner.
 */
public class WebViewActivity extends Activity {

	private WebView webView;

	String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_fragment);
		webView = (WebView) findViewById(R.id.webView_Donuts);
		webView.getSettings().setJavaScriptEnabled(true);
		url = getIntent().getStringExtra("url");
		webView.loadUrl(url);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		displayInterstitial();

		loadAds();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * The banner joins bannerAdContainer before its request is sent. SMART_BANNER sizes it to the
	 * screen width.
	 */
	private void loadAds() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.bannerAdContainer);

		// Create the adView
		PublisherAdView adView = new PublisherAdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		adView.setAdSizes(AdSize.SMART_BANNER);

		// Add the adView to it's layout
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		PublisherAdRequest bannerRequest = new PublisherAdRequest.Builder()
				.build();
		adView.loadAd(bannerRequest);

	}

	private InterstitialAd interstitial;

	/**
	 * Always issues a new load before checking, so an ad appears only if one had already finished
	 * loading by this call.
	 */
	public void displayInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			Log.e("Add ", "AD aa raha ha");
			interstitial.show();
		}
	}

}
