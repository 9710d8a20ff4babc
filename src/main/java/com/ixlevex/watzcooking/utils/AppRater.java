package com.ixlevex.watzcooking.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the launches of the recipe page and, past LAUNCHES_UNTIL_PROMPT, asks the user to rate
 * the app: now, later or never.
 */
public class AppRater {

	static final int LAUNCHES_UNTIL_PROMPT = 5;
	static final String PREFS_NAME = "apprater";
	static final String LAUNCH_COUNT = "launch_count";
	static final String DONT_SHOW_AGAIN = "dontshowagain";

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putLong(LAUNCH_COUNT, launchCount).commit();
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, prefs);
		}
	}

	static void showRateDialog(final Context context, final SharedPreferences prefs) {
		new AlertDialog.Builder(context)
			.setTitle("Rate this app")
			.setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
			.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				}
			})
			.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putLong(LAUNCH_COUNT, 0).commit();
				}
			})
			.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				}
			})
			.show();
	}
}
