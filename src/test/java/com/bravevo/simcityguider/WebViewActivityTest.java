/*
 * Starts WebViewActivity with a "url" extra and checks that its WebView loaded exactly that
 * address with JavaScript enabled.
 */
package com.bravevo.simcityguider;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void loadsTheUrlExtraWithJavaScript() {
		// The explicit component together with the "url" extra matches the intent MainActivity
		// sends when a guide row is clicked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("url", "http://guides.example/Arcology/");
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView_Donuts);
		// The shadow records the last URL passed to loadUrl, which shows that the extra reached
		// the WebView unchanged.
		assertEquals("http://guides.example/Arcology/", shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}
}
