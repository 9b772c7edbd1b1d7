/*
 * Helpers the account tests share for acting on screens as a user would. Each action that sets app
 * work going (a click, a list tap, a dialog confirm, a returned result) is followed by 1500 ms of
 * main-thread time. That lets server answers and follow-up screens settle before the next
 * assertion. Helpers look views up by id and cast them, so a missing or wrongly typed view fails
 * the test right away.
 */
package net.brilator.smartcommunity.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.ViewIds;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps a user takes on the account screens; seed users 13900000101 (owner), -102 (visitor), -103. */
public abstract class AccountBase extends Host {
	/**
	 * Serves as both the login name and the phone number the screens are expected to show.
	 */
	static final String ME = "13900000101";

	static Intent in(Class<?> c) {
		return new Intent(RuntimeEnvironment.getApplication(), c);
	}

	/**
	 * Every user logs in with the shared password. next() then drains the screens that login
	 * started, so a test's later next() calls see only newer ones.
	 */
	static void login(String user) {
		Activity a = open(in(LoginActivity.class));
		set(a, R.id.et_user_name, user);
		set(a, R.id.et_user_pwd, PASSWORD);
		click(a, R.id.btn_login);
		next();
	}

	static void set(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		run(1500);
	}

	/** The last screen started since the last call. */
	static Intent next() {
		// Drains the queue of started intents and keeps the last one, or null when none was
		// started. Any earlier intents are discarded.
		Intent i, last = null;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			last = i;
		}
		return last;
	}

	static String toast() {
		// String.valueOf turns "no toast yet" into the text null, so a comparison fails instead of
		// throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static View row(AdapterView<?> lv, int i) {
		// Builds a fresh row view from the adapter on each call, so it reflects the adapter's data
		// now rather than a view on screen.
		return lv.getAdapter().getView(i, null, lv);
	}

	/**
	 * Both position and id are passed as i.
	 */
	static void tap(AdapterView<?> lv, int i) {
		lv.performItemClick(row(lv, i), i, i);
		run(1500);
	}

	static void press(AdapterView<?> lv, int i) {
		// Calls the long-click listener directly and does not run the clock; the dialog it opens
		// is confirmed with ok(), which does run it.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, i), i, i);
	}

	/** Confirms the open dialog. */
	static void ok() {
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_right).performClick();
		run(1500);
	}

	/** Hands the result of a finished screen back to the screen that started it. */
	static void back(Activity from, Intent started, Activity to) {
		// Delivers the finished screen's result code and data as the platform would on return.
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		run(1500);
	}
}
