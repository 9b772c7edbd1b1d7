/*
 * Exercises the home tab of the main screen. It checks the title's community, the card banner's
 * lock, parking and prepaid cards, the posters and ads, the parking lock switch and gate password,
 * the property phones, and reloading the community data online and offline. Each test logs in
 * through the real login screen with main(). Later steps read the home fragment's private fields
 * by reflection and check started intents instead of opening them. The lock and gate tests read
 * the last entry of server().commands() to see the request that was sent. The static helpers are
 * also used by TabsTest.
 */
package net.brilator.smartcommunity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.EcoGallery;
import com.brinelin.library.widget.SlideSwitch;

import java.util.List;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.BannerAdapter;
import net.brilator.smartcommunity.adapter.CardListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.LockCardInfo;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Host {

	/** Seed user bound to 绿地小区 (a parking card with a lock switch, one phone) and 浦江苑 (no cards, phones or merchant). */
	static final String OWNER2 = "13800000101";

	/**
	 * Types phone and Host's PASSWORD into the login form, clicks login and waits for the request.
	 * It then opens the activity that login started and waits again for that screen's data. The
	 * cast fails if login started anything other than MainActivity.
	 */
	static MainActivity main(String phone) {
		Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
		((EditText) login.findViewById(R.id.et_user_pwd)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		run(1500);
		MainActivity main = (MainActivity) open(next());
		run(1500);
		return main;
	}

	/**
	 * Takes the next intent started from the application, or null if none was started. Each call
	 * uses up one intent, so every start must be read in order.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Throws ClassCastException if the object is not a TextView.
	 */
	static String text(Object view) {
		return ((android.widget.TextView) view).getText().toString();
	}

	/**
	 * Reads the home tab's private card adapter from fragment 0 by field name. Renaming that field
	 * breaks this at run time, not at compile time.
	 */
	static CardListAdapter cards(MainActivity main) {
		return getField(main.fragments.get(0), "mCardBannerAdapter");
	}

	/**
	 * Sends a down and up pair at (10,10) rather than performClick, so the switch gets its touch
	 * handling. Both events carry time 0, and run gives any request time to finish.
	 */
	static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		run(1000);
	}

	/**
	 * Clicks the title to show the community popup. It then clicks item index in the ListView that
	 * is the popup content's first child, passing index as both position and id.
	 */
	static void pickCommunity(MainActivity main, int index) {
		main.titleView.performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0)).performItemClick(null, index, index);
	}

	/**
	 * The gallery's first child. For the second seed user this is the parking card, matching
	 * cards(main).getItem(0) as a ParkingCardInfo.
	 */
	static View parkingCard(MainActivity main) {
		return ((EcoGallery) main.findViewById(R.id.gallery)).getChildAt(0);
	}

	@Test
	public void homeShowsCommunityCardsBannersAndAd() {
		MainActivity main = main(USER);
		assertEquals("阳光花园", text(main.titleView));
		assertEquals("C001", PreferenceHelper.getInstance(main).getString("commID"));
		CardListAdapter cards = cards(main);
		// The three cards come in the order lock, parking, prepaid, as the casts below show.
		assertEquals(3, cards.getDataSize());
		assertEquals("8642", ((LockCardInfo) cards.getItem(0)).doorInfos.get(0).gate_pwd);
		assertEquals("C001", ((ParkingCardInfo) cards.getItem(1)).commID);
		// The prepaid total must equal the server's balance exactly, with delta 0.
		assertEquals(server().balance(USER), ((RechargeableCard) cards.getItem(2)).totalAmt, 0);
		assertFalse(((BannerAdapter) getField(main.fragments.get(0), "mBannerAdapter")).isPostersEmpty());
		assertEquals("矿泉水", ((AdverseInfo) ((android.widget.Adapter) getField(main.fragments.get(0), "adverseAdapter")).getItem(0)).goodsName);
		((android.view.ViewGroup) main.findViewById(R.id.viewflow)).getChildAt(0).performClick();
		assertEquals("http://m.example.com/poster", next().getStringExtra("webUrl"));
		main.findViewById(R.id.img_ad).performClick();
		assertEquals("http://m.example.com/union", next().getStringExtra("webUrl"));
		((android.widget.Adapter) getField(main.fragments.get(0), "adverseAdapter")).getView(0, null, new android.widget.FrameLayout(main)).performClick();
		assertEquals(net.brilator.smartcommunity.ui.merchant.MerchantOrderActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void titleSwitcherShowsTheChosenCommunity() {
		MainActivity main = main(OWNER2);
		assertEquals("绿地小区", text(main.titleView));
		// Picking the second community updates the title, stores its id and building number, and
		// empties the cards because it has none.
		pickCommunity(main, 1);
		assertEquals("浦江苑", text(main.titleView));
		PreferenceHelper prefs = PreferenceHelper.getInstance(main);
		assertEquals("C003", prefs.getString("commID"));
		assertEquals("3", prefs.getString("building_no"));
		assertEquals(0, cards(main).getDataSize());
	}

	@Test
	public void parkingSwitchLocksAndUnlocks() {
		MainActivity main = main(OWNER2);
		SlideSwitch lock = parkingCard(main).findViewById(R.id.slide_lock);
		// The starting state is read, not assumed. A tap sends isLock 1 if the switch was open and
		// 0 if it was closed. For example, open=true expects isLock 1, a closed switch and
		// view_help visible.
		boolean open = lock.isOpen();
		tap(lock);
		List<String> commands = server().commands();
		assertTrue(commands.get(commands.size() - 1).startsWith("carLock {\"isLock\":\"" + (open ? "1" : "0") + "\",\"commId\":\"C002\",\"plateNumber\":\"京C67890\""));
		assertEquals(open ? "1" : "0", ((ParkingCardInfo) cards(main).getItem(0)).isLock);
		assertEquals(!open, ((SlideSwitch) parkingCard(main).findViewById(R.id.slide_lock)).isOpen());
		assertEquals(open ? View.VISIBLE : View.INVISIBLE, parkingCard(main).findViewById(R.id.view_help).getVisibility());
	}

	@Test // the pay button gives the card's place among the parking cards, here with no lock card before it
	public void payButtonOpensFeeOfThatParkingCard() {
		MainActivity main = main(OWNER2);
		View button = parkingCard(main).findViewById(R.id.btn_payCost);
		// The tag is the card's index among parking cards, 0 here, and the pay intent carries it
		// as position. The default of -1 would show that the extra is missing.
		assertEquals(0, button.getTag());
		button.performClick();
		Intent pay = next();
		assertEquals(net.brilator.smartcommunity.ui.paycost.PayCostActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(0, pay.getIntExtra("position", -1));
	}

	@Test
	public void lockFailsWithExpiredLoginAndKeepsState() {
		MainActivity main = main(OWNER2);
		String before = ((ParkingCardInfo) cards(main).getItem(0)).isLock;
		// Replacing the token makes the lock request fail as expired. isLock and the switch must
		// keep their state, with an open switch matching isLock 0, and the login screen is
		// started.
		MyApplication.setToken("expired");
		tap(parkingCard(main).findViewById(R.id.slide_lock));
		assertEquals(before, ((ParkingCardInfo) cards(main).getItem(0)).isLock);
		assertEquals("0".equals(before), ((SlideSwitch) parkingCard(main).findViewById(R.id.slide_lock)).isOpen());
		assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void gateOpensWithPassword() {
		MainActivity main = main(OWNER2);
		// The switch is closed first, since the lock test shows view_help is visible only when the
		// switch is closed.
		if (((SlideSwitch) parkingCard(main).findViewById(R.id.slide_lock)).isOpen()) {
			tap(parkingCard(main).findViewById(R.id.slide_lock));
		}
		parkingCard(main).findViewById(R.id.view_help).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's form is read by position: child 0 is the password field and child 1 is the
		// submit button.
		android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("8888");
		form.getChildAt(1).performClick();
		run(1000);
		assertEquals("开闸成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		List<String> commands = server().commands();
		// The last command must be forceOpen, carrying the card's plate and the typed password as
		// gatewayNO.
		assertTrue(commands.get(commands.size() - 1).matches("forceOpen .*\"plateNumber\":\"京C67890\".*\"gatewayNO\":\"8888\".*"));
	}

	@Test
	public void phonesListAndDial() {
		MainActivity main = main(USER);
		GridView grid = main.findViewById(R.id.gv_services);
		// Grid item 1 is the phones service. This community has two numbers, so a list is shown
		// and row 1 dials the second.
		grid.performItemClick(null, 1, 1);
		run(1000);
		ListView phones = ((View) getField(main.fragments.get(0), "viewPhone")).findViewById(R.id.list);
		assertEquals(2, phones.getCount());
		phones.performItemClick(null, 1, 1);
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01080000002", dial.getDataString());
	}

	@Test
	public void phonesOneDialsAndNoneTells() {
		MainActivity main = main(OWNER2);
		GridView grid = main.findViewById(R.id.gv_services);
		grid.performItemClick(null, 1, 1);
		run(1000);
		// With one number the dial intent starts at once, with no list. The second community has
		// none, so a toast appears and no intent follows.
		assertEquals("tel:01080000010", next().getDataString());
		pickCommunity(main, 1);
		grid.performItemClick(null, 1, 1);
		run(1000);
		assertEquals("暂无电话", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void communityListFromServerOnWifiAndFromCacheOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network is set before login.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		MainActivity first = main(OWNER2);
		String before = ((ParkingCardInfo) cards(first).getItem(0)).isLock;
		tap(parkingCard(first).findViewById(R.id.slide_lock));
		// A second screen opened on Wi-Fi sees the flipped isLock, so its data was loaded again.
		// For example, before 0 gives 1.
		MainActivity second = (MainActivity) open(new Intent(first, MainActivity.class));
		run(1500);
		assertEquals("0".equals(before) ? "1" : "0", ((ParkingCardInfo) cards(second).getItem(0)).isLock);
		// With no active network, a third screen still shows the title and one card after a short
		// wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity offline = (MainActivity) open(new Intent(first, MainActivity.class));
		run(500);
		assertEquals("绿地小区", text(offline.titleView));
		assertEquals(1, cards(offline).getDataSize());
	}
}
