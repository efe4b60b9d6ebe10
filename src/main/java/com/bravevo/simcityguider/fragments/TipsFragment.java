/*
 * Shows a list of six titles through TipsAdapter. Tapping a row tries to show an interstitial ad,
 * then opens WebViewActivity with a "url" extra chosen by the row's position. It also loads a
 * banner ad, and it sets GuideFragment.isGuide to false while its view is created and back to true
 * on detach.
 */
package com.bravevo.simcityguider.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.bravevo.simcityguider.R;
import com.bravevo.simcityguider.WebViewActivity;
import com.bravevo.simcityguider.adapters.TipsAdapter;

import java.util.ArrayList;

public class TipsFragment extends Fragment implements View.OnClickListener {
	View rootView;
	ListView tips_tipsList;
	/**
	 * The order of entries must match the position branches in the item click listener, because
	 * each index is paired with one URL there.
	 */
	ArrayList<String> tips_ArrayList;
	private InterstitialAd interstitial;
	public TipsFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_tips, container, false);
		// Created before the item listener can call displayInterstitial, which reads this field.
		interstitial = new InterstitialAd(getActivity());
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		// loadUI sets tips_tipsList, and setAdapter and setOnItemClickListener below need it.
		loadUI();
		clickListners();
		loadAds();
		GuideFragment.isGuide = false;
		
		// Six entries give positions 0 to 5. A seventh entry would show up in the list, but
		// tapping it would do nothing, since no branch handles position 6.
		tips_ArrayList = new ArrayList<String>();
		tips_ArrayList.add("SimCity 2000");
		tips_ArrayList.add("SimCity 3000");
		tips_ArrayList.add("SimCity 4");   
		tips_ArrayList.add("SimCity Societies");
		tips_ArrayList.add("SimCity 2013");
		tips_ArrayList.add("Cities of Tomorrow");
		
		// The adapter gets the list and the root view's context.
		TipsAdapter tipsListAdapter = new TipsAdapter(tips_ArrayList, rootView.getContext());
		tips_tipsList.setAdapter(tipsListAdapter);
		
		tips_tipsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Every branch tries the interstitial first and then starts WebViewActivity. For
				// example, tapping the third row (position 2) opens the third URL. An exception in
				// either step is caught, and the tap then has no visible effect.
				if(position==0)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/SimCity-2000/");
		        		startActivity(intent);	
              	 	}  catch (Exception e) {
						e.getStackTrace();		
			 		}
				}else if(position==1)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/SimCity-3000/");
		        		startActivity(intent);	
					
              	 	}  catch (Exception e) {
						e.getStackTrace();
				 	}
				}
				else if(position==2)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/SimCity-4/");
		        		startActivity(intent);	
              	 	}  catch (Exception e) {
						e.getStackTrace();		
			 		}
				}
				else if(position==3)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/SimCity-Societies/");
		        		startActivity(intent);	
              	 	}  catch (Exception e) {
						e.getStackTrace();		
			 		}
				}
				else if(position==4)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/SimCity-2013/");
		        		startActivity(intent);	
              	 	}  catch (Exception e) {
						e.getStackTrace();		
			 		}
				}
				else if(position==5)
				{
					try {
						displayInterstitial();
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
		        		intent.putExtra("url", "http://guides.example/Cities-of-Tomorrow/");
		        		startActivity(intent);	
              	 	}  catch (Exception e) {
						e.getStackTrace();		
			 		}
				}
			}
		});
		
		return rootView;
	}

	private void clickListners() {
		// Only the root view is registered, and onClick has no case for it.
		rootView.setOnClickListener(this);
	}

	private void loadUI() {
		tips_tipsList = (ListView) rootView.findViewById(R.id.listView_tipslist);
	}

	@Override
	public void onClick(View v) {
		// With only a default case, every click is ignored.
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		// Resets the flag set to false in onCreateView.
		GuideFragment.isGuide = true;
		super.onDetach();
	}

	// Load ads
	private void loadAds() {
		// Banner ad
		RelativeLayout bannerAdContainer = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);
		// Same banner setup as SimCash: a smart banner built in code and added to the layout's
		// container.
		PublisherAdView adView = new PublisherAdView(getActivity());
		adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		adView.setAdSizes(AdSize.SMART_BANNER);
		bannerAdContainer.addView(adView);
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	public void displayInterstitial() {

		// If the ad is not loaded, another request is sent so that a later tap can show it.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}
}
