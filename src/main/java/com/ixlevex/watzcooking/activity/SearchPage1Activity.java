package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.ixlevex.watzcooking.metadata.Metadata;

import java.util.ArrayList;

public class SearchPage1Activity extends Activity implements AdapterView.OnItemClickListener {

	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	private AdView adView;
	private static final int REQUEST_CODE = 2;
	Button button1, button2;
	EditText editText1, editText2;
	ListView listView1, listView2;
	ArrayList<String> listItems1 = new ArrayList<String>();
	ArrayList<String> listItems2 = new ArrayList<String>();
	ArrayAdapter<String> adapter1, adapter2;
	String urlString;
	Tracker myTracker;

	@Override
	public void onStart() {
		super.onStart();
		// The tracker is fetched in onStart, so click handlers rely on the activity having started
		// before myTracker is used.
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
		setContentView(R.layout.searchpage1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);

		// Create an ad.
		adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		TableLayout table = (TableLayout) findViewById(R.id.TableLayout1);
		// Index 0 puts the banner above the layout's existing children.
		table.addView(adView, 0);

		// Initiate a generic request to load it with an ad.
		adView.loadAd(new AdRequest());

		// initialize adapters and listviews
		adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems1);
		adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listItems2);

		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);

		listView1.setAdapter(adapter1);
		listView2.setAdapter(adapter2);

		listView1.setOnItemClickListener(this);
		listView2.setOnItemClickListener(this);

		// set cursor focus on the first text editor
		editText1.requestFocus();

	}

	public void addWith(View v) {
		myTracker.trackEvent("ui_action", "ingredients_addwith",
				"ingredients_click_addwith", 0L);
		// An empty editor still adds an empty string to the list.
		listItems1.add(editText1.getText().toString());
		adapter1.notifyDataSetChanged();
		editText1.setText("");
	}

	public void addWithout(View v) {
		myTracker.trackEvent("ui_action", "ingredients_addwithout",
				"ingredients_click_addwithout", 0L);
		listItems2.add(editText2.getText().toString());
		adapter2.notifyDataSetChanged();
		editText2.setText("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "ingredients_more_options",
				"ingredients_click_more_options", 0L);
		Intent intent = new Intent(this, SearchPage2Activity.class);
		urlString = updateUrlString();
		intent.putExtra(SearchPage2Activity.URL_KEY1, urlString);
		startActivityForResult(intent, REQUEST_CODE);

	}

	/**
	 * Despite the name, this starts the search with the URL as it stands.
	 */
	public void clear(View v) {
		myTracker.trackEvent("ui_action", "ingredients_search_now",
				"ingredients_click_search_now", 0L);
		Intent intent = new Intent(this, SearchRecipeActivity.class);
		urlString = updateUrlString();
		intent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(intent, REQUEST_CODE);
	}

	private String updateUrlString() {

		ArrayList<String> listWith = new ArrayList<String>();
		ArrayList<String> listWithout = new ArrayList<String>();

		// Items are read back through the list view rather than listItems1, so the text is trimmed
		// and lower-cased here even though addWith stored it as typed.
		for (int i = 0; i < listView1.getCount(); i++) {
			listWith.add(listView1.getItemAtPosition(i).toString().trim().toLowerCase());
		}

		for (int i = 0; i < listView2.getCount(); i++) {
			listWithout.add(listView2.getItemAtPosition(i).toString().trim().toLowerCase());
		}

		// ixlevex api request

		StringBuilder urlString = new StringBuilder(
				Metadata.API_BASE + "/recipes?_app_id=YOUR_APP_ID&_app_key=YOUR_APP_KEY&maxResult=10&requirePictures=true");

		// get values from the with ingrededients list and add them to the url

		for (String item_list1 : listWith) {
			// Reserved characters are percent-encoded and spaces become '+', so "sour cream" is
			// sent as "sour+cream".
			urlString = urlString.append("&allowedIngredient[]=" + Uri.encode(item_list1.trim(), " ").replaceAll(" ", "+"));
		}

		// get values from the without ingrededients list and add them to the url

		for (String item_list2 : listWithout) {
			urlString = urlString.append("&excludedIngredient[]=" + Uri.encode(item_list2.trim(), " ").replaceAll(" ", "+"));
		}

		// add values from unfinished edit text fields to the url

		String text1 = editText1.getText().toString().toLowerCase().trim();
		String text2 = editText2.getText().toString().toLowerCase().trim();

		// Empty fields add nothing, but empty list entries are not filtered and yield a bare
		// "&allowedIngredient[]=".
		if (text1.length() != 0) {
			urlString = urlString.append("&allowedIngredient[]=" + Uri.encode(text1, " ").replaceAll(" ", "+"));
		}

		if (text2.length() != 0) {
			urlString = urlString.append("&excludedIngredient[]=" + Uri.encode(text2, " ").replaceAll(" ", "+"));
		}

		return urlString.toString();

	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		myTracker.trackEvent("ui_action", "ingredients_remove_item",
				"ingredients_click_remove_item", 0L);
		// The clicked row's parent is taken as the list, which relies on rows being direct
		// children of the ListView.
		ListView listView = (ListView) view.getParent();
		switch (listView.getId()) {

			case R.id.listView1:
				String selectedItem = (String) listView.getItemAtPosition(position);
				// ArrayAdapter.remove drops the first equal string, so with duplicates an earlier
				// copy may go rather than the tapped one.
				adapter1.remove(selectedItem);
				adapter1.notifyDataSetChanged();
				break;

			case R.id.listView2:
				String selectedItem2 = (String) listView.getItemAtPosition(position);
				adapter2.remove(selectedItem2);
				adapter2.notifyDataSetChanged();
				break;

		}

	}

}
