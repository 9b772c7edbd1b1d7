/*
 * Robolectric tests that drive the visitor and door screens the way a user would. They cover
 * inviting a guest and checking the door passwords, QR code and shared image that come back,
 * opening a visit record's detail, showing a lock card's door codes, picking a Bluetooth device,
 * and typing on the gate keypad. Each test builds its activities, clicks real views, then asserts
 * on view text, visibility, toasts, popup contents and the intents the screens start. share takes
 * the next started activity from the shadow's queue, so it must be called right after the click
 * that shares.
 */
package net.brilator.smartcommunity.paya;

import static net.brilator.smartcommunity.paya.CardTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brinelin.library.common.DateUtils;
import com.brinelin.library.widget.SlideSwitch;
import com.brinelin.library.widget.pullRefresh.PullToRefreshExpandListView;
import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.bluetooth.BluetoothMainActivity;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.ui.card.GuestAuthorizedActivity;
import net.brilator.smartcommunity.ui.card.MyVistorRecordListActivity;
import net.brilator.smartcommunity.ui.card.OpenGateActivity;
import net.brilator.smartcommunity.ui.card.QRCodeLockActivity;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorDoorTest extends Host {

	/**
	 * The cast throws ClassCastException if the id belongs to a view that is not an EditText.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Checks that the last share went out through a chooser, and returns the local path of the
	 * file that was sent.
	 */
	static String share(Activity a) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String path = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString().replace("file://", "");
		// File.length() returns 0 both for a missing file and for an empty one, so this one check
		// fails in either case.
		assertTrue(path, new File(path).length() > 0);
		return path;
	}

	@Test
	public void inviteAVisitorShowsQrCodeAndDoorPasswords() {
		home();
		// Reads the first entry of MyApplication.getCommunities(), so at least one community must
		// already be loaded; home() runs first.
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), GuestAuthorizedActivity.class)
				.putExtra("community", com.baoyz.pg.a.a(MyApplication.getCommunities().get(0))));
		assertEquals("阳光花园", text(a, R.id.tv_community_name));
		type(a, R.id.et_guest_name, "王小红");
		type(a, R.id.et_guest_phone, "13700000202");
		a.findViewById(R.id.rdb_female).performClick();
		((SlideSwitch) a.findViewById(R.id.slideBtn)).setState(true);
		// The switch is on and no plate has been typed yet, so the create tap must be refused with
		// the plate-missing string before the plate is filled in.
		a.findViewById(R.id.btn_create).performClick();
		assertEquals(a.getString(R.string.lock_authorized_platenumber_is_null), ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_guest_car, "京F40001");
		a.findViewById(R.id.btn_create).performClick();
		run(1000);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View result = popup.getContentView();
		String shown = texts(result);
		// The popup text must hold two door passwords of exactly six digits each, then the guest,
		// then today's date as DateUtils.formatCalendar formats it. (?s) lets .* cross line
		// breaks, and \\| matches a literal pipe between the pieces.
		assertTrue(shown, shown.matches("(?s).*东门：\\d{6}\\|西门：\\d{6}\\|.*访客：王小红 \\|.*来访时间：" + DateUtils.formatCalendar(Calendar.getInstance()) + "\\|.*"));
		assertNotNull(((ImageView) result.findViewById(R.id.im_qrcode)).getDrawable());
		result.findViewById(R.id.tv_share).performClick();
		// The invite's share must produce a non-empty file ending in qrcode/qrcode.jpg.
		assertTrue(share(a).endsWith("qrcode/qrcode.jpg"));
		a.findViewById(R.id.im_title_right).performClick();
		// The title bar's right icon starts the record list, and the new guest must appear in it
		// once loading has run.
		Activity records = open(shadowOf(a).getNextStartedActivity());
		run(1000);
		assertTrue(texts(records.findViewById(R.id.lv_refreshExpandListView)).contains("王小红"));
	}

	@Test
	public void visitorRecordsOpenTheVisitDetail() {
		home();
		Activity a = start(MyVistorRecordListActivity.class);
		run(1000);
		ExpandableListView list = (ExpandableListView) ((PullToRefreshExpandListView) a.findViewById(R.id.lv_refreshExpandListView)).getRefreshableView();
		int g = 0;
		// The loop has no upper bound, so the loaded records must include a group keyed
		// 2016-03-05.
		while (!"2016-03-05".equals(list.getExpandableListAdapter().getGroup(g))) {
			g++;
		}
		list.expandGroup(g);
		run(100);
		// A child row is clicked by its flat position. getPackedPositionForChild(g, 0) packs group
		// and child, and getFlatListPosition turns that into a row index, which only exists
		// because the group was expanded first.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0);
		Activity detail = open(shadowOf(a).getNextStartedActivity());
		assertEquals("王小明", text(detail, R.id.tv_guest_name));
		assertEquals("13700000201", text(detail, R.id.tv_guest_phone));
		assertEquals("京E30001", text(detail, R.id.tv_guest_car));
		assertEquals("2016-03-05", text(detail, R.id.tv_visiting_time));
		detail.findViewById(R.id.im_qrcode).performClick();
		run(100);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertTrue(texts(popup.getContentView()).contains("东门：135790|"));
		popup.getContentView().findViewById(R.id.tv_share).performClick();
		// Unlike the invite's .jpg, the saved code for this record ends in qrcode_901 with no
		// extension.
		assertTrue(share(detail).endsWith("qrcode/qrcode_901"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("二维码已保存到"));
	}

	@Test
	public void lockCardOpensDoorsByFlashingTheirCode() {
		home();
		// The first card of the first community must be a LockCardInfo, otherwise the cast throws.
		LockCardInfo card = (LockCardInfo) MyApplication.getCommunities().get(0).cards.get(0);
		// Built with a controller instead of open so that the test can later drive pause, stop and
		// destroy itself.
		ActivityController<QRCodeLockActivity> screen = Robolectric.buildActivity(QRCodeLockActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), QRCodeLockActivity.class).putExtra("lockCardInfo", card)).setup();
		Activity a = screen.get();
		// Brightness 1f is full brightness while codes are on screen. The -1f checked after
		// destroy is BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to the system.
		assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0);
		assertNotNull(((ImageView) a.findViewById(R.id.img_qrCode3)).getDrawable());
		GridView doors = (GridView) a.findViewById(R.id.gridView);
		View qr = a.findViewById(R.id.lay_qrcode);
		assertEquals(View.VISIBLE, doors.getVisibility());
		assertEquals("密码:2468", text(doors.getAdapter().getView(0, null, doors), R.id.txt_pwd));
		assertEquals(View.GONE, a.findViewById(R.id.lay_openDoor).getVisibility());
		// Clicking door 1 shows the code layout. Clicking door 0 hides it, and the test expects it
		// back after run(1000).
		doors.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, qr.getVisibility());
		doors.performItemClick(null, 0, 0);
		assertEquals(View.GONE, qr.getVisibility());
		run(1000);
		assertEquals(View.VISIBLE, qr.getVisibility());
		screen.pause().stop().destroy();
		assertEquals(-1f, a.getWindow().getAttributes().screenBrightness, 0);
		// Cuts the same card object down to its first door. The screen should then hide the grid
		// and show that door's name directly.
		card.doorInfos = card.doorInfos.subList(0, 1);
		Activity one = open(new Intent(RuntimeEnvironment.getApplication(), QRCodeLockActivity.class).putExtra("lockCardInfo", card));
		assertEquals(View.GONE, one.findViewById(R.id.gridView).getVisibility());
		assertEquals("东门", text(one, R.id.tv_name));
		// Started with no lockCardInfo extra, so both the door layout and the grid must stay
		// hidden.
		Activity none = start(QRCodeLockActivity.class);
		assertEquals(View.GONE, none.findViewById(R.id.lay_openDoor).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.gridView).getVisibility());
	}

	@Test
	public void bluetoothScreenShowsTheChosenDevice() {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		// Bluetooth is disabled, so the screen's first step must be an ACTION_REQUEST_ENABLE
		// request for a result.
		shadowOf(bluetooth).setEnabled(false);
		Activity a = start(BluetoothMainActivity.class);
		Intent enable = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
		// Answering RESULT_OK to that request makes the screen start the device picker, also for a
		// result.
		shadowOf(a).receiveResult(enable, Activity.RESULT_OK, null);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity devices = open(pick);
		BluetoothDevice door = bluetooth.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(door).setName("门禁");
		// An ACTION_FOUND broadcast carrying the device stands in for discovery. After run(200)
		// the picker's list must show the device's name.
		devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, door));
		run(200);
		// The list is found as the first child of the content view, not by id.
		ListView list = (ListView) ((ViewGroup) devices.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("门禁", text(list.getChildAt(0), R.id.tv_deviceName));
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The picker's result code and intent are passed back by hand, since the shadows do not
		// deliver results between the two activities.
		shadowOf(a).receiveResult(pick, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
		assertEquals("门禁\n00:11:22:33:44:55", ((android.widget.TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
		// Cancelling a pick must finish the main screen.
		shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void gateKeypadTypesAndClearsTheNumber() {
		Activity a = start(OpenGateActivity.class);
		GridView keys = (GridView) a.findViewById(R.id.gv_number);
		// Grid positions 0, 1 and 9 must append the digits 1, 2 and 0 in that order, giving 120.
		for (int k : new int[] {0, 1, 9}) {
			keys.performItemClick(keys.getChildAt(k), k, k);
		}
		assertEquals("120", text(a, R.id.et_gate_number));
		// Clear removes only the last digit, so 120 becomes 12.
		a.findViewById(R.id.tv_clear).performClick();
		assertEquals("12", text(a, R.id.et_gate_number));
		a.findViewById(R.id.view_close).performClick();
		assertTrue(a.isFinishing());
	}
}
