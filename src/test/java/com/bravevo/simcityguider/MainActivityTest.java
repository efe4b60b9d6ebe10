/*
 * Robolectric tests that drive MainActivity through its menu list, its section lists, the SimCash
 * form and its popup, the back button and the rating prompt. They check button labels, which views
 * exist, the intents the activity starts and the values it writes to shared preferences. Each test
 * begins from a fresh activity built in start(). The helpers clickRow and simCash drain the main
 * looper after clicking, so that posted work has finished before the asserts run. pageOfRow chains
 * a menu click, a section click and a read of the WebViewActivity intent.
 */
package com.bravevo.simcityguider;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * This is the app's own store link. The share text and the rating intent are compared against
	 * it.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.bravevo.simcityguider";

	private MainActivity activity;

	@Before
	public void start() {
		// setup() drives the activity through creation and resume, so its views exist before any
		// test looks them up.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void idle() {
		// Runs the tasks that are queued on the main looper, such as the view changes a click
		// posts, so the asserts see the finished screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickRow(int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		// performItemClick needs a row view, so the adapter builds a fresh one from a null
		// convertView. The position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private String guideLabel() {
		return ((Button) activity.findViewById(R.id.btn_guide)).getText().toString();
	}

	private int preference(String key) {
		// The default of -1 tells a key that was never written apart from a stored 0.
		return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, -1);
	}

	private String startedPage() {
		// getNextStartedActivity removes the oldest recorded intent and returns it. It returns
		// null if no intent is left.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		return started.getStringExtra("url");
	}

	private String pageOfRow(int menuRow, int listId, int position) {
		// The order matters because a section's list only exists after its menu row has been
		// clicked.
		clickRow(R.id.listView_itemlist, menuRow);
		clickRow(listId, position);
		return startedPage();
	}

	@Test
	public void startShowsTheGuideMenu() {
		ListView menu = (ListView) activity.findViewById(R.id.listView_itemlist);
		assertEquals(5, menu.getAdapter().getCount());
		assertEquals("Guide", guideLabel());
		// Since the default is -1, a 0 here means the activity itself wrote the count during
		// setup.
		assertEquals(0, preference("count"));
	}

	@Test
	public void menuRowsShowTheirSectionsAndBackResetsTheLabel() {
		// Both arrays are indexed by menu row 0–4. SimCash shows a form rather than a list, so its
		// first input field stands in for the section.
		String[] labels = {"Character", "Building", "SimCash", "Tips", "Regions"};
		int[] views = {R.id.listView_charachterlist, R.id.listView_buildinglist, R.id.editTxtValue1,
				R.id.listView_tipslist, R.id.listView_regionlist};
		for (int row = 0; row < labels.length; row++) {
			clickRow(R.id.listView_itemlist, row);
			assertEquals(labels[row], guideLabel());
			assertNotNull(activity.findViewById(views[row]));
			// The menu list being gone shows that the section took its place.
			assertNull(activity.findViewById(R.id.listView_itemlist));

			activity.onBackPressed();
			idle();
			assertEquals("Guide", guideLabel());
			assertNotNull(activity.findViewById(R.id.listView_itemlist));
			// Going back from a section returns to the menu without the rating prompt, which only
			// back on the menu itself brings up.
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void characterRowOpensItsPage() {
		assertEquals("http://guides.example/DrVu/", pageOfRow(0, R.id.listView_charachterlist, 1));
	}

	@Test
	public void buildingRowOpensItsPage() {
		// pageOfRow(1, buildingList, 7) opens menu row 1, Building, and then clicks row 7 of that
		// list.
		assertEquals("http://guides.example/Cemetery/", pageOfRow(1, R.id.listView_buildinglist, 7));
	}

	@Test
	public void tipsRowOpensItsPage() {
		assertEquals("http://guides.example/SimCity-4/", pageOfRow(3, R.id.listView_tipslist, 2));
	}

	@Test
	public void regionRowOpensItsPage() {
		assertEquals("http://guides.example/Endeavor/", pageOfRow(4, R.id.listView_regionlist, 4));
	}

	/**
	 * Fills one field, presses its button and returns the newest dialog. The result is null when
	 * no dialog was shown during this test.
	 */
	private Dialog simCash(int fieldId, int buttonId, String value) {
		((EditText) activity.findViewById(fieldId)).setText(value);
		activity.findViewById(buttonId).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	private String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void simCashShowsTheResultAndItsPage() {
		clickRow(R.id.listView_itemlist, 2);
		Dialog popup = simCash(R.id.editTxtValue1, R.id.btn_dark_elixer, "42");
		assertTrue(popup.isShowing());
		assertEquals("Cash : ", text(popup, R.id.txtDonuts));
		// The entered value sits between five spaces and "  x  ", so "42" gives "     42  x  ".
		assertEquals("     42  x  ", text(popup, R.id.donutscount));

		popup.findViewById(R.id.btn_get_donuts).performClick();
		assertEquals("http://guides.example/simcash/", startedPage());
		// The get button both starts the page and dismisses the popup.
		assertFalse(popup.isShowing());
	}

	@Test
	public void simCashSecondFieldIsMoneyAndCancelCloses() {
		clickRow(R.id.listView_itemlist, 2);
		Dialog popup = simCash(R.id.editTxtValue2, R.id.btn_golden_elixer, "7");
		assertEquals("Money : ", text(popup, R.id.txtDonuts));
		assertEquals("     7  x  ", text(popup, R.id.donutscount));

		popup.findViewById(R.id.cancel).performClick();
		assertFalse(popup.isShowing());
		// Cancel only closes the popup and starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void simCashRejectsEmptyAndInvalidFields() {
		clickRow(R.id.listView_itemlist, 2);
		// An empty field gives a toast and no dialog. A non-whole entry such as "1.5" is rejected
		// the same way with a different toast.
		assertNull(simCash(R.id.editTxtValue1, R.id.btn_dark_elixer, ""));
		assertEquals("One Field is required", ShadowToast.getTextOfLatestToast());

		assertNull(simCash(R.id.editTxtValue2, R.id.btn_golden_elixer, "1.5"));
		assertEquals("Invalid Value..!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guideButtonBringsBackAFreshMenu() {
		clickRow(R.id.listView_itemlist, 1);
		// Pressing the guide button from a section rebuilds a full five-row menu and drops the
		// section's list.
		activity.findViewById(R.id.btn_guide).performClick();
		idle();
		assertEquals("Guide", guideLabel());
		assertNull(activity.findViewById(R.id.listView_buildinglist));
		ListView menu = (ListView) activity.findViewById(R.id.listView_itemlist);
		assertEquals(5, menu.getAdapter().getCount());
	}

	@Test
	public void moreAppsButtonShowsTheStorePage() {
		activity.findViewById(R.id.btn_MoreApss).performClick();
		idle();
		WebView page = (WebView) activity.findViewById(R.id.webView_moreApps);
		// Only the prefix is checked, so any page under the store's apps path passes.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://play.google.com/store/apps/"));
		assertNull(activity.findViewById(R.id.listView_itemlist));
	}

	@Test
	public void shareImageOpensAChooserWithTheStoreLink() {
		activity.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real share intent in EXTRA_INTENT. Its text only has to begin with
		// the store link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(STORE));
	}

	/**
	 * Presses back while the menu is showing and returns whatever dialog that brings up, or null.
	 */
	private Dialog backOnMenu() {
		activity.onBackPressed();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void backOnMenuAsksForARatingAndRateOpensTheStore() {
		activity.findViewById(R.id.btn_guide).performClick();
		idle();
		Dialog rating = backOnMenu();
		assertTrue(rating.isShowing());
		// Exactly one shown dialog proves that a single back press opened a single prompt.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertNotNull(activity.findViewById(R.id.listView_itemlist));
		assertFalse(activity.isFinishing());

		rating.findViewById(R.id.btn_rate).performClick();
		// Rating writes purchase = 1. backOnMenuFinishesOnceRated sets the same value directly to
		// skip the prompt.
		assertEquals(1, preference("purchase"));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void notNowFinishesWithoutRating() {
		backOnMenu().findViewById(R.id.not_now).performClick();
		assertTrue(activity.isFinishing());
		// A value of -1 shows that "not now" never wrote the key.
		assertEquals(-1, preference("purchase"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backOnMenuFinishesOnceRated() {
		// Marks the app as rated through the activity's own method, so back on the menu finishes
		// without showing a dialog.
		activity.SharedPrefDataCount("purchase", 1);
		assertNull(backOnMenu());
		assertTrue(activity.isFinishing());
	}

	private ActivityController<MainActivity> notified(String data) {
		// The push payload travels as a JSON string under "com.parse.Data", with the page in its
		// "url" field.
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("com.parse.Data", data);
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	@Test
	public void notificationOpensItsUrlOnceAcrossRecreation() {
		ActivityController<MainActivity> controller = notified("{\"url\": \"http://news.example/page\"}");
		Intent view = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example/page", view.getDataString());

		// recreate() rebuilds the activity with the same intent. No second VIEW intent means the
		// activity remembers that the payload was already handled.
		controller.recreate();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void malformedNotificationStillStarts() {
		// "{url" is not valid JSON, yet the activity neither crashes nor starts anything, and it
		// still shows the menu.
		MainActivity started = notified("{url").get();
		assertNull(shadowOf(started).getNextStartedActivity());
		assertNotNull(started.findViewById(R.id.listView_itemlist));
		assertFalse(started.isFinishing());
	}

	@Test
	public void menuSubtitlesFollowTheirRows() {
		// Each string is the subtitle of the matching menu row. The last one has no space, exactly
		// as the row shows it.
		String[] subtitles = {"3 Text", "8 Text", "1 Text", "6 Text", "10Text"};
		ListView menu = (ListView) activity.findViewById(R.id.listView_itemlist);
		for (int row = 0; row < subtitles.length; row++) {
			View item = menu.getAdapter().getView(row, null, menu);
			assertEquals(subtitles[row], ((TextView) item.findViewById(R.id.txt_chrachter_subtext_name)).getText().toString());
		}
	}
}
