// Stands in for appcompat's ActionBar (obfuscated as android.support.v7.a.a): passes the calls to the platform action bar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void c(boolean showCustom) {
		bar.setDisplayShowCustomEnabled(showCustom);
	}

	public void a(int layoutId) {
		bar.setCustomView(layoutId);
	}

	public void a(String title) {
		bar.setTitle(title);
	}

	public void a(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}
}
