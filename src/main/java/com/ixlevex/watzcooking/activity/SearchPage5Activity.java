/*
 * Shows a multiple-choice list of cuisines and, when a button is tapped, appends one
 * allowedAttribute[] parameter per checked cuisine to the URL string received in the launching
 * Intent. moreOptions hands the result to the next filter screen, while clear starts the recipe
 * search directly. Row taps go to Utils.toggle; the checked positions read later come from the
 * ListView, and each position indexes CUISINES, which is also the adapter's data.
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

public class SearchPage5Activity extends Activity {
	public static final String URL_KEY4= "urlKey4";
	private static final int REQUEST_CODE = 6;
	private String urlString = null;

	private AdView adView;
	Tracker myTracker;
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
	
	ListView list;
	ItemsAdapter adapter;
	/**
	 * Order matters: list positions index this array in getUpdateUrlString, and Metadata maps each
	 * display name to its search value.
	 */
	String[] CUISINES = {
			"American",
			"Asian",
			"Cajun",
			"Canadian",
			"Chinese",
			"Cuban",
			"Danish",
			"English",
			"French",
			"German",
			"Greek",
			"Hungarian",
			"Indian",
			"Irish",
			"Italian",
			"Jamaican",
			"Japanese",
			"Mediterranean",
			"Mexican",
			"Moroccan",
			"Portuguese",
			"Russian",
			"Sindhi",
			"Soul food",
			"Southern",
			"Southwestern",
			"Spanish",
			"Swedish",
			"Swiss",
			"Thai",
			"Tuscan",
			"Vietnamese",
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage5);
		adView = new AdView(this, AdSize.SMART_BANNER, SearchPage1Activity.MY_AD_UNIT_ID);
		// Add the adView to it
		LinearLayout table =	(LinearLayout) findViewById(R.id.LinearLayout2);
		table.addView(adView, 0);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);	

		list = (ListView) findViewById(R.id.listView1);
		// Multiple choice mode lets getCheckedItemPositions report every checked row, not just
		// one.
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		adapter = new ItemsAdapter(this, CUISINES);
		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The cast relies on ItemsAdapter rows being CheckedTextView instances.
				CheckedTextView tv = (CheckedTextView) view;

				Utils.toggle(tv);

			}
		});
	}
	//This method gets fired when click "More options"  in the search page
	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "cuisines_more_options", "cuisines_click_more_options", 0L);
		// Reloading the Intent's URL on each tap keeps cuisines appended by earlier taps from
		// accumulating.
		urlString = getIntent().getStringExtra(URL_KEY4);

		Intent returnIntent = new Intent(this, SearchPage6Activity.class);
		urlString = getUpdateUrlString();

		returnIntent.putExtra(SearchPage6Activity.URL_KEY5, urlString);
		startActivityForResult(returnIntent,REQUEST_CODE);

	}
	
	/**
	 * Runs the recipe search right away with the checked cuisines.
	 */
	public void clear(View v) {
		myTracker.trackEvent("ui_action", "cuisines_search_now", "cuisines_click_search_now", 0L);
		urlString = getIntent().getStringExtra(URL_KEY4);

		Intent returnIntent = new Intent(this, SearchRecipeActivity.class);
		urlString = getUpdateUrlString();

		returnIntent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(returnIntent,REQUEST_CODE);
	}
	
	@Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

	/**
	 * Loops over every row position; for each checked one it logs the choice, maps the name
	 * through Metadata and appends it. E.g. checking Chinese and Thai appends two
	 * allowedAttribute[] parameters in list order; with nothing checked the URL comes back
	 * unchanged.
	 */
	private String getUpdateUrlString() 
	{
		Metadata md = new Metadata();
		int len = list.getCount();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		String item = null, attributeVal = null;
		for (int i = 0; i < len; i++)
			if (checked.get(i)) {
				item = CUISINES[i];
				myTracker.trackEvent("ui_action", "cuisines_checkbox_" + item, "cuisines_checkbox_checked_" + item, 0L);

				attributeVal = md.getCuisineSearchValue(item);
				urlString = urlString + "&allowedAttribute[]=" + attributeVal;
			}
		return urlString;
	}
}
