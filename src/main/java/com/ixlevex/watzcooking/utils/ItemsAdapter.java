package com.ixlevex.watzcooking.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixlevex.watzcooking.activity.R;

/**
 * The checkable rows of the search pages' lists; the items layout is a CheckedTextView.
 */
public class ItemsAdapter extends ArrayAdapter<String> {

	public ItemsAdapter(Context context, String[] items) {
		super(context, R.layout.items, items);
	}
}
