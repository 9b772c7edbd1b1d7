// Stands in for the status bar tint manager (SystemBarTint's SystemBarTintManager, obfuscated as com.b.a.a, with a
// translucent-status helper): a view under the status bar shows the tint. No navigation bar tint is drawn.
package com.b.a;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class a {
	private final View statusBarView;

	public a(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		statusBarView = new View(activity);
		statusBarView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
	}

	public static void a(Window window, boolean on) {
		if (on)
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		else
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	public void a(boolean enabled) {
		statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void b(boolean enabled) {
	}

	public void b(int drawableRes) {
		statusBarView.setBackgroundResource(drawableRes);
	}
}
