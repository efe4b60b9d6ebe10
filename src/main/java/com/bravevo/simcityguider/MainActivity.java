/*
 * Hosts one fragment container and switches what it shows between a guide screen and a more-apps
 * screen. Each of the two buttons first pops the back stack down to one entry and then swaps the
 * container's fragment through addFragment. The static listener fields expose the current instance
 * so other code can swap fragments or rename the guide button. On create it opens a URL from
 * notification extras and loads an interstitial ad. Back presses read GuideFragment.isGuide and
 * the stored "purchase" flag to choose between resetting the button, showing the rating dialog,
 * and finishing.
 */
package com.bravevo.simcityguider;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.bravevo.simcityguider.fragments.GuideFragment;
import com.bravevo.simcityguider.fragments.MoreApps;
import com.bravevo.simcityguider.listener.ChangeBtnValueListener;
import com.bravevo.simcityguider.listener.ChangeFragmentListener;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements
		ChangeFragmentListener, ChangeBtnValueListener {
	/**
	 * Set to the activity in onCreate, so it always points at the most recently created instance;
	 * changeFramgent on it goes straight to addFragment.
	 */
	public static ChangeFragmentListener changeFragmentListener;
	Button btn_Guide, btn_MoreApps;
	public static ChangeBtnValueListener changeBtnValueListener;
	/**
	 * Nothing shown changes count, so each create stores 0 under the "count" preference.
	 */
	int count = 0;
	/**
	 * Last fragment passed to addFragment or replaceFragment; after back presses it may no longer
	 * be the one on screen.
	 */
	Fragment currentFragment;
	/**
	 * Default preferences, read in onBackPressed for the "purchase" flag that the rate button in
	 * rateApp writes.
	 */
	private SharedPreferences preffCheckRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Notification extras are handled before the layout exists, on the first create only, so a
		// recreation does not open the URL again. Any exception on that path is swallowed so the
		// activity still starts.
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null && savedInstanceState == null) {
				receiveNotification(extras);
			}
		} catch (Exception e) {
		}
		setContentView(R.layout.activity_main);
		changeFragmentListener = this;
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// Runs right after loadAd; if the ad is not loaded yet, displayInterstitial sends another
		// load request instead of showing anything.
		displayInterstitial();
		btn_Guide = (Button) findViewById(R.id.btn_guide);
		btn_MoreApps = (Button) findViewById(R.id.btn_MoreApss);
		changeBtnValueListener = this;
		preffCheckRate = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPrefDataCount("count", count);
		// The first fragment also goes on the back stack, so there is at least one entry once it
		// commits. A recreation keeps the restored fragments and back stack instead.
		if (savedInstanceState == null) {
			addFragment(new GuideFragment(), true);
		}

		btn_Guide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btn_Guide.setText("Guide");
				try {
					// popBackStack only queues a pop, so the count stays the same during the loop;
					// 3 entries queue 2 pops, and 0 or 1 entries queue none. The queued pops run
					// before the new transaction, so 3 entries become 1 and then 2.
					for (int i = 0; i < getSupportFragmentManager()
							.getBackStackEntryCount() - 1; i++) {
						getSupportFragmentManager().popBackStack();
					}
					addFragment(new GuideFragment(), true);
				} catch (Exception e) {
				}
			}
		});

		btn_MoreApps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Same pruning as the guide button, but the guide button's text is left
					// unchanged.
					for (int i = 0; i < getSupportFragmentManager()
							.getBackStackEntryCount() - 1; i++) {
						getSupportFragmentManager().popBackStack();
					}
					addFragment(new MoreApps(), true);
				} catch (Exception e) {
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The public signature taking a View fits an android:onClick handler.
	 */
	public void shareClick(View v) {
		initShareIntent();
	}

	private void initShareIntent() {
		String message = "https://play.google.com/store/apps/details?id=com.bravevo.simcityguider&hl=en";

		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, message);

		startActivity(Intent.createChooser(shareIntent, "Share with"));
	}

	/**
	 * Both dialog buttons finish the activity. If show throws, the method returns before either
	 * button gets a listener.
	 */
	public void rateApp(Context con) {
		try {
			final Dialog myDialog = new Dialog(con,
					android.R.style.Theme_Translucent_NoTitleBar);
			myDialog.setContentView(R.layout.popuprate);

			try {
				myDialog.cancel();
				myDialog.dismiss();
			} catch (Exception e) {
			}
			try {
				myDialog.show();
			} catch (Exception e) {
				return;
			}

			ImageView btn_rate = (ImageView) myDialog
					.findViewById(R.id.btn_rate);
			ImageView btn_notNow = (ImageView) myDialog
					.findViewById(R.id.not_now);

			// if button is clicked, close the custom dialog
			btn_rate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Storing 1 makes later back presses finish the activity instead of showing
					// this dialog again.
					SharedPrefDataCount("purchase", 1);
					String url = "https://play.google.com/store/apps/details?id=com.bravevo.simcityguider";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					finish();
					myDialog.dismiss();
					myDialog.cancel();
				}
			});
			btn_notNow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					finish();
					myDialog.dismiss();
					myDialog.cancel();
				}
			});

		} catch (Exception e) {
			e.getStackTrace();
		}
	}

	/**
	 * commit writes synchronously and its boolean result is ignored; it uses the same default
	 * preferences file that preffCheckRate reads.
	 */
	public void SharedPrefDataCount(String tag, int value) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(tag, value);
		editor.commit();
	}

	/**
	 * replace removes the fragments in the container before adding the new one.
	 * commitAllowingStateLoss does not throw after state is saved, but that transaction can then
	 * be lost on restore.
	 */
	private void addFragment(Fragment fragment, boolean addToBackStack) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		currentFragment = fragment;
		ft.replace(R.id.fragment_view, currentFragment).commitAllowingStateLoss();

	}

	/**
	 * Uses add, so earlier fragments stay in the container under the new one.
	 * executePendingTransactions runs the commit before the method returns.
	 */
	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentManager mngr = getSupportFragmentManager();
		FragmentTransaction ft = mngr.beginTransaction();
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		currentFragment = fragment;
		ft.add(R.id.fragment_view, currentFragment).commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public void changeFramgent(Fragment fragment, boolean addToBackStack) {
		addFragment(fragment, addToBackStack);

	}

	@Override
	public void onBackPressed() {
		// isGuide is a static flag on GuideFragment; when it is false, back only resets the button
		// text before the default handling.
		if (!GuideFragment.isGuide) {
			btn_Guide.setText("Guide");
		} else {

			// If "purchase" is anything but 1 it shows the rating dialog once and returns, leaving
			// the back stack as it is; if it is 1 it finishes.
			for (int i = 0; i < getSupportFragmentManager()
					.getBackStackEntryCount(); i++) {
				// Reached only when the back stack has an entry. With "purchase" equal to 1,
				// finish runs once per entry and super.onBackPressed still runs afterwards.
				if (preffCheckRate.getInt("purchase", 0) != 1) {
					rateApp(this);
					return;
				} else {
					finish();
				}

			}

		}
		// Runs unless the rating dialog was shown above.
		super.onBackPressed();

	}

	/**
	 * Parses the notification payload as JSON and opens its "url" field in a viewer. Malformed
	 * JSON or a missing "url" key throws JSONException, which is printed, and nothing opens.
	 */
	private void receiveNotification(Bundle extras) {

		try {
			String url = "";
			if (extras != null) {
				url = extras.getString("com.parse.Data");

			}

			JSONObject jObject = new JSONObject(url);
			Log.d("Parse Custom Receiver", ">>onReceive()<< SHOW TOAST!");

			url = jObject.getString("url");
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void changeBtnValue(String name) {
		// Reached through changeBtnValueListener; it changes only the guide button's text.
		btn_Guide.setText(name);

	}

	/**
	 * Created in onCreate, which displayInterstitial needs to have run first.
	 */
	private InterstitialAd interstitial;

	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
		}
	}

}
