// Stands in for appcompat's action-bar activity (ActionBarActivity, obfuscated as android.support.v7.a.f) over
// support-v4's FragmentActivity; its action bar is the platform one.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class f extends FragmentActivity {
	private a actionBar;

	public a a() {
		if (actionBar == null)
			actionBar = new a(getActionBar());
		return actionBar;
	}
}
