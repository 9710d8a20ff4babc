/*
 * Lets the user tick allergies, diets and holidays in three multi-choice lists and appends a
 * search parameter for each ticked row to the recipe URL from the previous screen. On either
 * button, the incoming URL is first loaded into the urlString field. The allergy, diet and holiday
 * builders then run in that order, each appending to that same field and returning it, so the last
 * return holds all three sets. Each builder reads checked positions from its ListView, looks up
 * the row's label in its own array and translates it through Metadata. The result goes to the next
 * filter page or directly to the results screen.
 */
package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.ixlevex.watzcooking.metadata.Metadata;
import com.ixlevex.watzcooking.utils.ItemsAdapter;
import com.ixlevex.watzcooking.utils.Utils;

import java.util.HashMap;

public class SearchPage3Activity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Extra key under which the caller passes the partial URL.
	 */
	protected static final String URL_KEY2 = "urlKey2";
	private AdView adView;
	ListView allergyList, dietList, holidayList;
	ItemsAdapter allergyAdapter, dietAdapter, holidayAdapter;
	private static final int REQUEST_CODE = 4;
	/**
	 * Shared accumulator for the three builders, reset from the intent on each button press.
	 */
	private String urlString = null;
	Tracker myTracker;

	/**
	 * Row labels in list order; a checked position i is read back as ALLERGY[i], so these arrays
	 * must stay aligned with what the adapters show and with the keys Metadata looks up.
	 */
	String[] ALLERGY = new String[] { "Dairy-Free", "Egg-Free", "Gluten-Free", "Peanut-Free", "Seafood-Free", "Sesame-Free", "Soy-Free", "Sulfite-Free",
			"Tree Nut-Free", "Wheat-Free" };

	String[] DIETS = new String[] { "Lacto vegetarian", "Vegetarian", "Ovo vegetarian", "Pescetarian", "Vegan" };

	String[] HOLIDAYS = new String[] { "Christmas", "Halloween", "Hanukkah", "New Year", "Thanksgiving" };

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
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
		setContentView(R.layout.searchpage3);
		// Create an ad.
		adView = new AdView(this, AdSize.SMART_BANNER, SearchPage1Activity.MY_AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout table = (LinearLayout) findViewById(R.id.LinearLayout1);
		table.addView(adView, 0);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest());

		allergyList = (ListView) findViewById(R.id.listView1);
		// Multiple choice mode makes the ListView keep a checked flag per position, which the
		// builders later read through getCheckedItemPositions.
		allergyList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		allergyAdapter = new ItemsAdapter(this, ALLERGY);
		allergyList.setAdapter(allergyAdapter);
		allergyList.setOnItemClickListener(this);

		dietList = (ListView) findViewById(R.id.listView2);
		dietList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		dietAdapter = new ItemsAdapter(this, DIETS);
		dietList.setAdapter(dietAdapter);
		dietList.setOnItemClickListener(this);

		holidayList = (ListView) findViewById(R.id.listView3);
		holidayList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		holidayAdapter = new ItemsAdapter(this, HOLIDAYS);
		holidayList.setAdapter(holidayAdapter);
		holidayList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckedTextView checkedTextView = (CheckedTextView) view;
		// Only the row's check mark is set here, to the state the ListView already holds; the URL
		// builders read checked state from the ListView.
		Utils.toggle(checkedTextView);
	}

	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "allergy_more_options",
				"allergy_click_more_options", 0L);
		// Must come before the builders, which append to this field.
		urlString = getIntent().getStringExtra(URL_KEY2);
		Intent intent = new Intent(this, SearchPage4Activity.class);

		// Each assignment stores the same field the builder appended to, so the allergy and diet
		// additions survive the later calls.
		urlString = getUpdateUrlStringforAllergy(allergyList, ALLERGY);
		urlString = getUpdateUrlStringforDiet(dietList, DIETS);
		urlString = getUpdateUrlStringforHolidays(holidayList, HOLIDAYS);

		intent.putExtra(SearchPage4Activity.URL_KEY3, urlString);
		startActivityForResult(intent, REQUEST_CODE);

	}

	public void clear(View v) {
		myTracker.trackEvent("ui_action", "allergy_search_now",
				"allergy_click_search_now", 0L);
		urlString = getIntent().getStringExtra(URL_KEY2);
		Intent intent = new Intent(this, SearchRecipeActivity.class);

		urlString = getUpdateUrlStringforAllergy(allergyList, ALLERGY);
		urlString = getUpdateUrlStringforDiet(dietList, DIETS);
		urlString = getUpdateUrlStringforHolidays(holidayList, HOLIDAYS);

		intent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(intent, REQUEST_CODE);
	}

	private String getUpdateUrlStringforAllergy(ListView allergyList, String[] ALLERGY) {

		Metadata md = new Metadata();
		HashMap<String, String> allergyHashMap = md.getAllergyMap();

		// Positions never checked read as false from the SparseBooleanArray.
		int allergyLen = allergyList.getCount();
		SparseBooleanArray checked = allergyList.getCheckedItemPositions();
		String value = null;

		for (int i = 0; i < allergyLen; i++) {
			if (checked.get(i)) {
				value = ALLERGY[i];

				// An event is sent for each checked row every time the URL is built.
				myTracker.trackEvent("ui_action", "allergy_checkbox_" + value,
						"allergy_checkbox_checked_" + value, 0L);

				// The map turns the display label into the value sent in the URL.
				urlString += "&allowedDiet[]=" + allergyHashMap.get(value);

			}

		}

		return urlString;

	}

	private String getUpdateUrlStringforDiet(ListView dietList, String[] DIETS) {

		Metadata md = new Metadata();
		HashMap<String, String> dietHashMap = md.getDietMap();

		int dietLen = dietList.getCount();
		SparseBooleanArray checked = dietList.getCheckedItemPositions();
		String value = null;

		for (int i = 0; i < dietLen; i++) {
			if (checked.get(i)) {
				value = DIETS[i];

				myTracker.trackEvent("ui_action", "diet_checkbox_" + value,
						"diet_checkbox_checked_" + value, 0L);

				// Diet labels use their own map from Metadata but the same parameter name.
				urlString += "&allowedDiet[]=" + dietHashMap.get(value);

			}

		}

		return urlString;

	}

	private String getUpdateUrlStringforHolidays(ListView holidayList, String[] HOLIDAYS) {

		Metadata md = new Metadata();

		int holidayLen = holidayList.getCount();
		SparseBooleanArray checked = holidayList.getCheckedItemPositions();
		String value = null;
		for (int i = 0; i < holidayLen; i++) {
			if (checked.get(i)) {
				value = HOLIDAYS[i];

				myTracker.trackEvent("ui_action", "holiday_checkbox_" + value,
						"holiday_checkbox_checked_" + value, 0L);

				// Holidays use a direct Metadata lookup instead of a map and go under
				// allowedAttribute[].
				urlString += "&allowedAttribute[]=" + md.getHolidaySearchValue(value);

			}

		}

		return urlString;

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
