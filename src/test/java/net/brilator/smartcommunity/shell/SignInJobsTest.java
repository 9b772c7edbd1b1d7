/*
 * Drives the sign-in, registration, password reset, community choice and name change screens with
 * Robolectric, against the backend that Host provides. A test fills fields, clicks, waits a set
 * number of milliseconds for the request, then checks the latest toast and the activities the app
 * started. Most of the input tests are tables of {input…, expected toast}, run in a loop on one
 * open screen. next() takes one entry from the application's queue of started activities, so each
 * call consumes what it reports. That is why tests call it to drop an entry they don't check.
 */
package net.brilator.smartcommunity.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.common.EncryptUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.model.AppVersionBean;
import com.brinelin.library.ui.update.UpdateManager;

import java.util.Random;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.server.BackendServer;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.login.ChooseCityActivity;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;
import net.brilator.smartcommunity.ui.login.IdentifyNumPage;
import net.brilator.smartcommunity.ui.login.LoginActivity;
import net.brilator.smartcommunity.ui.login.MissIdentifyNumPage;
import net.brilator.smartcommunity.ui.login.MissPasswordActivity;
import net.brilator.smartcommunity.ui.login.RegisterActivity;
import net.brilator.smartcommunity.ui.login.RegisterPageActivity;
import net.brilator.smartcommunity.ui.login.UpUserNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends Host {
	/**
	 * All helpers start screens and read the started-activity queue through this application, so
	 * every test shares one queue.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns "139" followed by eight zero-padded random digits, 11 digits in all. For example, 42
	 * gives "13900000042".
	 */
	static String newPhone() {
		return "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * A wait of 0 is used where the check happens on the screen itself with no request. Other
	 * clicks wait long enough for the backend reply.
	 */
	void click(Activity a, int id, long ms) {
		a.findViewById(id).performClick();
		Host.run(ms);
	}

	String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Reports the class name and removes the entry. It returns null once the queue is empty, which
	 * the draining loops below rely on.
	 */
	String next() {
		Intent i = shadowOf(app).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** Registers a new user on the single form (S6) and returns its phone. */
	String register() {
		String phone = newPhone();
		Activity form = Host.open(new Intent(app, RegisterActivity.class));
		fill(form, R.id.et_userName, phone);
		fill(form, R.id.et_password, PASSWORD);
		click(form, R.id.btn_next, 1000);
		return phone;
	}

	/**
	 * The login activity is returned because it finishing is the sign of success. A refused login
	 * leaves it open.
	 */
	Activity signIn(String phone, String password) {
		Activity login = Host.open(new Intent(app, LoginActivity.class));
		fill(login, R.id.et_user_name, phone);
		fill(login, R.id.et_user_pwd, password);
		click(login, R.id.btn_login, 1500);
		return login;
	}

	@Test // a new user's first login leads to the community choice; a later start checks the version
	public void firstRunChoosesCommunityThenChecksVersion() {
		signIn(register(), PASSWORD);
		// The MainActivity intent started by the login is taken from the queue so it can be reused
		// for two separate starts.
		Intent main = shadowOf(app).getNextStartedActivity();
		// The first start of a user with no community should lead straight to the community
		// choice.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, main).setup();
		assertEquals(ChooseCommunityActivity.class.getName(), next());
		// Clearing the stored version info makes the second start fetch it again, so the
		// assertions below see what was fetched.
		UpdateManager.getInstance(app).setVersionInfo(null);
		ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, main).setup();
		Host.run(1500);
		first.pause().stop().destroy();
		second.pause().stop().destroy();
		AppVersionBean version = UpdateManager.getInstance(app).getVersionInfo();
		assertEquals("1.0", version.versionName);
		assertEquals("", version.description);
		// The fetched version must not leave an update dialog open.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// Drains the rest of the queue. The second start must not ask for a community again.
		for (String n = next(); n != null; n = next()) {
			assertFalse(ChooseCommunityActivity.class.getName().equals(n));
		}
	}

	@Test // a login keeps the account; the next login screen offers the saved ones, newest first
	public void loginKeepsSavedAccounts() {
		String other = register();
		signIn(other, PASSWORD);
		// Drops the MainActivity start from the other account's login, so the next read sees the
		// one from Host.login.
		next();
		Activity first = Host.login();
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is started with CLEAR_TASK, so the login screen does not stay behind it.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(first.isFinishing());
		assertEquals("张三", MyApplication.getUserName());
		// The saved "alias" preference holds EncryptUtils.encrypt of the account, not the plain
		// phone.
		assertEquals(EncryptUtils.encrypt(USER), PreferenceHelper.getInstance(app).getString("alias"));

		Activity login = Host.open(new Intent(app, LoginActivity.class));
		// Opening the login screen again leaves the session token empty.
		assertTrue(android.text.TextUtils.isEmpty(MyApplication.getToken()));
		// Fires the focus callback by hand. After it, the name field holds the newest saved
		// account and the history button shows.
		login.onWindowFocusChanged(true);
		EditText name = login.findViewById(R.id.et_user_name);
		assertEquals(USER, name.getText().toString());
		assertEquals(View.VISIBLE, login.findViewById(R.id.im_history).getVisibility());
		login.findViewById(R.id.im_history).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = popup.getContentView().findViewById(R.id.lv_list);
		// Position 0 holds the newest account, USER, and position 1 the one that logged in before
		// it. Tapping position 1 fills that account in and closes the list.
		assertEquals(USER, list.getItemAtPosition(0));
		shadowOf(list).performItemClick(1);
		assertEquals(other, name.getText().toString());
		assertFalse(popup.isShowing());
	}

	@Test // input checks, then a wrong password refused by the server
	public void loginChecksInputAndPassword() {
		Activity login = Host.open(new Intent(app, LoginActivity.class));
		// Rows run from the empty fields, to a 10-digit phone, a 3-character password and a
		// password with a space, to a wrong password. Only the last row reaches the server.
		String[][] cases = {{"", "", app.getString(R.string.user_pwd_or_account_null)},
				{"1380000000", PASSWORD, app.getString(R.string.user_phone_false)},
				{USER, "123", app.getString(R.string.user_password_limit)},
				{USER, "123 456", app.getString(R.string.user_pwd_limit)},
				{USER, "654321", "用户名或密码错误"}};
		for (String[] c : cases) {
			fill(login, R.id.et_user_name, c[0]);
			fill(login, R.id.et_user_pwd, c[1]);
			click(login, R.id.btn_login, 1000);
			assertEquals(c[2], toast());
		}
		// None of the refusals started a screen or left a token.
		assertNull(next());
		assertTrue(android.text.TextUtils.isEmpty(MyApplication.getToken()));
	}

	@Test // phone and password, SMS code (resent once), then the new account logs in
	public void registerWithSmsCode() {
		Activity page = Host.open(new Intent(app, RegisterPageActivity.class));
		String phone = newPhone();
		// The last row uses an account that already exists, so it passes the local checks and the
		// server refuses it.
		String[][] cases = {{"", PASSWORD, app.getString(R.string.smssdk_write_mobile_phone)},
				{"1390000", PASSWORD, app.getString(R.string.smssdk_write_right_mobile_phone)},
				{phone, "", app.getString(R.string.smssdk_write_password)},
				{phone, "12", app.getString(R.string.user_password_limit)},
				{phone, "abc 12", app.getString(R.string.user_pwd_limit)},
				{USER, PASSWORD, "该手机号已注册"}};
		for (String[] c : cases) {
			fill(page, R.id.et_userName, c[0]);
			fill(page, R.id.et_password, c[1]);
			click(page, R.id.btn_next, 1000);
			assertEquals(c[2], toast());
			// Each refusal must start nothing, so the later step-two intent is the only entry.
			assertNull(next());
		}
		fill(page, R.id.et_userName, phone);
		fill(page, R.id.et_password, PASSWORD);
		click(page, R.id.btn_next, 1000);
		// The code step receives the phone as the "phone" extra, and the first page finishes.
		Intent step2 = shadowOf(app).getNextStartedActivity();
		assertEquals(IdentifyNumPage.class.getName(), step2.getComponent().getClassName());
		assertEquals(phone, step2.getStringExtra("phone"));
		assertTrue(page.isFinishing());

		Activity code = Host.open(step2);
		// The code sent when the code step opened. A later resend replaces it.
		String first = BackendServer.lastSmsCode(phone);
		// With the code field empty, the check happens on the screen, so there is no wait.
		click(code, R.id.btn_submit, 0);
		assertEquals(app.getString(R.string.smssdk_write_identify_code), toast());
		click(code, R.id.btn_sounds, 1000);
		assertEquals("发送成功", toast());
		String second = BackendServer.lastSmsCode(phone);
		// Builds two wrong codes that always differ from the valid one. "000000" is used unless
		// that is the current code, in which case "111111" is used. The earlier code is used
		// unless the resend repeated it, in which case "x" is used. This shows that both an
		// arbitrary code and the replaced code are refused.
		for (String wrong : new String[] {"000000".equals(second) ? "111111" : "000000", first.equals(second) ? "x" : first}) {
			fill(code, R.id.et_put_identify, wrong);
			click(code, R.id.btn_submit, 1000);
			assertEquals("验证码错误", toast());
		}
		// Only the latest code is accepted, and the new account can then sign in.
		fill(code, R.id.et_put_identify, second);
		click(code, R.id.btn_submit, 1000);
		assertEquals(app.getString(R.string.register_success), toast());
		assertTrue(code.isFinishing());
		assertTrue(signIn(phone, PASSWORD).isFinishing());
	}

	@Test // the single form checks its input, registers, and refuses a phone already known
	public void registerOnOneForm() {
		Activity form = Host.open(new Intent(app, RegisterActivity.class));
		String phone = newPhone();
		String[][] cases = {{"", PASSWORD, app.getString(R.string.user_pwd_or_account_null)},
				{"12345", PASSWORD, app.getString(R.string.user_phone_false)},
				{phone, "12", app.getString(R.string.user_password_limit)},
				{USER, PASSWORD, "该手机号已注册"}};
		for (String[] c : cases) {
			fill(form, R.id.et_userName, c[0]);
			fill(form, R.id.et_password, c[1]);
			click(form, R.id.btn_next, 1000);
			assertEquals(c[2], toast());
		}
		// None of the refused rows closed the form, so the final valid submit runs on the same
		// screen.
		assertFalse(form.isFinishing());
		fill(form, R.id.et_userName, phone);
		fill(form, R.id.et_password, PASSWORD);
		click(form, R.id.btn_next, 1000);
		assertEquals(app.getString(R.string.register_success), toast());
		assertTrue(form.isFinishing());
		assertTrue(signIn(phone, PASSWORD).isFinishing());
	}

	@Test // phone, SMS code and new password; the new password logs in, the old one not
	public void resetForgottenPassword() {
		String phone = register();
		Activity miss = Host.open(new Intent(app, MissPasswordActivity.class));
		String[][] cases = {{"", app.getString(R.string.smssdk_write_mobile_phone)},
				{"138", app.getString(R.string.smssdk_write_right_mobile_phone)}, {newPhone(), "该手机号未注册"}};
		for (String[] c : cases) {
			fill(miss, R.id.et_userName, c[0]);
			click(miss, R.id.btn_next, 1000);
			assertEquals(c[1], toast());
		}
		// The phone is entered with a space after the prefix, for example "139 00000042". The
		// step-two extra must still equal the plain phone, so the space is removed.
		fill(miss, R.id.et_userName, phone.substring(0, 3) + " " + phone.substring(3));
		click(miss, R.id.btn_next, 1000);
		Intent step2 = shadowOf(app).getNextStartedActivity();
		assertEquals(MissIdentifyNumPage.class.getName(), step2.getComponent().getClassName());
		assertEquals(phone, step2.getStringExtra("phone"));

		Activity reset = Host.open(step2);
		click(reset, R.id.btn_sounds, 1000);
		assertEquals("发送成功", toast());
		String sms = BackendServer.lastSmsCode(phone);
		// Goes from an empty code, to an empty, short or spaced new password, to a wrong code. The
		// wrong code is built the same way as in the registration test.
		String[][] checks = {{"", "abc123", app.getString(R.string.smssdk_write_identify_code)},
				{sms, "", app.getString(R.string.miss_new_pwd_is_null)}, {sms, "12", app.getString(R.string.user_password_limit)},
				{sms, "abc 123", app.getString(R.string.user_pwd_limit)},
				{"000000".equals(sms) ? "111111" : "000000", "abc123", "验证码错误"}};
		for (String[] c : checks) {
			fill(reset, R.id.et_put_identify, c[0]);
			fill(reset, R.id.et_put_pwd, c[1]);
			click(reset, R.id.btn_submit, 1000);
			assertEquals(c[2], toast());
		}
		fill(reset, R.id.et_put_identify, sms);
		fill(reset, R.id.et_put_pwd, "abc123");
		click(reset, R.id.btn_submit, 1000);
		assertEquals(app.getString(R.string.miss_handle_forgot_success), toast());
		assertTrue(reset.isFinishing());
		// After the reset, the old password leaves the login screen open and the new one closes
		// it.
		assertFalse(signIn(phone, PASSWORD).isFinishing());
		assertTrue(signIn(phone, "abc123").isFinishing());
	}

	@Test // S8, S9: pick a city, search, bind a community as a visitor; the next login is a visitor's
	public void chooseCityThenBindAsVisitor() {
		String phone = register();
		signIn(phone, PASSWORD);
		next();
		Activity choose = Host.open(new Intent(app, ChooseCommunityActivity.class));
		Host.run(1000);
		choose.findViewById(R.id.txt_city).performClick();
		// The city screen is started for a result, so it is read from the choosing activity's own
		// queue, not the application's.
		Intent pick = shadowOf(choose).getNextStartedActivityForResult().intent;
		assertEquals(ChooseCityActivity.class.getName(), pick.getComponent().getClassName());
		Activity city = Host.open(pick);
		Host.run(1000);
		// The city grid starts with two entries, and the padded search " 上海 " matches exactly one.
		assertEquals(2, ((android.widget.GridView) city.findViewById(R.id.gv_city)).getCount());
		fill(city, R.id.et_search, " 上海 ");
		click(city, R.id.btn_search, 1000);
		ListView cities = city.findViewById(R.id.lv);
		assertEquals(1, cities.getCount());
		shadowOf(cities).performItemClick(0);
		assertEquals(10010, shadowOf(city).getResultCode());
		// Robolectric does not deliver activity results, so the city screen's result code and
		// intent are handed to the choosing screen by hand.
		shadowOf(choose).receiveResult(pick, 10010, shadowOf(city).getResultIntent());
		Host.run(1000);
		assertEquals("上海市", ((TextView) choose.findViewById(R.id.txt_city)).getText().toString());
		ListView list = choose.findViewById(R.id.lv);
		assertEquals(1, list.getCount());

		fill(choose, R.id.et_search, "不存在");
		click(choose, R.id.btn_search, 1000);
		// A name that matches nothing empties the list. A partial name brings back the one
		// community.
		assertEquals(0, list.getCount());
		fill(choose, R.id.et_search, "浦江");
		click(choose, R.id.btn_search, 1000);
		assertEquals(1, list.getCount());
		shadowOf(list).performItemClick(0);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		// Choosing the visitor option in the row's popup binds the community, starts the main
		// screen and closes the choice.
		popup.getContentView().findViewById(R.id.txt_commCasualUser).performClick();
		Host.run(1000);
		assertEquals(MainActivity.class.getName(), next());
		assertTrue(choose.isFinishing());
		signIn(phone, PASSWORD);
		// The later sign-in reflects the visitor binding through isFlagTwo.
		assertTrue(MyApplication.isFlagTwo());
		Activity main = Host.open(shadowOf(app).getNextStartedActivity()); // the bound community has no cards
		Host.run(1500);
		assertFalse(main.isFinishing());
		// The main screen must not send a bound user back to the community choice.
		for (String n = next(); n != null; n = next()) {
			assertFalse(ChooseCommunityActivity.class.getName().equals(n));
		}
	}

	@Test // opened with a city (from the community settings), a tap returns the community
	public void chooseCommunityOfGivenCity() {
		Host.login();
		next();
		// Given a cityName extra, the screen lists that city's communities and works as a picker
		// that returns its choice.
		Activity choose = Host.open(new Intent(app, ChooseCommunityActivity.class).putExtra("cityName", "北京市"));
		Host.run(1000);
		ListView list = choose.findViewById(R.id.lv);
		assertEquals(2, list.getCount());
		// In this mode, tapping the city label starts no city screen.
		choose.findViewById(R.id.txt_city).performClick();
		assertNull(next());
		shadowOf(list).performItemClick(1);
		// The tapped second row comes back as result code 1001 with its commId, "C002".
		assertEquals(1001, shadowOf(choose).getResultCode());
		assertEquals("C002", shadowOf(choose).getResultIntent().getStringExtra("commId"));
	}

	@Test // the name is checked, sent, and kept
	public void changeUserName() {
		String phone = register();
		signIn(phone, PASSWORD);
		Activity edit = Host.open(new Intent(app, UpUserNameActivity.class));
		// A new account's name field starts as the phone number.
		assertEquals(phone, ((EditText) edit.findViewById(R.id.ed_userName)).getText().toString());
		// The two inputs are blank spaces and a name that is too short. Both are refused on the
		// screen, so the clicks don't wait.
		String[][] cases = {{"  ", app.getString(R.string.user_name_is_null)}, {"a1", app.getString(R.string.user_name_limit)}};
		for (String[] c : cases) {
			fill(edit, R.id.ed_userName, c[0]);
			click(edit, R.id.btn_save, 0);
			assertEquals(c[1], toast());
		}
		fill(edit, R.id.ed_userName, "李四");
		click(edit, R.id.btn_save, 1000);
		assertTrue(edit.isFinishing());
		assertEquals("李四", MyApplication.getUserName());
		signIn(phone, PASSWORD);
		// The name is sent to the server, so a fresh sign-in loads it again.
		assertEquals("李四", MyApplication.getUserName());
	}
}
