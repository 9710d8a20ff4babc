/*
 * Lets the user rate six tastes on sliders and adds matching flavor ranges to the recipe search
 * URL received from the previous screen. Each slider move turns the bar's progress into a label
 * and shows it in that bar's text view. When a button is pressed, the incoming URL is read from
 * the intent. Each label other than "No Preference" is then mapped to a min/max pair and appended
 * as flavor max and min parameters. The text views are the only record of the choices, so the URL
 * reflects whatever labels they show at that moment. The finished URL goes either to the next
 * filter page or straight to the results screen.
 */
package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

public class SearchPage2Activity extends Activity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Extra key under which the caller puts the partial URL; moreOptions and clear read it back
	 * before building.
	 */
	protected static final String URL_KEY1 = "urlKey1";
	private AdView adView;
	SeekBar seekbar1, seekbar2, seekbar3, seekbar4, seekbar5, seekbar6;
	private static final int REQUEST_CODE = 3;
	private String urlString;
	TextView textView7, textView8, textView9, textView10, textView11, textView12;

	/**
	 * Starting bounds passed to updatePrefs; nothing here reassigns them, so a label outside the
	 * six known ones yields the range 0.0 to 0.0.
	 */
	String saltPrefMin = "0", saltPrefMax = "0", savouryPrefMin = "0", savouryPrefMax = "0", sourPrefMin = "0", sourPrefMax = "0", bitterPrefMin = "0",
			bitterPrefMax = "0", sweetPrefMin = "0", sweetPrefMax = "0", spicyPrefMin = "0", spicyPrefMax = "0";

	Tracker myTracker;

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		// The tracker is fetched here, so the button and slider handlers depend on onStart having
		// run first.
		myTracker = EasyTracker.getTracker();
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage2);

		// Create an ad.
		adView = new AdView(this, AdSize.SMART_BANNER, SearchPage1Activity.MY_AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout table = (LinearLayout) findViewById(R.id.LinearLayout1);
		// Index 0 places the banner above the layout's existing children.
		table.addView(adView, 0);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest());

		seekbar1 = (SeekBar) findViewById(R.id.seekBar1);
		textView7 = (TextView) findViewById(R.id.textView7);
		seekbar2 = (SeekBar) findViewById(R.id.seekBar2);
		textView8 = (TextView) findViewById(R.id.textView8);
		seekbar3 = (SeekBar) findViewById(R.id.seekBar3);
		textView9 = (TextView) findViewById(R.id.textView9);
		seekbar4 = (SeekBar) findViewById(R.id.seekBar4);
		textView10 = (TextView) findViewById(R.id.textView10);
		seekbar5 = (SeekBar) findViewById(R.id.seekBar5);
		textView11 = (TextView) findViewById(R.id.textView11);
		seekbar6 = (SeekBar) findViewById(R.id.seekBar6);
		textView12 = (TextView) findViewById(R.id.textView12);

		// One listener serves all six bars; onProgressChanged tells them apart by view id.
		seekbar1.setOnSeekBarChangeListener(this);
		seekbar2.setOnSeekBarChangeListener(this);
		seekbar3.setOnSeekBarChangeListener(this);
		seekbar4.setOnSeekBarChangeListener(this);
		seekbar5.setOnSeekBarChangeListener(this);
		seekbar6.setOnSeekBarChangeListener(this);

	}

	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "taste_more_options",
				"taste_click_more_options", 0L);
		// The field must hold the incoming URL before updateUrlString runs, because that method
		// appends to the field instead of starting fresh; without this reset, repeated presses
		// would stack duplicate flavor parameters.
		urlString = getIntent().getStringExtra(URL_KEY1);
		Intent intent = new Intent(this, SearchPage3Activity.class);
		urlString = updateUrlString();
		intent.putExtra(SearchPage3Activity.URL_KEY2, urlString);
		startActivityForResult(intent, REQUEST_CODE);

	}

	public void clear(View v) {
		myTracker.trackEvent("ui_action", "taste_search_now",
				"taste_click_search_now", 0L);
		// Same reset as in moreOptions, so each press rebuilds from the URL the previous screen
		// sent.
		urlString = getIntent().getStringExtra(URL_KEY1);
		Intent intent = new Intent(this, SearchRecipeActivity.class);
		urlString = updateUrlString();
		intent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(intent, REQUEST_CODE);
	}

	/**
	 * Appends to urlString; for example, a salty bar at progress 70 shows "Really Like", which
	 * maps to min 0.66 and max 1.0 and appends "&flavor.salty.max=1.0&flavor.salty.min=0.66".
	 */
	private String updateUrlString() {

		Float[] prefValues;
		String saltPref = textView7.getText().toString();

		if (!saltPref.equals("No Preference")) {
			prefValues = updatePrefs(saltPrefMin, saltPrefMax, saltPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			// In each pair, max is written before min.
			urlString += "&flavor.salty.max=" + max + "&flavor.salty.min=" + min;
		}

		String savouryPref = textView8.getText().toString();

		if (!savouryPref.equals("No Preference")) {
			prefValues = updatePrefs(savouryPrefMin, savouryPrefMax, savouryPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			// The savoury slider feeds the meaty flavor parameter.
			urlString += "&flavor.meaty.max=" + max + "&flavor.meaty.min=" + min;

		}

		String sourPref = textView9.getText().toString();

		if (!sourPref.equals("No Preference")) {
			prefValues = updatePrefs(sourPrefMin, sourPrefMax, sourPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			urlString += "&flavor.sour.max=" + max + "&flavor.sour.min=" + min;
		}

		String bitterPref = textView10.getText().toString();

		if (!bitterPref.equals("No Preference")) {
			prefValues = updatePrefs(bitterPrefMin, bitterPrefMax, bitterPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			urlString += "&flavor.bitter.max=" + max + "&flavor.bitter.min=" + min;
		}

		String sweetPref = textView11.getText().toString();

		if (!sweetPref.equals("No Preference")) {
			prefValues = updatePrefs(sweetPrefMin, sweetPrefMax, sweetPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			urlString += "&flavor.sweet.max=" + max + "&flavor.sweet.min=" + min;
		}

		String spicyPref = textView12.getText().toString();

		if (!spicyPref.equals("No Preference")) {
			prefValues = updatePrefs(spicyPrefMin, spicyPrefMax, spicyPref);
			String min = prefValues[0].toString();
			String max = prefValues[1].toString();
			// The spicy slider feeds the piquant flavor parameter.
			urlString += "&flavor.piquant.max=" + max + "&flavor.piquant.min=" + min;
		}

		return urlString;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Every label gets the same value from this progress; only the one for the bar that moved
		// is shown.
		String saltLabel = null, savoryLabel = null, sourLabel = null, bitterLabel = null, sweetLabel = null, spicyLabel = null;

		saltLabel = convertProgress(progress);
		savoryLabel = convertProgress(progress);
		sourLabel = convertProgress(progress);
		bitterLabel = convertProgress(progress);
		sweetLabel = convertProgress(progress);
		spicyLabel = convertProgress(progress);

		switch (seekBar.getId()) {

			case R.id.seekBar1:
				// The raw progress is sent as the event value.
				myTracker.trackEvent("ui_action", "taste_salty",
						"taste_slide_salty", (long) progress);
				textView7.setText(saltLabel);
				break;
			case R.id.seekBar2:
				myTracker.trackEvent("ui_action", "taste_savory",
						"taste_slide_savory", (long) progress);
				textView8.setText(savoryLabel);
				break;
			case R.id.seekBar3:
				myTracker.trackEvent("ui_action", "taste_sour",
						"taste_slide_sour", (long) progress);
				textView9.setText(sourLabel);
				break;
			case R.id.seekBar4:
				myTracker.trackEvent("ui_action", "taste_bitter",
						"taste_slide_bitter", (long) progress);
				textView10.setText(bitterLabel);
				break;
			case R.id.seekBar5:
				myTracker.trackEvent("ui_action", "taste_sweet",
						"taste_slide_sweet", (long) progress);
				textView11.setText(sweetLabel);
				break;
			case R.id.seekBar6:
				myTracker.trackEvent("ui_action", "taste_spicy",
						"taste_slide_spicy", (long) progress);
				textView12.setText(spicyLabel);
				break;

		}

	}

	/**
	 * Returns {min, max} as one of six fixed ranges, so "Dislike" gives 0.0 to 0.66 and "Love"
	 * gives 0.83 to 1.0; any other text keeps the parsed arguments.
	 */
	private Float[] updatePrefs(String prefMin, String prefMax, String pref) {
		Float min = Float.parseFloat(prefMin), max = Float.parseFloat(prefMax);

		Float[] a;
		if (pref.equals("Hate")) {
			min = (float) 0;
			max = (float) 0.16;
		}

		else if (pref.equals("Really Dislike")) {
			min = (float) 0;
			max = (float) 0.33;
		}

		else if (pref.equals("Dislike")) {
			min = (float) 0;
			max = (float) 0.66;
		}

		else if (pref.equals("Like")) {
			min = (float) 0.33;
			max = (float) 1;
		}

		else if (pref.equals("Really Like")) {
			min = (float) 0.66;
			max = (float) 1;
		}

		else if (pref.equals("Love")) {
			min = (float) 0.83;
			max = (float) 1;
		}

		a = new Float[] { min, max };

		return a;

	}

	/**
	 * Maps progress to a label: 0 is Hate, 1 to 32 Really Dislike, 33 to 49 Dislike, 50 No
	 * Preference, 51 to 66 Like, 67 to 99 Really Like and 100 Love; a value outside 0 to 100 gives
	 * null. The wording must match the strings that updatePrefs and updateUrlString compare
	 * against.
	 */
	private String convertProgress(int progress) {

		String prefValue = null;
		if (progress > 0 && progress <= 32) {
			prefValue = "Really Dislike";
		}

		else if (progress > 32 && progress <= 49) {
			prefValue = "Dislike";
		}

		else if (progress == 50) {
			prefValue = "No Preference";
		}

		else if (progress == 0) {
			prefValue = "Hate";
		}

		else if (progress == 100) {
			prefValue = "Love";
		}

		else if (progress > 50 && progress <= 66) {
			prefValue = "Like";
		}

		else if (progress > 66 && progress <= 99) {
			prefValue = "Really Like";
		}
		return prefValue;

	}

	/**
	 * Touch start and stop need no handling because the labels update on every progress change.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}
