package com.ixlevex.watzcooking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevex.api.RecipeApiStandIn;
import com.ixlevex.watzcooking.metadata.Metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as a user does, against the recipe API stand-in on the address Metadata names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static RecipeApiStandIn api;

	@BeforeClass
	public static void startApi() throws Exception {
		api = RecipeApiStandIn.start(Metadata.API_BASE);
	}

	@AfterClass
	public static void stopApi() {
		api.stop();
	}

	/** Robolectric's networks (mobile connected, Wi-Fi not) get the type names a device gives them. */
	@Before
	public void nameTheNetworks() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ReflectionHelpers.setField(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), "mTypeName", "MOBILE");
		ReflectionHelpers.setField(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI), "mTypeName", "WIFI");
	}

	interface Check {
		boolean done();
	}

	/** Runs the main looper until the background work the check waits for has shown. */
	static void waitFor(Check check) throws InterruptedException {
		for (int i = 0; i < 500 && !check.done(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(check.done());
	}

	static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the activity that the given one started last. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps a list row, scrolled into sight first, and returns it. */
	static View tap(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return row;
	}

	/** Home, start cooking, then "more options" up to the search page asked for. */
	static Activity searchPage(int number) {
		MainActivity main = home();
		click(main, R.id.button1);
		Activity page = follow(main, SearchPage1Activity.class);
		Class<?>[] pages = { SearchPage2Activity.class, SearchPage3Activity.class, SearchPage4Activity.class,
				SearchPage5Activity.class, SearchPage6Activity.class };
		for (int i = 2; i <= number; i++) {
			click(page, R.id.button1);
			page = follow(page, pages[i - 2].asSubclass(Activity.class));
		}
		return page;
	}

	/** The results page that the activity opened, once the stand-in has answered. */
	static SearchRecipeActivity results(Activity from) throws InterruptedException {
		return loaded(follow(from, SearchRecipeActivity.class));
	}

	/** The activity, once its background request has shown its outcome in textView1 */
	static <T extends Activity> T loaded(final T activity) throws InterruptedException {
		waitFor(new Check() {
			public boolean done() {
				return ((TextView) activity.findViewById(R.id.textView1)).length() > 0;
			}
		});
		return activity;
	}

	static String shown(Activity activity) {
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	/** The recipe names the results list shows */
	static List<String> names(SearchRecipeActivity results) {
		ListView list = (ListView) results.findViewById(R.id.listView1);
		List<String> names = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
			names.add(((Map<?, ?>) list.getItemAtPosition(i)).get(SearchRecipeActivity.recipeNameText).toString());
		}
		return names;
	}

	static String found(int count) {
		return "We found " + count + " recipes for your criteria! \n search powered by ixlevex.com";
	}
}
