/*
 * Lists three character topics under a banner ad and opens the matching guide page in
 * WebViewActivity when one is tapped. onCreateView inflates rootView and starts loading an
 * interstitial. loadUI then finds the ListView, clickListners wires the root view and loadAds
 * inserts the banner, before ChrarchterListAdapter fills the list. Each tap first calls
 * displayInterstitial, then launches the page. GuideFragment.isGuide is false from view creation
 * until onDetach.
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
import com.bravevo.simcityguider.adapters.ChrarchterListAdapter;

import java.util.ArrayList;

public class CharachtersFragment extends Fragment implements View.OnClickListener {
    View rootView;
    /**
     * Assigned by loadUI; it stays null until then.
     */
    ListView char_ItemList;
    ArrayList<String> char_ArrayList;
    private InterstitialAd interstitial;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_charachters, container, false);
        // Shares its interstitial ad unit ID string with BuildingsFragment. Loading starts now so
        // an ad can be ready for the first tap.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_A");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        // loadUI must precede setAdapter below, since it is what assigns char_ItemList. loadAds
        // needs rootView, which is already inflated at this point.
        loadUI();
        clickListners();
        loadAds();

        GuideFragment.isGuide = false;
        // Index order pairs with the click branches: position 1 is 'Dr. Vu' and opens the DrVu
        // page, and position 2 is 'MaxisMan'.
        char_ArrayList = new ArrayList<String>();
        char_ArrayList.add("Advisors");
        char_ArrayList.add("Dr. Vu");
        char_ArrayList.add("MaxisMan");


        ChrarchterListAdapter charListAdapter = new ChrarchterListAdapter(char_ArrayList, rootView.getContext());
        char_ItemList.setAdapter(charListAdapter);

        char_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 each show or load the interstitial, then start WebViewActivity
                // with the page in the 'url' extra. Any other position does nothing. Exceptions
                // are caught and not rethrown, so the handler returns normally.
                if (position == 0) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/advisors/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                } else if (position == 1) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/DrVu/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/MaxisMan/");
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

    private void loadUI() {
        char_ItemList = (ListView) rootView.findViewById(R.id.listView_charachterlist);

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
     * Creates a smart-banner PublisherAdView, adds it to bannerAdContainer from the inflated
     * layout and loads it. This needs rootView, and that container must exist in
     * fragment_charachters.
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
     * Shows the interstitial if it has finished loading; otherwise it requests a fresh ad for a
     * later call.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

    }
}
