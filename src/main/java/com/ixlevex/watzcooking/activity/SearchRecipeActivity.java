package com.ixlevex.watzcooking.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.JsonReader;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.metadata.SearchResult;
import com.ixlevex.watzcooking.utils.LazyAdapter;
import com.ixlevex.watzcooking.utils.MyJSONObjectReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**
 * This is the activity class which searches and displays the results from ixlevex API.
 */
public class SearchRecipeActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * This is the url string dynamically built from the search criteria of the user 
	 */
	private String urlString = null;
	
	/**
	 * The json reader
	 */
	JsonReader jsonReader;
	
	/**
	 * The adview handler
	 */
	private	AdView adView;
	
	/**
	 * The layout handler
	 */
	LinearLayout linearLayout;
	
	/**
	 * Handler for the main thread
	 */
	Handler handler = new Handler(); 
	
	/**
	 * The SearchResult object which gets built as a result of {@link MyJSONObjectReader#readJsonStream}
	 */
	SearchResult searchResult; 
	
	/**
	 * The adapter which arranges the results in a list view
	 */
	LazyAdapter adapter;

	/**
	 * Just for logging pourpose
	 */
	public static final String TAG = "SearchRecipeActivity";
	
	/**
	 * Start (of count)
	 */
	public static int page = 10;
	
	/**
	 * Parameter identifier for the start of new search
	 */
	public static final String URL_START = "urlStart";
	
	/**
	 * Parameter identifier for the url for new results
	 */
	public static final String URL_KEY6 = "urlKey6";
	
	/**
	 * Parameter identifier for the start offset of the next page of results
	 */
	public static final String COUNT = "count";
	
	/**
	 * Custom request code to identify an intent response
	 */
	private static final int REQUEST_CODE = 123;
	
	/**
	 * The Analytics Tracker
	 */
	Tracker myTracker;
	
	ListView listView;
	
	/**
	 * The error message from the ixlevex server or the http request
	 */
	String msg;
	
	/**
	 * Parameter identifier showing user entered recipe name, if any 
	 */
	public static final String RECIPE_NAME = "recipeName";
	
	/**
	 * User entered recipe name 
	 */
	public static String userRecipeName = "";
	
	public static final String recipeNameText = "recipeName";
	public static final String recipeIdText = "recipeId";
	public static final String recipeRatingText = "rating";
	public static final String recipesmallImgUrlsText = "smallImageUrls";
	public static final String recipeTotalTimeText = "recipeTotalTime";
	
	TextView textView;
		
	/**
	 * Tracker start and stop are paired with onStart and onStop so that each visible period of the
	 * activity is tracked.
	 */
	public void onStart(){
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		myTracker = EasyTracker.getTracker();
	}
	 
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}	
	
		
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipes);
		
		// Starts from an all-null result so updateGUI can test getTotalMatchCount() for null
		// instead of null-checking searchResult itself.
		searchResult = new SearchResult(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
		
		//Setting up ad banner
		adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		linearLayout = (LinearLayout) findViewById(R.id.LinearLayout1);	
		// Index 0 puts the banner above the other views in the layout.
		linearLayout.addView(adView, 0);
		adView.loadAd(new AdRequest());
		
		//allow for pagination of results
		if(getIntent().getStringExtra(URL_START) != null){
			// URL_START is set only for later pages and already carries "&start="; the first page
			// uses the plain url in URL_KEY6.
			urlString = getIntent().getStringExtra(URL_START);
		}
		else{
			urlString = getIntent().getStringExtra(URL_KEY6);
		}
		
		listView = (ListView)findViewById(R.id.listView1);
		textView = (TextView)findViewById(R.id.textView1);

		if (!haveNetworkConnection()){
			Toast.makeText(this,"No internet connection",Toast.LENGTH_LONG).show();
		}
		else{
			//start the HTTP get request
			new Thread(doHttpThread).start();	
		}
	
		// set listener for click event on each item
		listView.setOnItemClickListener(this);
		
	}
	
	/**
	 * This runnable makes an http request to the ixlevex server, parses the response into {@link #searchResult} and then posts {@link #updateGUI}.
	 */
	Runnable doHttpThread = new Runnable() {
		@Override
		public void run() {
			HttpClient client = new DefaultHttpClient();
			// Encodes only the caret and square brackets so the request line is accepted; the
			// caret-joined search values from Metadata, such as "386^Vegan", arrive unencoded, and
			// other characters are assumed to be encoded already.
			urlString=urlString.replaceAll("\\^", "%5E");
			urlString=urlString.replaceAll("\\[", "%5B");
			urlString=urlString.replaceAll("\\]", "%5D");
			HttpGet request = new HttpGet(urlString);
			
			try {
				HttpResponse response = client.execute(request);			
				final int statusCode = response.getStatusLine().getStatusCode();
				if(statusCode == HttpStatus.SC_OK){					
					HttpEntity httpEntity = response.getEntity();
					final String responseString = EntityUtils.toString(httpEntity);
					String encoding = "UTF-8";
					InputStream inputStream = new ByteArrayInputStream(responseString.getBytes(encoding));
					MyJSONObjectReader myJsonReader =  new MyJSONObjectReader();
					searchResult = myJsonReader.readJsonStream(inputStream);
				}
				else if(statusCode == HttpStatus.SC_SERVICE_UNAVAILABLE){
					msg = "The ixlevex server seems to be offline right now. Sorry for inconvenience. Try again later.";
				}
				else{
					msg = "Status Code: "+statusCode;
				}
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				msg = e.getLocalizedMessage();
			} catch (IOException e) {
				e.printStackTrace();
				msg = e.getLocalizedMessage();
			} catch (JSONException e) {
				e.printStackTrace();
				msg = e.getLocalizedMessage();
			}
			client.getConnectionManager().shutdown();

			//Update the GUI with the api results
			handler.post(updateGUI);
		}
	};
	
	/**
	 * Posted to the UI thread by {@link #doHttpThread}; fills the {@link LazyAdapter} with the contents of the {@link SearchResult} object built there.
	 */
	Runnable updateGUI = new Runnable() {
		@Override
		public void run() {
			
			// A null total match count means no usable result: the request failed, returned a
			// non-200 status or was not parsed, so searchResult still holds the all-null object
			// from onCreate and msg explains why.
			if(searchResult.getTotalMatchCount() != null){
				
				String totalRecipesMatchCount = searchResult.getTotalMatchCount();
				ArrayList<HashMap<String, String>> recipeMapList = new ArrayList<HashMap<String, String>>();
				ArrayList<Recipe> recipeListArray = searchResult.getRecipeListArray();
				
				//allow name based search
				//reset
				userRecipeName = getIntent().getStringExtra(RECIPE_NAME);
				
				//this means no name based search
				if(userRecipeName == null){
					//Load user data individually into the hashmap and add each hashmap to the arraylist - recipeMapList
					for(Recipe recipe : recipeListArray){
						HashMap<String, String> listItemDetailsMap = new HashMap<String, String> ();	
						
						listItemDetailsMap.put(recipeNameText, recipe.getRecipeName());
						listItemDetailsMap.put(recipeIdText, recipe.getId());
						listItemDetailsMap.put(recipeRatingText, recipe.getRating());
						if(recipe.getSmallImageUrls() == null){
							// The placeholder text "No Image" is stored in place of a url when the
							// recipe has none.
							listItemDetailsMap.put(recipesmallImgUrlsText, "No Image");
						}
						else{
							// Only the first small image url is kept for the list row.
							listItemDetailsMap.put(recipesmallImgUrlsText, recipe.getSmallImageUrls().get(0));
						}
						listItemDetailsMap.put(recipeTotalTimeText, recipe.getTotalTimeInSeconds());
						recipeMapList.add(listItemDetailsMap);
					}
					
					
					textView.setText("We found "+totalRecipesMatchCount+" recipes for your criteria!"+" \n search powered by ixlevex.com");
					
					adapter = new LazyAdapter(SearchRecipeActivity.this, recipeMapList);
					listView.setAdapter(adapter);
					
					Button myButton = (Button)findViewById(R.id.button1);          
				    myButton.setOnClickListener(new View.OnClickListener() {    
				    	@Override
				    	public void onClick(View view) {
				    		next(view);                                     
				    	}
				    });
				}
				
				//this means search based on name of recipe
				else{
					// Matching is a case-insensitive substring test on the trimmed name, so "
					// Soup" matches "Tomato Soup".
					userRecipeName = userRecipeName.trim().toLowerCase();
					if(!userRecipeName.equals("")){
						int userRecipeCount = 0;
						for(Recipe recipe : recipeListArray){
							String recipeNameTemp = recipe.getRecipeName();
							recipeNameTemp = recipeNameTemp.toLowerCase();
							// Filtering covers only the recipes on this page, so the count shown
							// is this page's matches, not the server's total.
							if(recipeNameTemp.contains(userRecipeName)){
								userRecipeCount++;
								HashMap<String, String> listItemDetailsMap = new HashMap<String, String> ();	
								
								listItemDetailsMap.put(recipeNameText, recipe.getRecipeName());
								listItemDetailsMap.put(recipeIdText, recipe.getId());
								listItemDetailsMap.put(recipeRatingText, recipe.getRating());
								if(recipe.getSmallImageUrls() == null){
									listItemDetailsMap.put(recipesmallImgUrlsText, "No Image");
								}
								else{
									listItemDetailsMap.put(recipesmallImgUrlsText, recipe.getSmallImageUrls().get(0));
								}
								listItemDetailsMap.put(recipeTotalTimeText, recipe.getTotalTimeInSeconds());
								recipeMapList.add(listItemDetailsMap);
							}
						}
						
						//update the textview to reflect the user search results for recipe name
						textView.setText("We found "+userRecipeCount+" recipes for your criteria!"+" \n search powered by ixlevex.com");
						
						adapter = new LazyAdapter(SearchRecipeActivity.this, recipeMapList);
						listView.setAdapter(adapter);
						
						Button myButton = (Button)findViewById(R.id.button1);          
					    myButton.setOnClickListener(new View.OnClickListener() {    
					    	@Override
					    	public void onClick(View view) {
					    		next(view);                                     
					    	}
					    });
					}
					else{
						// msg is usually null here because the request succeeded; then no second line
						// is shown.
						textView.setText("Please enter a recipe name you want to search"+(msg == null ? "" : "\n"+msg));
					}
				}			
			}
			else{
				textView.setText("Boo..."+"\n"+msg);
			}
			
		}
	};
	
	/**
	 * Connectivity Manager to check if the device is connected to the internet.<br>
	 * The internet connection is needed to connect to the ixlevex server.
	 * @return true if a wifi or mobile connection is up
	 */
	private boolean haveNetworkConnection() {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    // Only networks named WIFI or MOBILE count as connected; any other type is ignored.
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}
	
	
	/**
	 * Calling this function executes the next search. This function dynamically builds the next url string and assigns it to {@link #urlString}. At the end a new {@link SearchRecipeActivity} is started for the next page of results.
	 * @param v the view object
	 */
	public void next(View v){
		// Paging always builds on the unpaged url in URL_KEY6, never on urlString, so "&start=" is
		// not appended twice.
		String orig_urlString = getIntent().getStringExtra(URL_KEY6);
		page = getIntent().getIntExtra(COUNT, 10);
		urlString = orig_urlString+"&start="+page;
		// The intent's COUNT is the start offset for the page after this one. The first page has
		// no COUNT, so it defaults to 10 and requests "&start=10", then passes 20 on; each later
		// page adds 10.
		page = page + 10;
		
		Intent intent = new Intent(this, SearchRecipeActivity.class);
		
		intent.putExtra(COUNT, page);
		intent.putExtra(URL_START, urlString);
		intent.putExtra(URL_KEY6, orig_urlString);
		
		startActivityForResult(intent,REQUEST_CODE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		TextView titleTextView =(TextView) view.findViewById(R.id.title);
		String recipeUIName = titleTextView.getText().toString();
		
		ArrayList<Recipe> recipeListArray = searchResult.getRecipeListArray();
	
		for(Recipe recipe : recipeListArray){
			// A row is matched back to its recipe by the title text and the id the row holds, so
			// only the tapped recipe starts a detail activity, even when others share its name.
			if(recipe.getRecipeName().equals(recipeUIName) && recipe.getId().equals(((HashMap<?, ?>) parent.getItemAtPosition(position)).get(recipeIdText))){	
				Intent intent = new Intent(this, GetRecipeInfoActivity.class);
				String recipeId = recipe.getId();
				// Spaces in the id are turned into %20 before it is passed on.
				recipeId = recipeId.replaceAll(" ", "%20");
				//Now pass on the recipeId to the next Activity GetRecipeInfoActivity
				intent.putExtra(GetRecipeInfoActivity.URL_KEY7, recipeId);
				startActivityForResult(intent,REQUEST_CODE);
			}	
		}
		
	}

	/**
	 * The ad view is destroyed before super.onDestroy() so it stops loading ads for an activity
	 * that is going away.
	 */
	public void onDestroy() {  
		if (adView != null) { adView.destroy(); }             
		super.onDestroy();
	}


}
