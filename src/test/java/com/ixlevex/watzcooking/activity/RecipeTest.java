package com.ixlevex.watzcooking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixlevex.watzcooking.metadata.Images;
import com.ixlevex.watzcooking.metadata.Metadata;
import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.metadata.SearchResult;
import com.ixlevex.watzcooking.utils.MyJSONObjectReader;
import com.ixlevex.watzcooking.utils.MyJSONReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecipeTest extends AppTest {

	/** Home, start cooking, and search now with nothing chosen */
	static SearchRecipeActivity everything() throws InterruptedException {
		Activity page = searchPage(1);
		click(page, R.id.button2);
		return results(page);
	}

	static <T extends Activity> T open(Class<T> type, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void resultsShowTheMatchesPageByPageAndOpenTheTappedOne() throws Exception {
		SearchRecipeActivity results = everything();
		assertEquals(found(11), shown(results));
		assertEquals(10, names(results).size());
		View row = tap((ListView) results.findViewById(R.id.listView1), 2);
		assertEquals("Spaghetti Carbonara", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Rating: 5", ((TextView) row.findViewById(R.id.artist)).getText().toString());
		assertEquals("Total time: 1500 s", ((TextView) row.findViewById(R.id.duration)).getText().toString());
		assertEquals("Spaghetti-Carbonara-1003", shadowOf(results).getNextStartedActivity().getStringExtra(GetRecipeInfoActivity.URL_KEY7));
		click(results, R.id.button1);
		SearchRecipeActivity second = results(results);
		assertEquals(found(11), shown(second));
		assertEquals(Arrays.asList("Garlic Butter Shrimp"), names(second));
		click(second, R.id.button1);
		String third = shadowOf(second).getNextStartedActivity().getStringExtra(SearchRecipeActivity.URL_START);
		assertTrue(third, third.endsWith("&requirePictures=true&start=20"));
	}

	@Test
	public void recipePageShowsTheRecipeAndBookmarksIt() throws Exception {
		SearchRecipeActivity results = everything();
		tap((ListView) results.findViewById(R.id.listView1), 0);
		GetRecipeInfoActivity recipe = loaded(follow(results, GetRecipeInfoActivity.class));
		assertEquals("Chicken Fried Rice", shown(recipe));
		assertEquals(4f, ((RatingBar) recipe.findViewById(R.id.ratingBar1)).getRating(), 0);
		ListView lines = (ListView) recipe.findViewById(R.id.listView1);
		assertEquals(5, lines.getCount());
		assertEquals("3 green onions, sliced", lines.getItemAtPosition(4));
		String source = "http://www.foodnetwork.com/recipes/Chicken-Fried-Rice-1001";
		assertEquals(source, recipe.entityKey);
		click(recipe, R.id.button1);
		Intent browse = shadowOf(recipe).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(source, browse.getDataString());
		click(recipe, R.id.button2);
		assertEquals("Bookmarked Chicken Fried Rice", ShadowToast.getTextOfLatestToast());
		click(home(), R.id.button2);
		assertEquals("Chicken Fried Rice", ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0));
	}

	@Test
	public void picturesAreDownloadedAndShown() throws Exception {
		SearchRecipeActivity results = everything();
		final ListView list = (ListView) results.findViewById(R.id.listView1);
		tap(list, 0);
		waitFor(new Check() {
			public boolean done() {
				return ((ImageView) list.getChildAt(0).findViewById(R.id.list_image)).getDrawable() != null;
			}
		});
		final ImageView picture = (ImageView) loaded(follow(results, GetRecipeInfoActivity.class)).findViewById(R.id.imageView1);
		waitFor(new Check() {
			public boolean done() {
				return picture.getDrawable() != null;
			}
		});
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void recipeWithoutRatingOrPicturesStillShows() throws Exception {
		GetRecipeInfoActivity recipe = loaded(open(GetRecipeInfoActivity.class, GetRecipeInfoActivity.URL_KEY7, "Vegan-Lentil-Soup-1004"));
		assertEquals("Vegan Lentil Soup", shown(recipe));
		assertEquals(0f, ((RatingBar) recipe.findViewById(R.id.ratingBar1)).getRating(), 0);
		recipe = loaded(open(GetRecipeInfoActivity.class, GetRecipeInfoActivity.URL_KEY7, "Greek-Salad-1009"));
		assertEquals("Greek Salad", shown(recipe));
		assertEquals(4, ((ListView) recipe.findViewById(R.id.listView1)).getCount());
		assertNull(((ImageView) recipe.findViewById(R.id.imageView1)).getDrawable());
	}

	@Test
	public void unknownRecipeShowsTheWebLinkAndOpensIt() throws Exception {
		GetRecipeInfoActivity recipe = loaded(open(GetRecipeInfoActivity.class, GetRecipeInfoActivity.URL_KEY7, "No-Such-Recipe"));
		assertEquals("Boo...\nServer did not respond with the right data. Get the recipe from this url: \nhttp://www.ixlevex.com/recipe/No-Such-Recipe",
				shown(recipe));
		click(recipe, R.id.textView1);
		assertEquals("http://www.ixlevex.com/recipe/No-Such-Recipe", shadowOf(recipe).getNextStartedActivity().getDataString());
		click(recipe, R.id.button1);
		click(recipe, R.id.button2);
		assertNull(shadowOf(recipe).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNetworkShowsAToast() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		Activity page = searchPage(1);
		click(page, R.id.button2);
		follow(page, SearchRecipeActivity.class);
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedRequestsShowTheReason() throws Exception {
		HttpServer offline = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		offline.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(503, -1);
				exchange.close();
			}
		});
		offline.start();
		String url = "http://127.0.0.1:" + offline.getAddress().getPort() + "/v1/api/recipes?q=soup";
		assertEquals("Boo...\nThe ixlevex server seems to be offline right now. Sorry for inconvenience. Try again later.",
				shown(loaded(open(SearchRecipeActivity.class, SearchRecipeActivity.URL_KEY6, url))));
		offline.stop(0);
		String refused = shown(loaded(open(SearchRecipeActivity.class, SearchRecipeActivity.URL_KEY6, url)));
		assertTrue(refused, refused.startsWith("Boo...\n") && refused.contains("refused"));
		assertEquals("Boo...\nStatus Code: 404",
				shown(loaded(open(SearchRecipeActivity.class, SearchRecipeActivity.URL_KEY6, Metadata.API_BASE + "/recipes/nothing"))));
	}

	@Test
	public void ratePromptComesAtItsThresholdAndNotAfterNoThanks() {
		for (int launch = 1; launch <= 6; launch++) {
			open(GetRecipeInfoActivity.class, GetRecipeInfoActivity.URL_KEY7, "Pumpkin-Pie-1008");
			AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(launch == 5, prompt != null);
			if (prompt != null) {
				prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				ShadowAlertDialog.reset();
			}
		}
	}

	@Test
	public void ratePromptOpensTheStorePage() {
		GetRecipeInfoActivity recipe = null;
		for (int launch = 1; launch <= 5; launch++) {
			recipe = open(GetRecipeInfoActivity.class, GetRecipeInfoActivity.URL_KEY7, "Pumpkin-Pie-1008");
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.ixlevex.watzcooking.activity", shadowOf(recipe).getNextStartedActivity().getDataString());
	}

	/** The fields the app reads, in one line */
	static String describe(SearchResult result) {
		StringBuilder text = new StringBuilder(result.getTotalMatchCount() + "|" + result.getName() + "|" + result.getRating()
				+ "|" + result.getIngredientLines() + "|" + (result.getSource() == null ? null : result.getSource().getSourceRecipeUrl()));
		for (Images images : result.getImages() == null ? new Images[0] : result.getImages().toArray(new Images[0])) {
			text.append("|" + images.getHostedLargeUrl());
		}
		for (Recipe recipe : result.getRecipeListArray() == null ? new Recipe[0] : result.getRecipeListArray().toArray(new Recipe[0])) {
			text.append("|" + recipe.getId() + "," + recipe.getRecipeName() + "," + recipe.getRating() + "," + recipe.getSmallImageUrls()
					+ "," + recipe.getTotalTimeInSeconds());
		}
		return text.toString();
	}

	@Test
	public void streamingReaderAgreesWithTheObjectReader() throws Exception {
		String[] answers = { "/recipes?q=rice&requirePictures=true", "/recipe/Spaghetti-Carbonara-1003" };
		String[] expected = { "3|null|null|null|null|Chicken-Fried-Rice-1001,Chicken Fried Rice,4,", "null|Spaghetti Carbonara|5|[1 lb spaghetti," };
		for (int i = 0; i < answers.length; i++) {
			byte[] answer = new URL(Metadata.API_BASE + answers[i]).openStream().readAllBytes();
			String streamed = describe(new MyJSONReader().readJsonStream(new ByteArrayInputStream(answer)));
			assertTrue(streamed, streamed.startsWith(expected[i]));
			assertEquals(describe(new MyJSONObjectReader().readJsonStream(new ByteArrayInputStream(answer))), streamed);
		}
	}
}
