package com.ixlevex.watzcooking.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevex.watzcooking.activity.R;
import com.ixlevex.watzcooking.activity.SearchRecipeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the results list: name, rating, total time and a thumbnail loaded by ImageLoader.
 */
public class LazyAdapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	public ImageLoader imageLoader;

	public LazyAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.data = data;
		inflater = activity.getLayoutInflater();
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.list_row, parent, false);
		}
		HashMap<String, String> recipe = data.get(position);
		// The title is exactly the recipe name: SearchRecipeActivity finds the recipe by it.
		((TextView) row.findViewById(R.id.title)).setText(recipe.get(SearchRecipeActivity.recipeNameText));
		((TextView) row.findViewById(R.id.artist)).setText("Rating: " + recipe.get(SearchRecipeActivity.recipeRatingText));
		((TextView) row.findViewById(R.id.duration)).setText("Total time: " + recipe.get(SearchRecipeActivity.recipeTotalTimeText) + " s");
		imageLoader.DisplayImage(recipe.get(SearchRecipeActivity.recipesmallImgUrlsText), (ImageView) row.findViewById(R.id.list_image));
		return row;
	}
}
