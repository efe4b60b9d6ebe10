/*
 * Shows a fixed list of eight building topics under a banner ad and opens the guide page for the
 * tapped topic in WebViewActivity. onCreateView inflates the layout into rootView and starts
 * loading an interstitial. It then adds the banner, looks up the ListView, fills it through
 * BuildingListAdapter and installs a click handler. The helper methods all read rootView, so they
 * must run after inflation. The static GuideFragment.isGuide flag is set false while this view is
 * created and back to true on detach.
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
import com.bravevo.simcityguider.adapters.BuildingListAdapter;

import java.util.ArrayList;

public class BuildingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the inflated layout; loadAds and clickListners find their child views through it, so
     * it must be assigned before either runs.
     */
    View rootView;
    ListView building_ItemList;
    ArrayList<String> building_ArrayList;

    /**
     * Created anew on every onCreateView; displayInterstitial either shows it or asks it to load
     * again.
     */
    private InterstitialAd interstitial;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_buildings, container, false);
        // The ad unit ID has to be set before the first loadAd call. Loading starts here so that
        // an ad may be ready by the time a list item is tapped.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_A");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);


        // loadAds and clickListners both dereference rootView, which is why they follow the
        // inflate call. clickListners also assigns building_ItemList, which the adapter and click
        // listener below need.
        loadAds();
        loadUI();
        clickListners();

        // Marks a topic screen as active instead of the guide menu; onDetach restores true.
        GuideFragment.isGuide = false;
        // Entry order fixes the click positions: index i pairs with the position == i branch
        // below. For example, index 3, 'Hydrogen power plant', opens the Hydrogen-power-plant
        // page.
        building_ArrayList = new ArrayList<String>();
        building_ArrayList.add("Arcology");
        building_ArrayList.add("Great work");
        building_ArrayList.add("Nuclear power plant");
        building_ArrayList.add("Hydrogen power plant");
        building_ArrayList.add("Waste to Energy Plant");
        building_ArrayList.add("Reward building");
        building_ArrayList.add("Bus terminal");
        building_ArrayList.add("Cemetery");


        BuildingListAdapter buildingListAdapter = new BuildingListAdapter(building_ArrayList, rootView.getContext());
        building_ItemList.setAdapter(buildingListAdapter);

        building_ItemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 7 each open one guide page; any other position matches no branch
                // and does nothing. Only position 0 starts its page without first calling
                // displayInterstitial.
                if (position == 0) {
                    try {

                        // The page address reaches WebViewActivity as the string extra 'url'.
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Arcology/");
                        startActivity(i);
                    } catch (Exception e) {
                        // The exception is caught and not rethrown, so a failed launch does not
                        // propagate out of the click handler.
                        e.getStackTrace();
                    }

                } else if (position == 1) {
                    try {
                        // Runs before startActivity, so a ready ad is shown as the page is
                        // launched; otherwise the call only queues another load.
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Great-work/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 2) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Nuclear-power-plant/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 3) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Hydrogen-power-plant/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 4) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Waste-Energy-Plant/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 5) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Reward-building/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 6) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Bus-terminal/");
                        startActivity(i);
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                } else if (position == 7) {
                    try {
                        displayInterstitial();
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "http://guides.example/Cemetery/");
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
     * Besides registering this fragment for clicks on the root view, this is where
     * building_ItemList is found, so onCreateView must call it before using the list.
     */
    private void clickListners() {
        rootView.setOnClickListener(this);
        building_ItemList = (ListView) rootView.findViewById(R.id.listView_buildinglist);
    }

    private void loadUI() {

    }

    /**
     * The switch has no cases, so clicks delivered to the root view have no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Sets the shared flag back to true when the fragment leaves its activity, pairing with the
     * false set in onCreateView.
     */
    @Override
    public void onDetach() {
        GuideFragment.isGuide = true;
        super.onDetach();
    }


    /**
     * Builds the banner in code: a PublisherAdView with smart-banner sizing is added to the
     * bannerAdContainer RelativeLayout from the layout, then loaded. The lookup and addView fail
     * if that container is missing from fragment_buildings.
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
     * Shows the interstitial only when one is fully loaded. Otherwise it starts a new load, so
     * that tap gets no ad but a later call may show one. It relies on onCreateView having already
     * created interstitial.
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
