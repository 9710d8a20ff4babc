/*
 * Offers two multiple-choice lists, recipe sources and brands, and appends allowedSource[] and
 * allowedBrand[] parameters for the checked rows to the URL from the launching Intent before
 * starting the recipe search. Both lists share this activity as click listener, and both buttons
 * take the same moreOptions path. The two helper methods append to the shared urlString field, so
 * moreOptions must reload it from the Intent first and then call them sources before brands.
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

public class SearchPage6Activity extends Activity implements AdapterView.OnItemClickListener {

	public static final String URL_KEY5= "urlKey5";
	private static final int REQUEST_CODE = 123;
	private AdView adView;
	private String urlString = null;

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
	
	ListView sourceList;
	ItemsAdapter sourceAdapter, brandAdapter;

	ListView brandList;
	
	/**
	 * Positions in sourceList index this array, as BRANDS does for brandList, so order must match
	 * the adapters' data.
	 */
	String[] SOURCES = {
			"AllRecipes",
			"Chow",
			"Epicurious",
			"Food Network",
			"Food.com",
			"I Adore Food!",
			"Leite's Culinaria",
			"Martha Stewart",
			"MyRecipes",
			"Naturally Ella",
			"Once Upon A Chef",
			"Serious Eats",
			"Simply Recipes",
			"Taste of Home",
			"The Pioneer Woman",
			"The Shiksa in the Kitchen",
	};
	
	String[] BRANDS = {
			"Bertolli",
			"Breyers",
			"Country Crock",
			"Hellmann's / Best Foods",
			"I Can't Believe It's Not Butter!",
			"Knorr",
			"Lipton Tea",
			"Ragu",
			"Skippy",
			"Wish-Bone",
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage6);
		adView = new AdView(this, AdSize.SMART_BANNER, SearchPage1Activity.MY_AD_UNIT_ID);
		// Add the adView to it
		LinearLayout table =	(LinearLayout) findViewById(R.id.LinearLayout1);
		table.addView(adView, 0);

		
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);	
		
		sourceList = (ListView) findViewById(R.id.listView1);
		sourceList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		sourceAdapter = new ItemsAdapter(this, SOURCES);
		sourceList.setAdapter(sourceAdapter);

		sourceList.setOnItemClickListener(this);
		
		brandList = (ListView) findViewById(R.id.listView2);
		brandList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		brandAdapter = new ItemsAdapter(this, BRANDS);
		brandList.setAdapter(brandAdapter);

		// Both lists route clicks to onItemClick, which only toggles the tapped row and so never
		// needs to know which list it came from.
		brandList.setOnItemClickListener(this);
	}
	
	//Runs the search with the selected sources and brands
	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "sources_search_now", "sources_search_now", 0L);

		urlString = getIntent().getStringExtra(URL_KEY5);
		Intent returnIntent = new Intent(this, SearchRecipeActivity.class);
		// Each helper appends to the urlString field and returns it, so the brand parameters land
		// after the source parameters on the same string.
		urlString = getUpdateUrlStringforSources(sourceList,SOURCES);
		urlString = getUpdateUrlStringforBrands(brandList,BRANDS);
		returnIntent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(returnIntent,REQUEST_CODE);
		
	}
	public void clear(View v) {
		// Both buttons run the same search.
		moreOptions(v);
	}
	/**
	 * Takes the list and its backing array so position i maps to list_array[i]; with nothing
	 * checked urlString is returned unchanged.
	 */
	private String getUpdateUrlStringforSources(ListView list, String[] list_array) 
	{

		Metadata md = new Metadata();
		int len = list.getCount();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		String item = null, attributeVal = null;
		for (int i = 0; i < len; i++)
			if (checked.get(i)) {
				item = list_array[i];
				myTracker.trackEvent("ui_action", "sources_checkbox_" + item, "sources_checkbox_checked_" + item, 0L);
				attributeVal = md.getSourceSearchValue(item);
				urlString = urlString + "&allowedSource[]=" + attributeVal;
			}
		return urlString;
	
	}
	/**
	 * Mirrors the sources helper but maps names through getBrandSearchValue and appends
	 * allowedBrand[] instead.
	 */
	private String getUpdateUrlStringforBrands(ListView list, String[] list_array) 
	{

		Metadata md = new Metadata();
		int len = list.getCount();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		String item = null, attributeVal = null;
		for (int i = 0; i < len; i++)
			if (checked.get(i)) {
				item = list_array[i];
				myTracker.trackEvent("ui_action", "brands_checkbox_" + item, "brands_checkbox_checked_" + item, 0L);
				attributeVal = md.getBrandSearchValue(item);
				urlString = urlString + "&allowedBrand[]=" + attributeVal;
			}
		return urlString;
	
	}
	
	@Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	// The cast relies on ItemsAdapter rows in both lists being CheckedTextView instances.
    	CheckedTextView tv = (CheckedTextView) view;

    	Utils.toggle(tv);
	}
}
