/*
 * Process-wide singleton that tracks open activities in a stack with the newest on top, and holds
 * the Application set by BaseApplication. exitWithTips needs two back presses within 2000 ms:
 * presses at 0 and 1500 exit, while a press at 2500 after one at 0 only shows the tip again and
 * resets the clock.
 */
package com.brinelin.library.control;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
	private static AppManager instance;
	private final Stack<Activity> activities = new Stack<Activity>();
	Application application;
	private long lastBackTime;

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public Application getApplication() {
		return application;
	}

	public void addActivity(Activity activity) {
		// Removing first means an activity never appears twice, and an activity added again moves
		// to the top.
		activities.remove(activity);
		activities.push(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public Activity currentActivity() {
		return activities.isEmpty() ? null : activities.peek();
	}

	public void finishActivity(Class<?> cls) {
		// Iterating over a copy lets matching activities be removed from the stack inside the
		// loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass() == cls) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	public void exitWithTips(Activity activity, int tipsRes) {
		long now = System.currentTimeMillis();
		if (now - lastBackTime > 2000) {
			lastBackTime = now;
			Toast.makeText(activity, tipsRes, Toast.LENGTH_SHORT).show();
			return;
		}
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
		activity.finish();
	}
}
