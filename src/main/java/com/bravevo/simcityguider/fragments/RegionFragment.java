/*
 * Lists ten region names under a banner ad and opens the guide page for the tapped region in
 * WebViewActivity. onCreateView inflates rootView and starts an interstitial load. loadUI then
 * finds the ListView, clickListners wires the root view and loadAds adds the banner.
 * RegionListAdapter fills the list, and a click handler maps each position to a fixed URL after
 * calling displayInterstitial. GuideFragment.isGuide is false from view creation until onDetach
 * sets it back.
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
import com.bravevo.simcityguider.adapters.RegionListAdapter;

import java.util.ArrayList;

public class RegionFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout that loadUI, clickListners and loadAds all search, so it must be set first.
     */
    View rootView;
    ListView region_ItemList;
    ArrayList<String> region_ArrayList;
    /**
     * Recreated on each onCreateView and shared by every click through displayInterstitial.
     */
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_region, container, false);

        // Uses the same interstitial ad unit ID string as GuideFragment. Loading starts at once so
        // an ad may be ready before the first tap.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_B");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        // loadUI assigns region_ItemList, which setAdapter and setOnItemClickListener below need.
        // All three helpers require the inflated rootView.
        loadUI();
        clickListners();
        loadAds();

        // Marks a section screen as active; onDetach puts the flag back to true.
        GuideFragment.isGuide = false;
        // The order here fixes click positions: 0 is 'New York', 1 is 'Region', and so on through
        // 9, 'Whitewater Valley', each with its own branch below.
        region_ArrayList = new ArrayList<String>();
        region_ArrayList.add("New York");
        region_ArrayList.add("Region");
        region_ArrayList.add("Viridian Woods");
        region_ArrayList.add("Reflection Atoll");
        region_ArrayList.add("Endeavor");
        region_ArrayList.add("Rambling Badlands");
        region_ArrayList.add("Cape Trinity");
        region_ArrayList.add("Serenity Key");
        region_ArrayList.add("Verdant Jungle");
        region_ArrayList.add("Whitewater Valley");


        // The adapter receives the list and the inflated view's context; the list has ten rows,
        // matching the ten branches.
        RegionListAdapter regionListAdapter = new RegionListAdapter(region_ArrayList, rootView.getContext());
        region_ItemList.setAdapter(regionListAdapter);

        region_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 9 are handled; a position outside that range matches no branch
                // and nothing happens. Every branch has the same shape and differs only in its
                // URL.
                if (position == 0) {
                    try {
                        // Tries the interstitial before leaving for the page; what happens when no
                        // ad is loaded is decided in displayInterstitial.
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        // WebViewActivity receives the page address as the string extra 'url'. The
                        // path segment is the entry name with spaces turned to hyphens, so
                        // 'Viridian Woods' at position 2 becomes Viridian-Woods.
                        i.putExtra("url", "http://guides.example/New-York/");
                        startActivity(i);
                    } catch (Exception e) {
                        // The exception is caught and not rethrown, so a failure in the ad call or
                        // startActivity does not propagate out of the click handler.
                        e.getStackTrace();
                    }

                } else if (position == 1) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Region/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Viridian-Woods/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Reflection-Atoll/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 4) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Endeavor/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 5) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Rambling-Badlands/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 6) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Cape-Trinity/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 7) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Serenity-Key/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 8) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Verdant-Jungle/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 9) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Whitewater-Valley/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Sets this fragment as the root view's click listener; onClick has no cases, so those clicks
     * do nothing.
     */
    private void clickListners() {
        rootView.setOnClickListener(this);
    }

    /**
     * Must run before the list is used in onCreateView, because region_ItemList stays null until
     * this lookup.
     */
    private void loadUI() {
        region_ItemList = (ListView) rootView.findViewById(R.id.listView_regionlist);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Sets the shared flag back to true when the fragment detaches, pairing with the false set in
     * onCreateView.
     */
    @Override
    public void onDetach() {
        GuideFragment.isGuide = true;
        super.onDetach();
    }

    /**
     * Builds a smart-banner PublisherAdView in code, adds it to bannerAdContainer from
     * fragment_region and loads it. The container lookup must succeed or addView fails.
     */
    private void loadAds() {
        RelativeLayout bannerAdContainer = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);

        PublisherAdView adView = new PublisherAdView(getActivity());

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSizes(AdSize.SMART_BANNER);

        bannerAdContainer.addView(adView);


        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

    }


    /**
     * When isLoaded reports true the ad is shown; the other branch first issues a new load request
     * with a freshly built AdRequest.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.show();
        }

    }
}
