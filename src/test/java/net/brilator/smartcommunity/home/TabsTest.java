/*
 * Walks the main screen's other entry points after logging in with HomeTest.main. These are
 * property notices paging, the message centre and a notice's detail, the services tab's merchant
 * and convenience pages, the ad web page, the scan tab decoding generated QR codes, the circles
 * tab, and the account tab's counts. Tabs are switched by checking a RadioGroup child, while
 * fragment views are looked up by the same index in main.fragments, so the tab order must match
 * the fragment order. Many checks read private fields by reflection or read the next started
 * intent.
 */
package net.brilator.smartcommunity.home;

import static net.brilator.smartcommunity.home.HomeTest.main;
import static net.brilator.smartcommunity.home.HomeTest.next;
import static net.brilator.smartcommunity.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.camera.CameraManager;

import java.util.Arrays;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.index.PropertyMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends Host {

	/**
	 * Checking the child's id fires the group's change listener. The wait lets the tab load its
	 * data.
	 */
	static void tab(MainActivity main, int index) {
		RadioGroup tabs = main.findViewById(R.id.rg_tab);
		tabs.check(tabs.getChildAt(index).getId());
		run(1500);
	}

	/**
	 * Looks up id in the view of fragment tab. This throws if that fragment has no view yet.
	 */
	static View view(MainActivity main, int tab, int id) {
		return main.fragments.get(tab).getView().findViewById(id);
	}

	@Test
	public void propertyNoticesPageAndReloadOnReturn() {
		MainActivity main = main(HomeTest.OWNER2);
		((GridView) main.findViewById(R.id.gv_services)).performItemClick(null, 0, 0);
		// Built through an ActivityController so the test can pause and resume it later.
		ActivityController<PropertyMsgActivity> screen = Robolectric.buildActivity(PropertyMsgActivity.class, next()).setup();
		run(1000);
		assertEquals("物业通知", text(screen.get().findViewById(R.id.tv_title)));
		PullToRefreshListView pull = screen.get().findViewById(R.id.pull_refreshView);
		ListView list = pull.getRefreshableView();
		// The first page holds 20 notices, newest first.
		assertEquals(20, list.getCount());
		assertEquals("绿地公告21", text(list.getChildAt(0).findViewById(R.id.tv_title)));
		// Scrolls to the last row and reports an idle scroll state to ask for the next page. With
		// 21 notices, the first pass loads the last one, and the list ends at 21 with hasMoreData
		// false.
		for (int i = 0; i < 2; i++) {
			list.setSelection(list.getCount() - 1);
			run(300);
			pull.onScrollStateChanged(list, 0);
			run(1000);
		}
		assertEquals(21, list.getCount());
		assertFalse((boolean) getField(pull, "hasMoreData"));
		// Pausing and resuming reloads from the first page, so the count drops back to 20.
		screen.pause().resume();
		run(1000);
		assertEquals(20, list.getCount());
	}

	@Test
	public void messageCentreAndNoticeDetail() {
		MainActivity main = main(USER);
		main.findViewById(R.id.im_title_right).performClick();
		Activity messages = open(next());
		run(1000);
		assertEquals("消息中心", text(messages.findViewById(R.id.tv_title)));
		// The list is the private mListView of the private currentFragment.
		ListView list = getField(getField(messages, "currentFragment"), "mListView");
		assertEquals(2, list.getCount());
		list.getChildAt(0).findViewById(R.id.lay_msg).performClick();
		Activity detail = open(next());
		// The detail title is read from the private titleView2 field.
		assertEquals("车辆异常通知", text(getField(detail, "titleView2")));
		assertEquals("2016-03-05 09:00:00", text(detail.findViewById(R.id.tv_date)));
		assertEquals(2, ((ListView) detail.findViewById(R.id.lv_photo)).getCount());
	}

	@Test // a car notice that comes without a plate number still shows its row
	public void carNoticeWithoutPlateIsListed() {
		MainActivity main = main(HomeTest.OWNER2);
		main.findViewById(R.id.im_title_right).performClick();
		Activity messages = open(next());
		run(1000);
		ListView list = getField(getField(messages, "currentFragment"), "mListView");
		assertEquals(1, list.getCount());
		assertEquals("车辆异常通知", text(list.getChildAt(0).findViewById(R.id.tv_title)));
	}

	@Test
	public void servicesTabOpensCarWashMerchant() {
		MainActivity main = main(USER);
		tab(main, 1);
		assertEquals("阳光花园", text(view(main, 1, R.id.txt_commName)));
		assertEquals("阳光花园1101", text(view(main, 1, R.id.txt_address)));
		((GridView) view(main, 1, R.id.gv_services)).performItemClick(null, 7, 7);
		run(1000);
		Intent shop = next();
		assertEquals("M001", shop.getStringExtra("merchantNum"));
		assertEquals("便民超市", shop.getStringExtra("merchantName"));
	}

	@Test
	public void carWashWithoutMerchantTells() {
		MainActivity main = main(HomeTest.OWNER2);
		HomeTest.pickCommunity(main, 1);
		tab(main, 1);
		((GridView) view(main, 1, R.id.gv_services)).performItemClick(null, 7, 7);
		run(1000);
		// The second community has no merchant, so a toast appears and no intent starts.
		assertEquals("暂无商户", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void convenienceArticleOpensWebPage() {
		MainActivity main = main(USER);
		tab(main, 1);
		((GridView) view(main, 1, R.id.gv_services)).performItemClick(null, 5, 5);
		Activity convenience = open(next());
		convenience.findViewById(R.id.im_01).performClick();
		Activity window = open(next());
		assertEquals("就业服务", text(window.findViewById(R.id.tv_title)));
		assertEquals(View.GONE, window.findViewById(R.id.tv_no_data).getVisibility());
		((ListView) window.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
		Intent intent = next();
		assertEquals("创业培训（全免费）", intent.getStringExtra("webTitle"));
		Activity web = open(intent);
		assertEquals("创业培训（全免费）", text(web.findViewById(R.id.tv_title)));
		// The article body is loaded as data with a base URL, so that data is searched for a
		// phrase.
		assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_banner)).getLastLoadDataWithBaseURL().data.contains("SIYB"));
	}

	@Test
	public void adOpensWebPage() {
		MainActivity main = main(USER);
		main.findViewById(R.id.img_ad).performClick();
		Activity web = open(next());
		assertEquals("http://m.example.com/union", shadowOf((WebView) web.findViewById(R.id.wv_banner)).getLastLoadedUrl());
		// The page opened from the ad hides its title bar.
		assertEquals(View.GONE, web.findViewById(R.id.title_layout).getVisibility());
	}

	/**
	 * Draws a 150x150 QR code into a YUV 4:2:0 preview frame of width*height*3/2 bytes, all white
	 * (255). Dark modules are set to 0 in the luminance plane only, centred. For example, at
	 * 640x480 the frame is 460800 bytes and the code's top left is row 165, column 245. The
	 * resolution must be at least 150 in each direction.
	 */
	static void scan(String text) throws Exception {
		Point size = CameraManager.getInstance().getCameraResolution();
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 150, 150);
		byte[] frame = new byte[size.x * size.y * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		for (int y = 0; y < 150; y++)
			for (int x = 0; x < 150; x++)
				if (qr.get(x, y)) frame[((size.y - 150) / 2 + y) * size.x + (size.x - 150) / 2 + x] = 0;
		// Hands the frame to the camera's preview callback the way a real preview frame arrives,
		// then waits for decoding.
		shadowOf((Camera) getField(CameraManager.getInstance(), "camera")).invokePreviewCallback(frame);
		run(1000);
	}

	@Test
	public void scanOpensMerchantPayOrLink() throws Exception {
		MainActivity main = main(USER);
		((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT); // no beep: vibrates only
		// Tab 2 starts the scanner activity.
		tab(main, 2);
		Activity scanner = open(next());
		run(300);
		SurfaceView preview = scanner.findViewById(R.id.capture_preview);
		// Robolectric never creates the surface itself, so each registered callback is told about
		// it by hand before frames are fed.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		// A merchant prefix with a number opens the scan-pay screen for that merchant. A plain web
		// address is passed on as url.
		scan("merchantM001");
		Intent pay = next();
		assertEquals("net.brilator.smartcommunity.ui.rechargeablecard.ScanPayActivity", pay.getComponent().getClassName());
		assertEquals("M001", pay.getStringExtra("merchantNum"));
		scan("http://shop.example.com/merchant/list.html");
		assertEquals("http://shop.example.com/merchant/list.html", next().getStringExtra("url"));
	}

	@Test
	public void circlesTabShowsTypesAndOpensEvents() {
		MainActivity main = main(USER);
		tab(main, 3);
		assertEquals("圈子", text(main.titleView));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(main, 3, R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("投票", pager.getAdapter().getPageTitle(1));
		main.findViewById(R.id.tv_title_right).performClick();
		assertEquals("net.brilator.smartcommunity.ui.circle.FoundEventActivity", next().getComponent().getClassName());
		view(main, 3, R.id.txt_mineEvent).performClick();
		assertEquals("net.brilator.smartcommunity.ui.circle.CircleMineActivity", next().getComponent().getClassName());
	}

	@Test
	public void circlesWithoutCommunityChooseOneThenStay() {
		Host.login();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next()).setup();
		MainActivity main = screen.get();
		run(1500);
		PreferenceHelper prefs = PreferenceHelper.getInstance(main);
		// An empty commID makes the circles tab start the community chooser instead.
		prefs.putValue("commID", "");
		tab(main, 3);
		assertEquals("net.brilator.smartcommunity.ui.login.ChooseCommunityActivity", next().getComponent().getClassName());
		prefs.putValue("commID", "C001");
		// After returning with a community the screen is back on tab 0. After a page is opened
		// from tab 3, resuming keeps tab 3.
		screen.pause().resume();
		run(500);
		assertEquals(0, (int) getField(main, "currentTab"));
		tab(main, 3);
		view(main, 3, R.id.txt_mineEvent).performClick();
		screen.pause().resume();
		run(500);
		assertEquals(3, (int) getField(main, "currentTab"));
		assertEquals("圈子", text(main.titleView));
	}

	@Test
	public void accountTabShowsCountsAndBalance() {
		MainActivity main = main(USER);
		tab(main, 4);
		assertEquals("张三", text(view(main, 4, R.id.tv_account_name)));
		assertEquals("1张", text(view(main, 4, R.id.txt_member)));
		assertEquals("1张", text(view(main, 4, R.id.txt_carNum)));
		// The balance is shown after a yuan sign, written as Java's string form of the server
		// value.
		assertEquals("￥" + server().balance(USER), text(view(main, 4, R.id.tv_rechargeable_card)));
	}
}
