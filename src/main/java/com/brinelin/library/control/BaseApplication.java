/*
 * Registers itself with AppManager at startup and caches the screen width in pixels as measured at
 * launch.
 */
package com.brinelin.library.control;

import android.app.Application;

public class BaseApplication extends Application {
	public static int screenWidth;

	@Override
	public void onCreate() {
		super.onCreate();
		AppManager.getInstance().application = this;
		screenWidth = getResources().getDisplayMetrics().widthPixels;
	}
}
