package com.ixlevex.watzcooking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import com.ixlevex.watzcooking.metadata.Recipe;
import com.ixlevex.watzcooking.utils.DatabaseHandler;
import com.ixlevex.watzcooking.utils.MyEntityLoader;
import com.socialize.Socialize;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

	@Test
	public void startShowsTheFiveLabelledButtons() {
		MainActivity main = home();
		int[] ids = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5 };
		String[] labels = { "Start cooking", "Bookmarks", "Delete bookmarks", "Like", "Search by name" };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(labels[i], ((Button) main.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void startHandsTheEntityLoaderToSocialize() {
		Socialize.setEntityLoader(null);
		home();
		assertTrue(Socialize.getEntityLoader() instanceof MyEntityLoader);
	}

	static DatabaseHandler bookmarkTwo(MainActivity main) {
		DatabaseHandler db = new DatabaseHandler(main);
		db.addRecipe(new Recipe("Pumpkin-Pie-1008", "Pumpkin Pie"), main);
		db.addRecipe(new Recipe("Beef-Chili-1010", "Beef Chili"), main);
		return db;
	}

	@Test
	public void bookmarksListsTheStoredRecipesAndOpensTheChosenOne() {
		MainActivity main = home();
		bookmarkTwo(main);
		click(main, R.id.button2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getCount());
		assertEquals("Beef Chili", dialog.getListView().getItemAtPosition(1));
		shadowOf(dialog).clickOnItem(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(GetRecipeInfoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Beef-Chili-1010", intent.getStringExtra(GetRecipeInfoActivity.URL_KEY7));
	}

	@Test
	public void deleteBookmarksRemovesTheChosenOne() {
		MainActivity main = home();
		DatabaseHandler db = bookmarkTwo(main);
		click(main, R.id.button3);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Deleted Pumpkin Pie", ShadowToast.getTextOfLatestToast());
		List<Recipe> left = db.getAllRecipes();
		assertEquals(1, left.size());
		assertEquals("Beef-Chili-1010", left.get(0).getId());
	}

	@Test
	public void likeOpensTheSocialPage() {
		MainActivity main = home();
		click(main, R.id.button4);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://social-page.example/recipes-app", intent.getDataString());
	}
}
