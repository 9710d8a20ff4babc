/*
 * Stand-in for the analytics service's tracker, which is not rebuilt here: events go nowhere.
 */
package com.google.analytics.tracking.android;

public class Tracker {

	public void trackEvent(String category, String action, String label, Long value) {
	}
}
