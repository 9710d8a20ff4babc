/*
 * Collects nutrition, time and price limits from six seek bars and appends them as query
 * parameters to a URL string received in the launching Intent, then starts either the next filter
 * screen or the recipe search with the extended string. onCreate pairs each bar with a label and
 * routes every bar change to onProgressChanged, which logs the move and rewrites that bar's label.
 * The URL is built only when a button is tapped, by updateUrlString reading each bar's current
 * progress. Each bar has one progress value treated as no preference, for which nothing is
 * appended. The tracker field is set in onStart and used by every handler.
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

public class SearchPage4Activity extends Activity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Extra key under which the previous screen passes the partly built search URL; it is read
	 * again on each button tap.
	 */
	public static final String URL_KEY3= "urlKey3";
	private static final int REQUEST_CODE = 5;

	/**
	 * Working copy of the URL; both button handlers reset it from the Intent before
	 * updateUrlString appends to it, so repeated taps do not stack the same filters twice.
	 */
	private String urlString = null;

	SeekBar seekbar1,seekbar2,seekbar3,seekbar4,seekbar5,seekbar6;
	TextView textCholestrol,textFat,textCalories,textCarbs,textTime,textPrice;

	private AdView adView;
	/**
	 * Assigned in onStart, which runs before any tap or slide handler below uses it.
	 */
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchpage4);
		
		adView = new AdView(this, AdSize.SMART_BANNER, SearchPage1Activity.MY_AD_UNIT_ID);
		// Add the adView to it
		LinearLayout table =	(LinearLayout) findViewById(R.id.LinearLayout1);
		// Index 0 puts the banner ahead of the layout's existing children.
		table.addView(adView, 0);
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		adView.loadAd(request);	

		seekbar1 = (SeekBar) findViewById(R.id.seekBar1);
		textTime = (TextView)findViewById(R.id.textView2);
		seekbar2 = (SeekBar) findViewById(R.id.seekBar2);
		textCholestrol = (TextView)findViewById(R.id.textView3);
		seekbar3 = (SeekBar) findViewById(R.id.seekBar3);
		textFat = (TextView)findViewById(R.id.textView4);
		seekbar4= (SeekBar) findViewById(R.id.seekBar4);
		textCalories = (TextView)findViewById(R.id.textView5);
		seekbar5= (SeekBar) findViewById(R.id.seekBar5);
		textCarbs = (TextView)findViewById(R.id.textView6);
		seekbar6= (SeekBar) findViewById(R.id.seekBar6);
		textPrice = (TextView)findViewById(R.id.textView8);


		// All six bars share this activity as listener; onProgressChanged tells them apart by view
		// id.
		seekbar1.setOnSeekBarChangeListener(this);
		seekbar2.setOnSeekBarChangeListener(this);
		seekbar3.setOnSeekBarChangeListener(this);
		seekbar4.setOnSeekBarChangeListener(this);
		seekbar5.setOnSeekBarChangeListener(this);
		seekbar6.setOnSeekBarChangeListener(this);
	}
	//This method gets fired when click "More options"  in the search page
	public void moreOptions(View v) {
		myTracker.trackEvent("ui_action", "nutrition_more_options", "nutrition_click_more_options", 0L);
		// The Intent's URL must be loaded into the field first, because updateUrlString appends to
		// the field rather than to a parameter.
		urlString = getIntent().getStringExtra(URL_KEY3);
		Intent returnIntent = new Intent(this, SearchPage5Activity.class);
		urlString = updateUrlString();

		returnIntent.putExtra(SearchPage5Activity.URL_KEY4, urlString);
		startActivityForResult(returnIntent,REQUEST_CODE);

	}
	//Runs the search right away with the current nutrition filters
	public void clear(View v) {
		myTracker.trackEvent("ui_action", "nutrition_search_now", "nutrition_click_search_now", 0L);
		urlString = getIntent().getStringExtra(URL_KEY3);
		Intent returnIntent = new Intent(this, SearchRecipeActivity.class);
		urlString = updateUrlString();

		returnIntent.putExtra(SearchRecipeActivity.URL_KEY6, urlString);
		startActivityForResult(returnIntent,REQUEST_CODE);

	}
	/**
	 * Reads all six bars and, for each one away from its no-preference value, appends a max/min
	 * pair; most maxima are progress+1, while calories and time use their own rules. Returns the
	 * same field it mutates.
	 */
	private String updateUrlString() 
	{
		int valCholestrol = seekbar1.getProgress();
		int valFat = seekbar2.getProgress();
		int valCalories = seekbar3.getProgress();
		int valCarbs = seekbar4.getProgress();
		int valTime = seekbar5.getProgress();
		int valPrice = seekbar6.getProgress();

		if(valCholestrol != 50)
		{
			// Cholesterol max is scaled down: progress 9 sends (9+1)/1000.0f = 0.01, while the
			// label for the same progress shows 10 mg.
			urlString = urlString + "&nutrition." + "CHOLE" + ".max=" + (valCholestrol+1)/1000.0f + "&nutrition." + "CHOLE" + ".min=0";
		}
		if(valFat != 50)
		{
			urlString = urlString + "&nutrition." + "FAT" + ".max=" + (valFat+1)  + "&nutrition." + "FAT" + ".min=0";
		}
		// Calories: 1000 adds nothing, 100 to 999 is sent as-is, and below 100 is raised to 100 by
		// the next block. E.g. progress 350 sends max=350, progress 40 sends max=100.
		if(valCalories != 1000)
		{
			if(valCalories >= 100) // to make sure the range is fine
				urlString = urlString + "&nutrition." + "ENERC_KCAL" + ".max=" + valCalories + "&nutrition." + "ENERC_KCAL" + ".min=0";
		}
		// This check sits outside the != 1000 block, but 1000 and below 100 cannot both hold, so
		// at most one calorie pair is appended.
		if(valCalories < 100)
		{
			urlString = urlString + "&nutrition." + "ENERC_KCAL" + ".max=" + 100 + "&nutrition." + "ENERC_KCAL" + ".min=0";
		}

		if(valCarbs != 100)
		{
			urlString = urlString + "&nutrition." + "CHOCDF" + ".max=" + (valCarbs+1) + "&nutrition." + "CHOCDF" + ".min=0";
		}

		// Time is sent as seconds rather than the raw step: progress 4 becomes
		// maxTotalTimeInSeconds=7200.
		if(valTime != 10)
		{
			urlString = urlString + "&maxTotalTimeInSeconds=" + convertProgressToSeconds(valTime);
		}

		if(valPrice != 10)
		{
			// Example: progress 4 sends price.max=5, matching the label "< $5.00/serving".
			urlString = urlString + "&price.max=" + (valPrice + 1) + "&price.min=0";
		}
		return urlString;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Every change is logged with the progress as the event value, then only the label
		// matching the bar's id is rewritten.
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			myTracker.trackEvent("ui_action", "nutrition_cholestrol", "nutrition_slide_cholestrol", (long)progress);
			if (progress == 50)
				textCholestrol.setText("Cholestrol: " + "No Preference");
			else
				textCholestrol.setText("Cholestrol: " + "< " + convertProgressToFat(progress) + " mg/serving");
			break;
		case R.id.seekBar2:
			myTracker.trackEvent("ui_action", "nutrition_fat", "nutrition_slide_fat", (long)progress);
			if (progress == 50)
				textFat.setText("Fat: " + "No Preference");
			else
				textFat.setText("Fat: " + "< " + convertProgressToFat(progress) + " g/serving");
			break;

		case R.id.seekBar3:
			myTracker.trackEvent("ui_action", "nutrition_calories", "nutrition_slide_calories", (long)progress);
			// Any progress up to 100 shows "< 100", the same floor updateUrlString applies to
			// calories.
			if (progress == 0 || progress <= 100)
				textCalories.setText("Calories: " + "< " + 100 + "/serving");
			else if (progress == 1000)
				textCalories.setText("Calories: " + "No Preference");
			else
				textCalories.setText("Calories: " + "< " + progress+ "/serving");
			break;

		case R.id.seekBar4:
			myTracker.trackEvent("ui_action", "nutrition_carbs", "nutrition_slide_carbs", (long)progress);
			if (progress == 100)
				textCarbs.setText("Carbs: " + "No Preference");
			else	
				textCarbs.setText("Carbs: " + "< " + convertProgressToCarbs(progress) + " g/serving");
			break;

		case R.id.seekBar5:
			myTracker.trackEvent("ui_action", "nutrition_time", "nutrition_slide_time", (long)progress);
			String strTime  = convertProgressToTime(progress);									
			textTime.setText(strTime);								
			break;

		case R.id.seekBar6:
			myTracker.trackEvent("ui_action", "nutrition_price", "nutrition_slide_price", (long)progress);
			if (progress == 10)
				textPrice.setText("Price: " + "No Preference");
			else	
				textPrice.setText("Price: " + "< $" + convertProgressToPrice(progress) + ".00/serving");
			break;

		default:
			break;

		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 * Used for both the fat and cholesterol labels; progress 9 shows 10.
	 */
	private int convertProgressToFat(int progress) 
	{
		return progress + 1;
	}
	private int convertProgressToCarbs(int progress) 
	{
		return progress + 1;
	}
	private int convertProgressToPrice(int progress) 
	{
		return progress + 1;
	}
	/*seconds Legend
	 * 900 = 15 mins, 1800 = 30 mins, 2700 = 45 mins, 3600= 1 hours, 7200 = 2 hours, 
	 * 14400 = 4hrs, 28800 = 8 hrs, 43200 = 12 hrs, 86400= 24 hrs
	 * 129600 = 36 hrs
	 */
 	private int convertProgressToSeconds(int progress) 
	{
		// Progress outside 0..9 keeps this 900; updateUrlString never passes 10, the no-preference
		// step.
		int sec = 900; // default to 15 mins
		switch(progress)
		{
		case 0:
			sec = 900;
			break;
		case 1:
			sec =1800;
			break;
		case 2:
			sec =2700;
			break;
		case 3:
			sec =3600;
			break;
		case 4:
			sec =7200;
			break;
		case 5:
			sec = 14400;
			break;
		case 6:
			sec = 28800;
			break;
		case 7:
			sec = 43200;
			break;
		case 8:
			sec = 86400;
			break;
		case 9:
			sec = 129600;
			break;

		}
		return sec;
	}
 	private String convertProgressToTime(int progress) 
 	{
 		// Steps 0..9 match the seconds table in convertProgressToSeconds, 10 gives the
 		// no-preference label, and any other value leaves str null.
 		String str = null;
 		switch(progress)
 		{
 		case 10:
 			str = "Time: " + "No Preference";
 			break;
 		case 0:
 			str = "Time: " + "< " + 15 + " mins";
 			break;
 		case 1:
 			str = "Time: " + "< " + 30 + " mins";
 			break;
 		case 2:
 			str = "Time: " + "< " + 45 + " mins";
 			break;
 		case 3:
 			str = "Time: " + "< " + 60 + " mins";
 			break;
 		case 4:
 			str = "Time: " + "< " + 2 + " hours";
 			break;
 		case 5:
 			str = "Time: " + "< " + 4 + " hours";
 			break;
 		case 6:
 			str = "Time: " + "< " + 8 + " hours";
 			break;
 		case 7:
 			str = "Time: " + "< " + 12 + " hours";
 			break;
 		case 8:
 			str = "Time: " + "< " + 24 + " hours";
 			break;
 		case 9:
 			str = "Time: " + "< " + 36 + " hours";
 			break;

 		}
 		return str;
 	}
	@Override
    public void onDestroy() {
        // adView is created in onCreate; it is destroyed before super.onDestroy so the banner is
        // released with the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
