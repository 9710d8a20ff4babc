/*
 * Stand-in for the Socialize service's entity loader interface, which is not rebuilt here.
 */
package com.socialize.ui;

import android.app.Activity;
import android.content.Context;

import com.socialize.entity.Entity;

public interface SocializeEntityLoader {

	boolean canLoad(Context context, Entity entity);

	void loadEntity(Activity activity, Entity entity);
}
