package com.ixlevex.watzcooking.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.ixlevex.watzcooking.metadata.Recipe;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bookmarked recipes, their id and name, in SQLite.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	static final int DATABASE_VERSION = 1;
	static final String DATABASE_NAME = "recipesManager";
	static final String TABLE_BOOKMARKS = "bookmarks";
	static final String KEY_ID = "id";
	static final String KEY_NAME = "name";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (" + KEY_ID + " TEXT PRIMARY KEY, " + KEY_NAME + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only schema so far.
	}

	/**
	 * Stores the recipe; bookmarking it again keeps one row.
	 */
	public void addRecipe(Recipe recipe, Context context) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_ID, recipe.getId());
		values.put(KEY_NAME, recipe.getRecipeName());
		db.insertWithOnConflict(TABLE_BOOKMARKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
		Toast.makeText(context, "Bookmarked " + recipe.getRecipeName(), Toast.LENGTH_SHORT).show();
	}

	/**
	 * The bookmarks in the order they were stored, as id and name.
	 */
	public List<Recipe> getAllRecipes() {
		List<Recipe> recipeList = new ArrayList<Recipe>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE_BOOKMARKS, new String[] { KEY_ID, KEY_NAME }, null, null, null, null, "rowid");
		while (cursor.moveToNext()) {
			recipeList.add(new Recipe(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
		return recipeList;
	}

	public void deleteRecipe(Recipe recipe, Context context) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_BOOKMARKS, KEY_ID + " = ?", new String[] { recipe.getId() });
		db.close();
		Toast.makeText(context, "Deleted " + recipe.getRecipeName(), Toast.LENGTH_SHORT).show();
	}
}
