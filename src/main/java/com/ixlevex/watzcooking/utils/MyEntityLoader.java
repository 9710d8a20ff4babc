/*
 * Implements the Socialize entity loader callback: it reports every entity as loadable, but
 * loading one does nothing.
 */
package com.ixlevex.watzcooking.utils;

import android.app.Activity;
import android.content.Context;

import com.socialize.entity.Entity;
import com.socialize.ui.SocializeEntityLoader;

public class MyEntityLoader implements SocializeEntityLoader {

	@Override
	public boolean canLoad(Context context, Entity entity) {
		 return true;
	}

	@Override
	public void loadEntity(Activity activity, Entity entity) {
		 return;
	}
}
