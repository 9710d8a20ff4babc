/*
 * Stand-in for the Socialize service's action bar, which is not rebuilt here: an empty view
 * that keeps the entity it is given.
 */
package com.socialize.ui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.socialize.entity.Entity;

public class ActionBarView extends View {

	Entity entity;

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The bar shows nothing, so it takes no room.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

	public void refresh() {
	}
}
