/*
 * Runs the app's home screen, where five buttons lead to the ingredient search, the search by
 * name, an external page, and two dialogs over the saved bookmarks. The two bookmark dialogs read
 * every stored recipe through DatabaseHandler, list the names, and map the tapped row back to the
 * same index in that list to find the recipe id. Opening sends that id to GetRecipeInfoActivity,
 * while deleting sends it to deleteRecipe. All buttons but the external-page one log an analytics
 * event through myTracker, which onStart assigns.
 */
package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.utils.DatabaseHandler;
import com.ixlevex.watzcooking.utils.MyEntityLoader;
import com.socialize.Socialize;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	///variables	
	LinearLayout linearLayout ; 
	//	REQUEST_CODE
	protected static final int REQUEST_CODE = 32;
	/**
	 * Assigned in onStart, which the framework calls before the activity takes touches, so it is
	 * set before any click handler below can run.
	 */
	Tracker myTracker;
	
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
		setContentView(R.layout.main);		
		// Socialize loads the entities its bars show through our loader
		Socialize.setEntityLoader(new MyEntityLoader());
		// Find the LinearLayout by id
		linearLayout = (LinearLayout) findViewById(R.id.LinearLayout1); 
		
		//set it for start_cooking button
		Button button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myTracker.trackEvent("ui_action", "main_start_cooking", "main_click_start_cooking", 0L);
				// load the SearchPage1Activity activity
		        Intent intent = new Intent(MainActivity.this, SearchPage1Activity.class); 
		        // Start SearchPage1Activity activity with request
		        startActivityForResult(intent, REQUEST_CODE);
			}
		 });
		
		//bookmarks button
		Button bookmarksButton  = (Button) findViewById(R.id.button2);
		bookmarksButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myTracker.trackEvent("ui_action", "main_bookmark", "main_click_bookmark", 0L);
				///show alert to choose from bookmarked recipes
				DatabaseHandler db = new DatabaseHandler(MainActivity.this);
				// The table is read again on each tap, so a bookmark saved in
				// GetRecipeInfoActivity shows the next time this dialog opens; an empty table
				// gives a dialog with only its title.
				final List<Recipe> recipeList = db.getAllRecipes();
				List<String> recipeNames = new ArrayList<String>();
				for (Recipe recipe : recipeList) {
					// the names the dialog lists
					recipeNames.add(recipe.getRecipeName());
				}
				// The array keeps the order of recipeList, so dialog row n names
				// recipeList.get(n); for example, tapping the second row (item 1) opens the id of
				// recipeList.get(1).
				final CharSequence[] items = recipeNames.toArray(new CharSequence[recipeNames.size()]);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("Your Bookmarks");
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
				        // start the activity
				        Intent intent = new Intent(MainActivity.this, GetRecipeInfoActivity.class);
			        	// Passes the chosen row's id under GetRecipeInfoActivity's extra key, which
			        	// that activity reads in onCreate.
			        	intent.putExtra(GetRecipeInfoActivity.URL_KEY7, recipeList.get(item).getId());			        		
				        startActivityForResult(intent, REQUEST_CODE);
				        return;
				    }
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		 });
		
		Button deleteBookmarksButton  = (Button) findViewById(R.id.button3);
		deleteBookmarksButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myTracker.trackEvent("ui_action", "main_delete_bookmark", "main_click_delete_bookmark", 0L);
				///show alert to choose from bookmarked recipes
				final DatabaseHandler db = new DatabaseHandler(MainActivity.this);
				final List<Recipe> recipeList = db.getAllRecipes();
				List<String> recipeNames = new ArrayList<String>();
				for (Recipe recipe : recipeList) {
					// the names the dialog lists
					recipeNames.add(recipe.getRecipeName());
				}
				// Built from recipeList in the same order, so the item index the dialog reports
				// picks both the name here and the id in recipeList.
				final CharSequence[] items = recipeNames.toArray(new CharSequence[recipeNames.size()]);
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				builder.setTitle("Delete Bookmarks");
				builder.setItems(items, new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int item) {
				        // This equals recipeList.get(item).getRecipeName(), because items was
				        // filled from those names in order.
				        String name = items[item].toString();
				        // delete recipe from the database
				        db.deleteRecipe(new Recipe(recipeList.get(item).getId(), name), MainActivity.this);
				        return;
				    }
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		 });
		
		
		
		Button likeButton  = (Button) findViewById(R.id.button4);
		likeButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens the page in whatever browser handles ACTION_VIEW; unlike the other
				// buttons, this one logs no analytics event.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social-page.example/recipes-app"));
				startActivity(browserIntent);
				
			}
		 });
		
		Button searchByNameButton  = (Button) findViewById(R.id.button5);
		searchByNameButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				myTracker.trackEvent("ui_action", "main_search_name", "main_click_search_name", 0L);
				// load the SearchByNameActivity activity
		        Intent intent = new Intent(MainActivity.this, SearchByNameActivity.class); 
		        // Start SearchByNameActivity activity with request
		        startActivityForResult(intent, REQUEST_CODE);
			}
		 });
	}
}
