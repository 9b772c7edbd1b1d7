/*
 * Exercises the account screens against the backend server, logging in before each test. Areas
 * covered: profile and avatar upload (including an unknown token and no network), the delivery
 * address list, form and picking, settings (version check, car-lock switch, logout), message
 * settings, password change, feedback and about. Outcomes are read from on-screen text, toasts,
 * saved preferences, started intents and the commands the server recorded.
 */
package net.brilator.smartcommunity.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import cn.jpush.android.api.JPushInterface;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.SlideSwitch;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.ui.account.AboutActivity;
import net.brilator.smartcommunity.ui.account.DeliveryAddActivity;
import net.brilator.smartcommunity.ui.account.DeliveryAddressActivity;
import net.brilator.smartcommunity.ui.account.FeedBackActivity;
import net.brilator.smartcommunity.ui.account.MessageSettingActivity;
import net.brilator.smartcommunity.ui.account.PersonInformationActivity;
import net.brilator.smartcommunity.ui.account.SettingActivity;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountBase {

	/**
	 * The rows live in the ListView inside the pull-to-refresh wrapper.
	 */
	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
	}

	/**
	 * Returns the first row whose name field equals name, or -1 when none does; tests use -1 to
	 * prove a row is gone.
	 */
	static int find(ListView lv, String name) {
		for (int i = 0; i < lv.getCount(); i++) {
			if (name.equals(text(row(lv, i), R.id.txt_name))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * A down and an up at the same point, sent straight to the view, act as a tap that flips the
	 * switch. The clock then runs so any request it sends can finish.
	 */
	static void slide(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		run(1500);
	}

	/**
	 * Reads a saved string through the app's preference helper.
	 */
	static String pref(String key) {
		return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString(key);
	}

	/** Opens the avatar picker and taps camera or gallery; the crop step is to write its picture to crop. */
	static Intent pickAvatar(Activity a, int button, File crop) throws Exception {
		// the device writes the crop where the screen asks; this host has no /sdcard, so the target is a temp file
		java.lang.reflect.Field f = PersonInformationActivity.class.getDeclaredField("cropOutputUri");
		f.setAccessible(true);
		// Must be set before the picker opens, because the pick and crop intents carry this URI as
		// their output.
		f.set(a, Uri.fromFile(crop));
		click(a, R.id.lay_frame);
		// The avatar choices sit in a popup window, so the button is found in the latest popup's
		// content.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		return next();
	}

	@Test
	public void personInfoAndAvatarUpload() throws Exception {
		login(ME);
		Activity a = open(in(PersonInformationActivity.class));
		assertEquals(ME, text(a.getWindow().getDecorView(), R.id.tv_phone));
		assertEquals("王五", text(a.getWindow().getDecorView(), R.id.tv_name));
		File crop = new File(a.getCacheDir(), "crop.jpg");
		// Bytes unique to this run, so the final download proves that this upload is behind the
		// stored icon URL.
		byte[] picture = ("avatar " + System.nanoTime()).getBytes();
		Files.write(crop.toPath(), picture);
		Intent camera = pickAvatar(a, R.id.btn_camera, crop);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera result comes back with an empty intent, and the screen then starts a crop
		// step aimed at the crop file.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent cropping = next();
		assertEquals(Uri.fromFile(crop), cropping.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Finishing the crop makes the screen upload the crop file; 2000 ms lets the request and
		// its answer arrive.
		shadowOf(a).receiveResult(cropping, Activity.RESULT_OK, new Intent());
		run(2000);
		String icon = pref("userIcon");
		// The saved icon must point at the backend and serve exactly the bytes written to the crop
		// file.
		assertTrue(icon.startsWith(server().baseUrl()));
		assertArrayEquals(picture, new URL(icon).openStream().readAllBytes());
	}

	@Test
	public void avatarUploadWithoutNetworkOrLogin() throws Exception {
		login(ME);
		Activity a = open(in(PersonInformationActivity.class));
		File crop = new File(a.getCacheDir(), "crop.jpg");
		Files.write(crop.toPath(), "avatar".getBytes());
		// On the gallery path the pick intent itself already asks for output into the crop file.
		Intent pick = pickAvatar(a, R.id.btn_photo, crop);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(Uri.fromFile(crop), pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// Kept so the test can show that a failed upload leaves the saved icon unchanged.
		String icon = pref("userIcon");
		// With a token the server does not accept, the upload must end in the login-timeout toast
		// and a start of the login screen.
		MyApplication.setToken("expired");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent());
		run(2000);
		assertEquals(a.getString(R.string.app_login_timeout_re), toast());
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertEquals(icon, pref("userIcon"));
		// With no active network the upload is refused at once: the network toast is checked right
		// after the result, with no clock run.
		shadowOf(a.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		shadowOf(a).receiveResult(pickAvatar(a, R.id.btn_photo, crop), Activity.RESULT_OK, new Intent());
		assertEquals(a.getString(R.string.rechargeable_network), toast());
	}

	@Test
	public void addressAddEditDefaultDelete() {
		login(ME);
		Activity addresses = open(in(DeliveryAddressActivity.class));
		// The list loads asynchronously, so the clock runs before the add button is used.
		run(1500);
		click(addresses, R.id.btn_add);
		Intent started = next();
		Activity form = open(started);
		set(form, R.id.et_delivery_name, "李雷");
		set(form, R.id.et_delivery_phone, "13712345678");
		set(form, R.id.et_delivery_detail, "海淀路5号");
		// The region field opens a picker screen rather than taking typed text.
		click(form, R.id.tv_delivery_address);
		Intent region = next();
		Activity picker = open(region);
		run(1500);
		ListView lv = (ListView) picker.findViewById(R.id.lv_value);
		// Two taps on the first entry choose province and then city, after which the title asks
		// for a district; the second district is then chosen.
		tap(lv, 0);
		tap(lv, 0);
		assertEquals(picker.getString(R.string.delivery_choice_district), text(picker.getWindow().getDecorView(), R.id.tv_title));
		tap(lv, 1);
		// The picker's result goes back to the form, which joins province, city and district into
		// the region field.
		back(picker, region, form);
		assertEquals("北京市北京市海淀区", text(form.getWindow().getDecorView(), R.id.tv_delivery_address));
		click(form, R.id.btn_save);
		// Saving finishes the form; handing its result to the list makes it reload and show the
		// new row.
		back(form, started, addresses);
		ListView rows = list(addresses);
		View added = row(rows, find(rows, "李雷"));
		assertEquals("北京市北京市海淀区海淀路5号", text(added, R.id.txt_address));
		// A newly added address does not start as the default.
		assertFalse(((RadioButton) added.findViewById(R.id.rdo_address)).isChecked());

		// The row's edit action opens the same form in edit mode, which the title shows.
		added.findViewById(R.id.txt_update).performClick();
		started = next();
		form = open(started);
		assertEquals(form.getString(R.string.delivery_alter), text(form.getWindow().getDecorView(), R.id.tv_title));
		set(form, R.id.et_delivery_detail, "海淀路6号");
		click(form, R.id.btn_save);
		back(form, started, addresses);
		// row() rebuilds views from the adapter, so the same ListView shows the reloaded, edited
		// text.
		added = row(rows, find(rows, "李雷"));
		assertEquals("北京市北京市海淀区海淀路6号", text(added, R.id.txt_address));

		// Choosing this row as default unchecks the previous default. The full address is saved as
		// the UserAddress preference.
		added.findViewById(R.id.rdo_address).performClick();
		run(1500);
		assertTrue(((RadioButton) row(rows, find(rows, "李雷")).findViewById(R.id.rdo_address)).isChecked());
		assertFalse(((RadioButton) row(rows, find(rows, "王五")).findViewById(R.id.rdo_address)).isChecked());
		assertEquals("北京市北京市海淀区海淀路6号", pref("UserAddress"));

		// Delete asks for confirmation first; ok() confirms it and runs the clock so the list
		// reloads.
		row(rows, find(rows, "李雷")).findViewById(R.id.txt_del).performClick();
		ok();
		assertEquals(-1, find(rows, "李雷"));
		// Outside pick mode, tapping a row leaves the list open, unlike the order case below.
		tap(rows, find(rows, "王五"));
		assertFalse(addresses.isFinishing());
	}

	@Test
	public void addressPickedForOrder() {
		login(ME);
		// A flags value of 1 puts the list in pick mode. Tapping a row returns that address and
		// finishes the screen, and the flag is reset to an empty string.
		PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).saveString("flags", "1");
		Activity addresses = open(in(DeliveryAddressActivity.class));
		run(1500);
		tap(list(addresses), find(list(addresses), "王五"));
		assertTrue(addresses.isFinishing());
		assertEquals("阳光路2号", ((AddressListInfo) shadowOf(addresses).getResultIntent().getSerializableExtra("addressInfo")).detailAddress);
		assertEquals("", pref("flags"));
	}

	@Test
	public void addressFormChecks() {
		login(ME);
		Activity form = open(in(DeliveryAddActivity.class));
		// Each step fills name and phone, saves, and expects the toast for the first failing
		// check. In order these are: empty name, a one-letter name, empty phone, a seven-digit
		// phone, then an empty region.
		String[][] steps = {{"", "", "", "delivery_name_is_null"}, {"L", "", "", "user_name_limit"}, {"李雷", "", "", "delivery_phone_is_null"},
				{"李雷", "1371234", "", "delivery_phone_is_fail"}, {"李雷", "13712345678", "", "delivery_address_is_null"}};
		for (String[] s : steps) {
			set(form, R.id.et_delivery_name, s[0]);
			set(form, R.id.et_delivery_phone, s[1]);
			click(form, R.id.btn_save);
			// The key serves both as the assertion message and as the string resource name looked
			// up at run time.
			assertEquals(s[3], form.getString(form.getResources().getIdentifier(s[3], "string", form.getPackageName())), toast());
		}
		set(form, R.id.tv_delivery_address, "北京市北京市朝阳区");
		// With a region set, only the empty detail field still fails, and the form stays open.
		click(form, R.id.btn_save);
		assertEquals(form.getString(R.string.delivery_detail_is_null), toast());
		assertFalse(form.isFinishing());
	}

	@Test
	public void settingsCarLockSwitchAndQuit() {
		login(ME);
		Activity s = open(in(SettingActivity.class));
		run(1500);
		// With installed version code 0, the check shows the version string formatted with 1.0;
		// with code 1 it shows the up-to-date string.
		shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionCode = 0;
		click(s, R.id.setting_version_update);
		assertEquals(s.getString(R.string.setting_version, "1.0"), text(s.getWindow().getDecorView(), R.id.settting_version));
		shadowOf(s.getPackageManager()).getInternalMutablePackageInfo(s.getPackageName()).versionCode = 1;
		click(s, R.id.setting_version_update);
		assertEquals(s.getString(R.string.version_isNew), text(s.getWindow().getDecorView(), R.id.settting_version));
		// The car-lock row is shown for this owner.
		assertEquals(View.VISIBLE, s.findViewById(R.id.setting_car_lock).getVisibility());
		SlideSwitch lock = (SlideSwitch) s.findViewById(R.id.slide_lock);
		// The seed state of the switch is not assumed; every expected value follows from its state
		// before the slide.
		boolean was = lock.isOpen();
		slide(lock);
		assertEquals(!was, lock.isOpen());
		// The last command the server recorded must be this user's car-lock config. isAuto is 1
		// when the switch was open before the slide and 0 otherwise, and that same value is saved
		// under carLockConfig; for example, open before gives 1 in both places.
		String sent = server().commands().get(server().commands().size() - 1);
		assertTrue(sent, sent.startsWith("carLockConfig") && sent.contains(ME) && sent.contains("\"isAuto\":" + (was ? 1 : 0)));
		assertEquals(was ? 1 : 0, PreferenceHelper.getInstance(s).getInt("carLockConfig", -1));
		// Quitting asks for confirmation; after ok() the user is logged out and settings is
		// finishing.
		click(s, R.id.tv_quit);
		ok();
		assertFalse(MyApplication.isLoggedIn());
		assertTrue(s.isFinishing());
	}

	@Test
	public void messageSettings() {
		login(ME);
		Activity m = open(in(MessageSettingActivity.class));
		SlideSwitch receive = (SlideSwitch) m.findViewById(R.id.slide_receive), sound = (SlideSwitch) m.findViewById(R.id.slide_audio_remind);
		// Turning receive off stops push and saves receiverMsg as false. Sound then turns on,
		// receive turned back on restarts push, and a second slide turns sound off and saves
		// receiveAudioRemind as false.
		slide(receive);
		assertFalse(receive.isOpen());
		assertTrue(JPushInterface.isPushStopped(m));
		assertFalse(PreferenceHelper.getInstance(m).getBoolean("receiverMsg", true));
		slide(sound);
		assertTrue(sound.isOpen());
		slide(receive);
		assertFalse(JPushInterface.isPushStopped(m));
		slide(sound);
		assertFalse(sound.isOpen());
		assertFalse(PreferenceHelper.getInstance(m).getBoolean("receiveAudioRemind", true));
	}

	@Test
	public void changePassword() {
		// A separate seed user, so changing its password leaves the user the other tests log in
		// with untouched.
		String user = "13900000103";
		login(user);
		Activity s = open(in(SettingActivity.class));
		click(s, R.id.setting_update_password);
		Activity p = open(next());
		// Steps in check order: empty old password, a confirmation that does not match, a space in
		// the new password, a five-character password, and a wrong old password. The
		// wrong-password case expects a literal message rather than a string resource.
		String[][] steps = {{"", "654321", "654321", "change_password_null"}, {"123456", "654321", "654322", "change_password_new"},
				{"123456", "6543 1", "6543 1", "user_pwd_limit"}, {"123456", "65432", "65432", "user_password_limit"},
				{"111111", "654321", "654321", null}};
		for (String[] step : steps) {
			set(p, R.id.modification_old_password, step[0]);
			set(p, R.id.modification_new_password, step[1]);
			set(p, R.id.modification_notarize_new_password, step[2]);
			click(p, R.id.btn_save);
			assertEquals(step[3] == null ? "原密码错误" : p.getString(p.getResources().getIdentifier(step[3], "string", p.getPackageName())), toast());
		}
		set(p, R.id.modification_old_password, "123456");
		// Only the old password was corrected; the new and confirmation fields still hold 654321
		// from the last step, so this save succeeds.
		click(p, R.id.btn_save);
		assertEquals(p.getString(R.string.change_password_success), toast());
		// Success logs the user out, finishes both settings and the form, and starts login;
		// logging in with the new password then works.
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(s.isFinishing() && p.isFinishing());
		assertFalse(MyApplication.isLoggedIn());
		Activity l = open(in(LoginActivity.class));
		set(l, R.id.et_user_name, user);
		set(l, R.id.et_user_pwd, "654321");
		click(l, R.id.btn_login);
		assertTrue(MyApplication.isLoggedIn());
	}

	@Test
	public void feedbackAndAbout() {
		login(ME);
		Activity f = open(in(FeedBackActivity.class));
		click(f, R.id.btn_feedback_submit);
		assertEquals(f.getString(R.string.feedback_content_null), toast());
		set(f, R.id.et_feedback, "电梯太慢");
		// Four typed characters leave 296 in the remaining-count text, so the counter starts from
		// 300.
		assertEquals(f.getString(R.string.feedback_input_limit, 296), text(f.getWindow().getDecorView(), R.id.tv_surplus));
		click(f, R.id.btn_feedback_submit);
		assertEquals("反馈已提交", toast());
		assertTrue(f.isFinishing());
		Activity about = open(in(AboutActivity.class));
		// The about text shows the app version and the server base URL the app is pointed at.
		assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).contains("1.0"));
		assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).contains(server().baseUrl()));
	}
}
