/*
 * Main menu of the guide: a list of five sections whose taps move to the matching section fragment
 * through static listeners on MainActivity. onCreateView inflates rootView and starts loading the
 * interstitial. It then finds the list and share image, adds the banner and fills the list through
 * MainListAdapter. The public static isGuide flag is set true here. The section fragments set it
 * false while their views are created and true again when they detach.
 */
package com.bravevo.simcityguider.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.bravevo.simcityguider.MainActivity;
import com.bravevo.simcityguider.R;
import com.bravevo.simcityguider.adapters.MainListAdapter;

import java.util.ArrayList;

public class GuideFragment extends Fragment implements View.OnClickListener {
    View rootView;
    ArrayList<String> arrayList;
    ListView itemList;
    ImageView shareBtn;
    /**
     * Static, so one value is shared by every fragment in the process; the section fragments write
     * it too.
     */
    public static boolean isGuide = true;
    private InterstitialAd interstitial;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guide, container, false);


        interstitial = new InterstitialAd(getActivity());
        // Uses the same interstitial ad unit ID string as RegionFragment, not the one in the
        // buildings and characters screens.
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_B");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitial.loadAd(adRequest);

        // loadAd has only just been called, so if isLoaded is still false this takes the else
        // branch and sends another load request instead of showing an ad.
        displayInterstitial();

        isGuide = true;
        loadUI();
        // loadUI runs before the adapter is attached because it assigns itemList; loadAds needs
        // rootView already inflated.
        clickListners();
        loadAds();

        displayInterstitial();
        // The order of these five labels fixes the click positions handled below.
        arrayList = new ArrayList<String>();
        arrayList.add("Characters");
        arrayList.add("Buildings");
        arrayList.add("SimCash");
        arrayList.add("Tips");
        arrayList.add("Regions");


        MainListAdapter mainListAdapter = new MainListAdapter(arrayList, rootView.getContext());
        itemList.setAdapter(mainListAdapter);

        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap, whatever its position, first calls displayInterstitial before
                // switching screens.
                displayInterstitial();
                // Position i matches index i of arrayList. For example, position 2, 'SimCash',
                // sets the button text to 'SimCash' and passes a new SimCash to changeFramgent.
                // Both static listeners are used without a null check, so MainActivity must have
                // assigned them before any tap. Positions outside 0 to 4 only trigger the
                // interstitial call.
                if (position == 0) {
                    MainActivity.changeBtnValueListener.changeBtnValue("Character");
                    MainActivity.changeFragmentListener.changeFramgent(new CharachtersFragment(), true);

                } else if (position == 1) {
                    MainActivity.changeBtnValueListener.changeBtnValue("Building");
                    MainActivity.changeFragmentListener.changeFramgent(new BuildingsFragment(), true);
                } else if (position == 2) {
                    MainActivity.changeBtnValueListener.changeBtnValue("SimCash");
                    MainActivity.changeFragmentListener.changeFramgent(new SimCash(), true);
                } else if (position == 3) {
                    MainActivity.changeBtnValueListener.changeBtnValue("Tips");
                    MainActivity.changeFragmentListener.changeFramgent(new TipsFragment(), true);
                } else if (position == 4) {
                    MainActivity.changeBtnValueListener.changeBtnValue("Regions");
                    MainActivity.changeFragmentListener.changeFramgent(new RegionFragment(), true);
                }
            }
        });


        return rootView;
    }

    /**
     * Registers this fragment for clicks on the root view; onClick has no cases, so those clicks
     * do nothing.
     */
    private void clickListners() {
        rootView.setOnClickListener(this);
    }

    private void loadUI() {
        itemList = (ListView) rootView.findViewById(R.id.listView_itemlist);
        shareBtn = (ImageView) rootView.findViewById(R.id.share);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Adds a smart-banner PublisherAdView to bannerAdContainer and loads it; the container must
     * exist in fragment_guide.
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
     * Shows the interstitial once it is loaded; otherwise it issues a new load request so a later
     * call can show it.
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
