package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.ixlevex.watzcooking.metadata.Metadata;

/**
 * Builds a Ixlevex search URL from the typed name and hands it to SearchRecipeActivity.
 */
public class SearchByNameActivity extends Activity {
	Tracker myTracker;
	String urlString;
	EditText editText1;
	Button button1;
	private static final int REQUEST_CODE = 21;
	
	///ads
	private AdView adView;
	/**
	 * Also used by GetRecipeInfoActivity for its banner.
	 */
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker easyTracker = EasyTracker.getInstance();
	  easyTracker.activityStart(this);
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
		setContentView(R.layout.searchbyname);
		editText1 = (EditText) findViewById(R.id.editText1);
		
		///ads
		// create the adView
		adView = new AdView(this, AdSize.SMART_BANNER, MY_AD_UNIT_ID);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		layout.addView(adView, 0);
		// Initiate a generic request to load it with an ad
    	adView.loadAd(new AdRequest());
    	editText1.requestFocus();
	}
	
	public void searchName(View v) {
		myTracker.trackEvent("ui_action", "searchname", "searchname_click", 0L);
    	String query = editText1.getText().toString();
    	Intent intent = new Intent(SearchByNameActivity.this, SearchRecipeActivity.class);
    	urlString  = updateUrlString();
    	intent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
    	// Start SearchRecipeActivity with request
        startActivityForResult(intent, REQUEST_CODE);
	}
	
	/**
	 * The trimmed text is URI-encoded so spaces and symbols are safe in the q parameter. For
	 * example, "apple pie" becomes "&q=apple%20pie". Results are capped at 10 and must have
	 * pictures. An empty query still sends "&q=".
	 */
	private String updateUrlString() {
		// get the query and url-encode it, e.g. recipe1%20recipe2...
    	String query = Uri.encode(editText1.getText().toString().trim());
    	// append the query to the search URL
    	String querySearch = "&q=" + query ;					
		String urlString =  Metadata.API_BASE + "/recipes?_app_id=YOUR_APP_ID&_app_key=YOUR_APP_KEY" +
				"&maxResult=10&requirePictures=true"
				+ querySearch;
		return urlString;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public void onDestroy() {
	  // adView is null only if onCreate never reached its creation.
	  if (adView != null) {
	    adView.destroy();
	  }
	  super.onDestroy();
	}
}
