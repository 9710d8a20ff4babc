/*
 * Stand-in for the Socialize service, which is not rebuilt here: it only keeps the entity
 * loader the app hands it.
 */
package com.socialize;

import android.app.Activity;

import com.socialize.ui.SocializeEntityLoader;

public class Socialize {

	static SocializeEntityLoader entityLoader;

	public static void setEntityLoader(SocializeEntityLoader loader) {
		entityLoader = loader;
	}

	public static SocializeEntityLoader getEntityLoader() {
		return entityLoader;
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}
}
