/*
 * Stand-in for the analytics service, which is not rebuilt here: it records and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	static final EasyTracker INSTANCE = new EasyTracker();
	static final Tracker TRACKER = new Tracker();

	public static EasyTracker getInstance() {
		return INSTANCE;
	}

	public static Tracker getTracker() {
		return TRACKER;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
