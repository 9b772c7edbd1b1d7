package net.brilator.smartcommunity.payb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.ViewIds;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Signs in this area's own seed user (its cards, bills and orders are used by no one else), and small lookups. */
abstract class Payer extends Host {
	static final String ME = "13900000301";

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	static void signIn() {
		Activity login = open(intent(LoginActivity.class));
		((TextView) login.findViewById(R.id.et_user_name)).setText(ME);
		((TextView) login.findViewById(R.id.et_user_pwd)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		run(1500);
		next();
	}

	/** The app's preferences. */
	static com.brinelin.library.common.PreferenceHelper prefs() {
		return com.brinelin.library.common.PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	/** The next screen started by the app, or null. */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String screen(Intent i) {
		return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Message of the dialog showing last, or null. */
	static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(ViewIds.tv_content)).getText().toString();
	}

	/** Taps row pos of the choice list showing last. */
	static void pick(int pos) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	/** Posts to the stand-in as the app does; returns the answer's data. */
	static String call(String name, String data) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "mobile/owner/" + name + ".do").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("{\"passport\":\"" + MyApplication.getToken() + "\",\"data\":" + data + "}").getBytes("UTF-8"));
		return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getString("data");
	}

	/** Rows of the pull-to-refresh list of a screen. */
	static java.util.List<Object> rows(Activity a) {
		android.widget.ListAdapter ad = ((com.brinelin.library.widget.pullRefresh.PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView().getAdapter();
		java.util.List<Object> list = new java.util.ArrayList<Object>();
		for (int i = 0; i < ad.getCount(); i++) {
			if (ad.getItem(i) != null) {
				list.add(ad.getItem(i));
			}
		}
		return list;
	}

	/** The view of data row i of the pull-to-refresh list of a screen. */
	static android.view.View row(Activity a, int i) {
		ListView list = ((com.brinelin.library.widget.pullRefresh.PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}
}
