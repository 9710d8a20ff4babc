/*
 * Robolectric tests that drive the app's search pages through helpers inherited from AppTest. Each
 * test types into fields, clicks buttons, taps list rows or moves sliders. It then checks the
 * labels a page shows, the URL extra handed to the next page, or the recipe names and count on the
 * results page. Pages are opened by number with searchPage, or reached from the home screen and
 * followed with follow.
 */
package com.ixlevex.watzcooking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class SearchPagesTest extends AppTest {

	@Test
	public void ingredientSearchShowsTheMatchesAndGoesOnWithTheUrl() throws Exception {
		SearchPage1Activity page = (SearchPage1Activity) searchPage(1);
		type(page, R.id.editText1, "Chicken");
		// Two ingredients go in through button3 here and one through button4 below, so listView1
		// is expected to hold a single entry once row 1 is tapped.
		click(page, R.id.button3);
		type(page, R.id.editText1, "garlic");
		click(page, R.id.button3);
		type(page, R.id.editText2, "cream");
		click(page, R.id.button4);
		ListView with = (ListView) page.findViewById(R.id.listView1);
		tap(with, 1);
		assertEquals(1, with.getCount());
		type(page, R.id.editText1, "Rice");
		// On page 1, button2 searches at once, while button1 below moves on to the taste page.
		// Searching from there without changing a slider must give the same recipes, so the URL is
		// carried over unchanged.
		click(page, R.id.button2);
		SearchRecipeActivity results = results(page);
		assertEquals(found(1), shown(results));
		assertEquals(Arrays.asList("Chicken Fried Rice"), names(results));
		click(page, R.id.button1);
		SearchPage2Activity taste = follow(page, SearchPage2Activity.class);
		click(taste, R.id.button2);
		assertEquals(Arrays.asList("Chicken Fried Rice"), names(results(taste)));
	}

	@Test
	public void tasteSliderAddsItsFlavour() throws Exception {
		Activity page = searchPage(2);
		((SeekBar) page.findViewById(R.id.seekBar1)).setProgress(100);
		assertEquals("Love", ((TextView) page.findViewById(R.id.textView7)).getText().toString());
		click(page, R.id.button2);
		assertEquals(Arrays.asList("Chicken Fried Rice", "Salted Caramel Brownies", "New Year Black-Eyed Peas"), names(results(page)));
	}

	@Test
	public void flavourLabelsFollowTheSliderAndSetTheRange() {
		Activity page = searchPage(2);
		SeekBar spicy = (SeekBar) page.findViewById(R.id.seekBar6);
		TextView label = (TextView) page.findViewById(R.id.textView12);
		// Each pair sits on one side of a label boundary. The bands are 0 Hate, 1 to 32 Really
		// Dislike, 33 to 49 Dislike, 50 No Preference, 51 to 66 Like, 67 to 99 Really Like and 100
		// Love.
		int[] positions = { 0, 1, 32, 33, 49, 50, 51, 66, 67, 99, 100 };
		String[] labels = { "Hate", "Really Dislike", "Really Dislike", "Dislike", "Dislike", "No Preference", "Like", "Like",
				"Really Like", "Really Like", "Love" };
		for (int i = 0; i < positions.length; i++) {
			spicy.setProgress(positions[i]);
			assertEquals(labels[i], label.getText().toString());
		}
		// Spicy at 0 becomes piquant 0.0 to 0.16 and seekBar2 at 60 becomes meaty 0.33 to 1.0. The
		// salty slider is left untouched, and the check below expects it to add no parameter.
		spicy.setProgress(0);
		((SeekBar) page.findViewById(R.id.seekBar2)).setProgress(60);
		click(page, R.id.button1);
		String url = shadowOf(page).getNextStartedActivity().getStringExtra("urlKey2");
		assertTrue(url, url.endsWith("&flavor.meaty.max=1.0&flavor.meaty.min=0.33&flavor.piquant.max=0.16&flavor.piquant.min=0.0"));
		assertFalse(url, url.contains("salty"));
	}

	@Test
	public void allergyDietAndHolidayRowsNarrowTheSearch() throws Exception {
		Activity page = searchPage(3);
		// tap gives back the row's view, so its checked state can be read straight after the tap.
		CheckedTextView row = (CheckedTextView) tap((ListView) page.findViewById(R.id.listView1), 2);
		assertTrue(row.isChecked());
		tap((ListView) page.findViewById(R.id.listView2), 4);
		tap((ListView) page.findViewById(R.id.listView3), 2);
		click(page, R.id.button2);
		assertEquals(Arrays.asList("Vegan Lentil Soup"), names(results(page)));
	}

	@Test
	public void checkMarkFollowsTheListAfterEachTap() {
		Activity page = searchPage(5);
		ListView cuisines = (ListView) page.findViewById(R.id.listView1);
		// The first tap on row 14 checks it and the second unchecks it. The list's checked state
		// and the row view must agree after each tap.
		for (int tap = 0; tap < 2; tap++) {
			CheckedTextView row = (CheckedTextView) tap(cuisines, 14);
			assertEquals(tap == 0, cuisines.isItemChecked(14));
			assertEquals(tap == 0, row.isChecked());
		}
	}

	@Test
	public void nutritionSlidersNarrowTheSearch() throws Exception {
		Activity page = searchPage(4);
		((SeekBar) page.findViewById(R.id.seekBar5)).setProgress(1);
		((SeekBar) page.findViewById(R.id.seekBar6)).setProgress(2);
		// seekBar5 at 1 gives the time label "< 30 mins" and seekBar6 at 2 gives a price of "<
		// $3.00/serving".
		assertEquals("Time: < 30 mins", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
		assertEquals("Price: < $3.00/serving", ((TextView) page.findViewById(R.id.textView8)).getText().toString());
		click(page, R.id.button2);
		assertEquals(Arrays.asList("Chicken Fried Rice", "Knorr Vegetable Rice"), names(results(page)));
	}

	@Test
	public void nutritionSlidersAddNothingAtNoPreferenceAndKeepTheirEdges() {
		Activity page = searchPage(4);
		// With every slider at its starting position, button1 must hand on the incoming URL
		// exactly, adding nothing.
		String given = page.getIntent().getStringExtra(SearchPage4Activity.URL_KEY3);
		click(page, R.id.button1);
		assertEquals(given, shadowOf(page).getNextStartedActivity().getStringExtra(SearchPage5Activity.URL_KEY4));
		SeekBar calories = (SeekBar) page.findViewById(R.id.seekBar3);
		TextView caloriesLabel = (TextView) page.findViewById(R.id.textView5);
		// Calories at 40 reads "< 100/serving" and appends an ENERC_KCAL range of 0 to 100.
		calories.setProgress(40);
		assertEquals("Calories: < 100/serving", caloriesLabel.getText().toString());
		click(page, R.id.button1);
		assertEquals(given + "&nutrition.ENERC_KCAL.max=100&nutrition.ENERC_KCAL.min=0",
				shadowOf(page).getNextStartedActivity().getStringExtra(SearchPage5Activity.URL_KEY4));
		calories.setProgress(100);
		((SeekBar) page.findViewById(R.id.seekBar1)).setProgress(49);
		((SeekBar) page.findViewById(R.id.seekBar5)).setProgress(0);
		((SeekBar) page.findViewById(R.id.seekBar4)).setProgress(99);
		// Cholesterol shown as 50 mg is sent as CHOLE max 0.05. Carbs at 99 gives a 0 to 100
		// range, and seekBar5 at 0 adds maxTotalTimeInSeconds=900. The expected parameter order is
		// cholesterol, calories, carbs, then time.
		assertEquals("Cholestrol: < 50 mg/serving", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
		assertEquals("Carbs: < 100 g/serving", ((TextView) page.findViewById(R.id.textView6)).getText().toString());
		click(page, R.id.button1);
		assertEquals(given + "&nutrition.CHOLE.max=0.05&nutrition.CHOLE.min=0&nutrition.ENERC_KCAL.max=100&nutrition.ENERC_KCAL.min=0"
				+ "&nutrition.CHOCDF.max=100&nutrition.CHOCDF.min=0&maxTotalTimeInSeconds=900",
				shadowOf(page).getNextStartedActivity().getStringExtra(SearchPage5Activity.URL_KEY4));
	}

	@Test
	public void cuisineRowsNarrowTheSearch() throws Exception {
		Activity page = searchPage(5);
		tap((ListView) page.findViewById(R.id.listView1), 4);
		click(page, R.id.button2);
		assertEquals(Arrays.asList("Chicken Fried Rice"), names(results(page)));
	}

	@Test
	public void sourceAndBrandRowsNarrowTheSearchFromBothButtons() throws Exception {
		Activity page = searchPage(6);
		// One source row and one brand row together leave a single recipe. button1 and button2
		// must both reach the same result.
		tap((ListView) page.findViewById(R.id.listView1), 3);
		tap((ListView) page.findViewById(R.id.listView2), 5);
		click(page, R.id.button1);
		assertEquals(Arrays.asList("Knorr Vegetable Rice"), names(results(page)));
		click(page, R.id.button2);
		assertEquals(Arrays.asList("Knorr Vegetable Rice"), names(results(page)));
	}

	@Test
	public void searchByNameSendsTheName() throws Exception {
		MainActivity main = home();
		click(main, R.id.button5);
		SearchByNameActivity page = follow(main, SearchByNameActivity.class);
		// The spaces around the name must not stop it from matching the one carbonara recipe.
		type(page, R.id.editText1, " carbonara ");
		click(page, R.id.button1);
		assertEquals(Arrays.asList("Spaghetti Carbonara"), names(results(page)));
		// An empty name is expected to find all 11 recipes. A name that matches nothing must show
		// a count of 0 and an empty list.
		type(page, R.id.editText1, "");
		click(page, R.id.button1);
		assertEquals(found(11), shown(results(page)));
		type(page, R.id.editText1, "no such dish");
		click(page, R.id.button1);
		SearchRecipeActivity none = results(page);
		assertEquals(found(0), shown(none));
		assertEquals(Collections.emptyList(), names(none));
	}

	@Test
	public void optionsMenuShowsSettings() {
		// Both activities are built directly with Robolectric rather than reached through the
		// search flow. They are checked only for their options menu.
		Activity[] pages = { Robolectric.buildActivity(SearchPage1Activity.class).setup().get(),
				Robolectric.buildActivity(SearchByNameActivity.class).setup().get() };
		for (Activity page : pages) {
			Menu menu = new RoboMenu(page);
			assertTrue(page.onCreateOptionsMenu(menu));
			assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
		}
	}
}
