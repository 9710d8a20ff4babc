package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.socialize.Socialize;
import com.socialize.entity.Entity;
import com.socialize.ui.actionbar.ActionBarView;
import com.ixlevex.watzcooking.metadata.Metadata;
import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.metadata.SearchResult;
import com.ixlevex.watzcooking.utils.AppRater;
import com.ixlevex.watzcooking.utils.DatabaseHandler;
import com.ixlevex.watzcooking.utils.ImageLoader;
import com.ixlevex.watzcooking.utils.MyJSONObjectReader;
import com.ixlevex.watzcooking.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class GetRecipeInfoActivity extends Activity {
	Tracker myTracker;
	///ads
	private AdView adView;
	String msg;
	String recipeId;
	public final static String URL_KEY7 = "urlKey7"; //intent extra key for the recipe id
	//find views to update from code
	TextView textView;
	RatingBar ratingBar;
	ImageView imageView;
	ListView listView;
	Button button;
	
	///image loader
	public ImageLoader imageLoader;  
	
	//for Socialize
    ActionBarView socializeActionBarView;
    Entity entity;
    String entityKey;
	
	Handler handler = new Handler();
	protected SearchResult recipeResult = null;
	/**
	 * Runs on a background thread started in onCreate; network calls must stay off the UI thread.
	 * It writes recipeResult or msg, then posts updateRecipeGUI so views are touched only on the
	 * UI thread.
	 */
	Runnable getRecipeThread= new Runnable() {
		 @Override
		 public void run() {
			//make the query to the server
			HttpClient client = new DefaultHttpClient();
	        String urlString = Metadata.API_BASE + "/recipe/" + recipeId +
        						"?_app_id=YOUR_APP_ID&_app_key=YOUR_APP_KEY";
	      
	        HttpGet get = new HttpGet(urlString);
	        try {
	        	HttpResponse getResponse = client.execute(get);
	        	// Only 200 yields a recipe; 404 and any other status leave recipeResult null and
	        	// set msg for the failure text shown by updateRecipeGUI.
	        	final int statusCode = getResponse.getStatusLine().getStatusCode();
	        	///get the response
	        	if(statusCode == HttpStatus.SC_OK) { 
		        	HttpEntity getResponseEntity = getResponse.getEntity();
		        	String content = EntityUtils.toString(getResponseEntity);
		        	InputStream is;
		        	String defaultEncoding = "UTF-8";
		        	is = new ByteArrayInputStream(content.getBytes(defaultEncoding));
		        	MyJSONObjectReader jsonReader = new MyJSONObjectReader();
		        	recipeResult = jsonReader.readJsonStream(is);
		        }	else if(statusCode == HttpStatus.SC_NOT_FOUND) {
		        	msg  = "Server did not respond with the right data. " +
		        				"Get the recipe from this url: \nhttp://www.ixlevex.com/recipe/" + recipeId;	        	
		        } else {
		        	msg  = "Status Code: " + statusCode;		        	
		        }
	        } catch (ClientProtocolException e) {
	        	msg  = e.getLocalizedMessage();
	        } catch (IOException e) {
	        	msg  = e.getLocalizedMessage();	        	
	        } catch (JSONException e) {
	        	msg  = e.getLocalizedMessage();	        	
	        }
	        client.getConnectionManager().shutdown();
	        // Get back to UI thread to update the UI
	        handler.post(updateRecipeGUI);
		}
	};
	
	/**
	 * Posted through handler, which was created on the UI thread as a field initializer, so this
	 * runs there. A null recipeResult means the fetch failed and msg holds the reason.
	 */
	Runnable updateRecipeGUI = new Runnable() {
		@Override
		public void run() {
			if(recipeResult!=null) {
				textView.setText(recipeResult.getName().toString());
				String result = recipeResult.getRating();
				// The rating arrives as the text "null" when absent; parsing it would throw, so it
				// falls back to zero stars.
				if(!"null".equals(result)) 
					ratingBar.setRating(Float.parseFloat(result));
				else 
					ratingBar.setRating(0);
				// A recipe with an empty image list keeps an empty picture.
				if(!recipeResult.getImages().isEmpty())
					imageLoader.DisplayImage(recipeResult.getImages().get(0).getHostedLargeUrl(), imageView);
				final ArrayList<String> ingredientLines = recipeResult.getIngredientLines();		
				final ArrayList<String> ingredients = new ArrayList<String>();
				for(String i : ingredientLines){
					ingredients.add(i);
				}
				final ArrayAdapter<String> adapter= new ArrayAdapter<String>(GetRecipeInfoActivity.this,
				    android.R.layout.simple_list_item_1, ingredients);
				listView.setAdapter(adapter);
				Utils.setListViewHeightBasedOnChildren(listView);
				
				//for Socialize
	            // Get the key - recipe url
	            entityKey = recipeResult.getSource().getSourceRecipeUrl();
	            // Create the entity based on the key
	            entity = Entity.newInstance(entityKey, recipeResult.getName());
	            // So now our entity is ready to go.  Set it, and go.
	            socializeActionBarView.setEntity(entity);
	            // The entity is keyed by the source recipe URL, so every screen showing the same
	            // source shares one Socialize entity.
	            socializeActionBarView.refresh();
	            // move the focus to the button
	            button.requestFocus();		
			} else {
				textView.setText("Boo...\n" + msg);
				//user has to go open the recipe on the browser
	            textView.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                    Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ixlevex.com/recipe/" + recipeId));
	                    startActivity(browse);
	                }
	            });
			}			
		}
	};
	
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
		setContentView(R.layout.getrecipe);
		// create the adView
		adView = new AdView(this, AdSize.SMART_BANNER, SearchByNameActivity.MY_AD_UNIT_ID);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout1);
		layout.addView(adView, 0);
		//    Initiate a generic request to load it with an ad
    	adView.loadAd(new AdRequest());
		//get the recipe id from the previous activity
		Intent intent = getIntent();
		// May be null if the caller left out the extra; the request URL would then contain "null".
		recipeId = intent.getStringExtra(URL_KEY7);
		//findViews
		textView = (TextView) findViewById(R.id.textView1);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageLoader=new ImageLoader(getApplicationContext());   
		listView = (ListView) findViewById(R.id.listView1);
		button  = (Button) findViewById(R.id.button1);
		socializeActionBarView = (ActionBarView) findViewById(R.id.socializeActionBar);
		// start the thread as we have the recipe id
		new Thread(getRecipeThread).start();
	    // record the app rating status
		AppRater.app_launched(this);
	}
	
	/**
	 * recipeResult is null until the fetch succeeds, so a tap before then, or after a failed
	 * fetch, does nothing.
	 */
	public void goDirections(View v) {
		myTracker.trackEvent("ui_action", "recipe_go_directions", "recipe_click_direction", 0L);
		if(recipeResult == null) return;
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(recipeResult.getSource().getSourceRecipeUrl()));
		startActivity(browse);
	}
	
	public void bookmark(View v) {
		myTracker.trackEvent("ui_action", "recipe_bookmark", "recipe_click_bookmark", 0L);
		if(recipeResult == null) return;
		DatabaseHandler db = new DatabaseHandler(this);
		// The bookmark is stored as an id and display name pair; MainActivity lists the names and
		// opens or deletes the id of the row chosen.
		db.addRecipe(new Recipe(recipeId, recipeResult.getName().toString()), v.getContext());
	}
	
	@Override
	public void onDestroy() {
	  if (adView != null) {
	    adView.destroy();
	  }
	  Socialize.onDestroy(this);
	  super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Socialize.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Socialize.onResume(this);
	}

	
}
