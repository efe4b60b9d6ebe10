/*
 * Inflates a layout, takes its WebView, enables JavaScript and loads a store developer page, so
 * the fragment's whole view is that page.
 */
package com.bravevo.simcityguider.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bravevo.simcityguider.R;

/**
 * Shows the maker's other apps on the store page, in a WebView.
 */
public class MoreApps extends Fragment {
    /**
     * Both views are set again on each onCreateView call and stay null until the first one.
     */
    View rootView;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        webView = (WebView) rootView.findViewById(R.id.webView_moreApps);
        // JavaScript is enabled before the load so that scripts on the loaded page can run from
        // the start.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://play.google.com/store/apps/developer?id=Bravevo");
        return rootView;
    }
}
