/*
 * Shows two number fields, each with its own button. A button press parses the matching field and
 * opens a full-screen result dialog with the number and a label, and that dialog's get button
 * starts WebViewActivity with a fixed "url" extra. The fragment also places a banner ad and keeps
 * an interstitial ad that displayInterstitial either shows or requests again. It sets
 * GuideFragment.isGuide to false while its view is created and back to true on detach.
 */
package com.bravevo.simcityguider.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.bravevo.simcityguider.R;
import com.bravevo.simcityguider.WebViewActivity;

public class SimCash extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView; loadUI, clickListners and loadAds all look up views through it, so they
     * must run after the inflate.
     */
    View rootView;
    Button btn_cash, btn_money;
    EditText edittext_cash, edittext_money;
    /**
     * Overwritten on every successful button press and passed straight to showResults; nothing
     * else reads it.
     */
    long value = 0;
    /**
     * Created and first requested in onCreateView; displayInterstitial either shows it or sends a
     * fresh request.
     */
    private InterstitialAd interstitial;

    public SimCash() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_simcash, container,
                false);
        // Built before displayInterstitial runs below, because that method reads this field; if
        // the ad has not loaded yet, that call only sends another request.
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);

        // loadUI must come first because it fills the field and button references that
        // clickListners and the touch listeners below use.
        loadUI();
        clickListners();
        loadAds();
        displayInterstitial();
        // Stays false while this fragment is shown; onDetach sets it back to true.
        GuideFragment.isGuide = false;

        edittext_cash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the field, so focus and the keyboard work as
                // usual.
                return false;
            }
        });

        // Each touch on the money field tries to show the interstitial, and any exception from
        // that shows the "Invalid Value..!" toast instead.
        edittext_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {

                    displayInterstitial();

                } catch (Exception e) {

                    Toast.makeText(getActivity(), "Invalid Value..!",
                            Toast.LENGTH_SHORT).show();
                }
                // False lets the EditText still handle the touch after the ad attempt.
                return false;
            }
        });
        return rootView;
    }

    private void clickListners() {
        // The root view shares this listener; its id matches no case in onClick, so taps on it do
        // nothing.
        rootView.setOnClickListener(this);
        btn_cash.setOnClickListener(this);
        btn_money.setOnClickListener(this);

    }

    private void loadUI() {
        edittext_cash = (EditText) rootView.findViewById(R.id.editTxtValue1);
        edittext_money = (EditText) rootView
                .findViewById(R.id.editTxtValue2);

        btn_cash = (Button) rootView.findViewById(R.id.btn_dark_elixer);
        btn_money = (Button) rootView.findViewById(R.id.btn_golden_elixer);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dark_elixer:
                try {
                    // An empty field shows "One Field is required". Otherwise the text is parsed,
                    // and "250" gives a dialog titled "Cash : " with "     250  x  ". Text such as
                    // "12a", or a number above 2147483647, makes parseInt throw, and the catch
                    // shows "Invalid Value..!".
                    if (!edittext_cash.getText().toString().equals("")) {

                        value = Integer.parseInt(edittext_cash.getText().toString());

                        showResults(value, "Cash : ");
                    } else
                        Toast.makeText(getActivity(), "One Field is required",
                                Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                    Toast.makeText(getActivity(), "Invalid Value..!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_golden_elixer:
                try {
                    // Same flow as the cash branch, but it reads the money field and uses the
                    // title "Money : ".
                    if (!edittext_money.getText().toString().equals("")) {

                        value = Integer.parseInt(edittext_money.getText()
                                .toString());

                        showResults(value, "Money : ");
                    } else
                        Toast.makeText(getActivity(), "One Field is required",
                                Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                    Toast.makeText(getActivity(), "Invalid Value..!",
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a new translucent, title-less Dialog on every call, so each result opens its own
     * popup.
     */
    public void showResults(final long number, String title) {
        final Dialog myDialog;
        myDialog = new Dialog(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar);
        myDialog.setContentView(R.layout.result_popup);
        try {
            myDialog.cancel();
            myDialog.dismiss();
        } catch (Exception e) {

        }
        // If show throws, the method returns before any popup views are looked up or given
        // listeners.
        try {
            myDialog.show();
        } catch (Exception e) {
            return;
        }

        ImageView btn_get = (ImageView) myDialog
                .findViewById(R.id.btn_get_donuts);
        ImageView cancelButton = (ImageView) myDialog.findViewById(R.id.cancel);
        TextView message = (TextView) myDialog.findViewById(R.id.donutscount);
        ImageView image_result = (ImageView) myDialog
                .findViewById(R.id.donutsImage);
        TextView txt_title = (TextView) myDialog.findViewById(R.id.txtDonuts);
        txt_title.setText(title);
        // The number is padded with leading spaces and followed by "  x  ".
        message.setText("     " + number + "  x  ");
        if (title.equals("Money : ")) {
            image_result.setImageResource(R.drawable.character);
        } else {
            image_result.setImageResource(R.drawable.character);
        }

        // Starts WebViewActivity with the "url" extra, then closes the popup whether or not the
        // start succeeded.
        btn_get.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://guides.example/simcash/");
                    startActivity(intent);
                } catch (Exception e) {
                    e.getStackTrace();
                }
                myDialog.dismiss();
                myDialog.cancel();

            }
        });
        // The cancel image only closes the popup.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
                myDialog.cancel();

            }
        });

    }

    @Override
    public void onDetach() {
        // Resets the flag set to false in onCreateView before the normal detach runs.
        GuideFragment.isGuide = true;
        super.onDetach();
    }

    private void loadAds() {
        // Banner ad
        RelativeLayout bannerAdContainer = (RelativeLayout) rootView.findViewById(R.id.bannerAdContainer);
        // The banner view is made in code with the smart banner size and added to the layout's
        // container before its request is sent.
        PublisherAdView adView = new PublisherAdView(getActivity());
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSizes(AdSize.SMART_BANNER);
        bannerAdContainer.addView(adView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void displayInterstitial() {

        // If the ad is not loaded, a new request is sent, so a later call, such as the next touch
        // on the money field, can show it.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }
}
