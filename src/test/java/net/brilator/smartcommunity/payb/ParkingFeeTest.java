/*
 * Robolectric tests for parking payments: a monthly parking card paid through the pay-cost screen,
 * temporary parking looked up by plate, and a roadside lock lowered and then raised for a charge.
 * Each case sets a balance on server(), taps through the screens, waits with run, and checks
 * toasts, server balances, saved prefs and the result screen. openPayCost clears any intents
 * already started, so each later next() returns only what the test's own taps started.
 */
package net.brilator.smartcommunity.payb;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.ParkingTemporaryRecordInfo;
import net.brilator.smartcommunity.ui.paycost.ParkingPayActivity;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.CarportLockActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParkingFeeTest extends Payer {

	/**
	 * Holds the most recent pay-cost controller so that a test can pause and resume it. Each
	 * openPayCost call replaces it.
	 */
	ActivityController<PayCostActivity> payCost;

	/** As the home card's pay button opens it: the community, and the card's place less one (the lock card comes first). */
	PayCostActivity openPayCost() throws Exception {
		// Only the first community from the server's getCommunity answer is used.
		CommunityInfo home = JsonUtils.parseCommunityList(new JSONObject("{\"data\":" + call("getCommunity", "{}") + "}"), null).get(0);
		Intent i = intent(PayCostActivity.class).putExtra("community", com.baoyz.pg.a.a(home)).putExtra("position", 0);
		payCost = Robolectric.buildActivity(PayCostActivity.class, i).setup();
		// The empty loop that follows takes every intent already started off the queue, so later
		// next() calls see only intents from the test's own taps.
		run(1500);
		while (next() != null);
		return payCost.get();
	}

	static void pay(Activity a) {
		a.findViewById(R.id.btn_pay).performClick();
		run(1500);
	}

	@Test
	public void parkingCardFeeFromBalance() throws Exception {
		signIn();
		server().setBalance(ME, 100);
		PayCostActivity a = openPayCost();
		assertEquals("京F30001", text(a, R.id.tv_car_number));
		assertEquals("2030-12-31", text(a, R.id.tv_validity));
		assertEquals("￥150", text(a, R.id.tv_amount));
		// Balance 100 is below the 150 fee, so payment is refused and the screen stays open.
		pay(a);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		server().setBalance(ME, 5000);
		a.findViewById(R.id.tv_type).performClick();
		// Choosing option 1 for both the type and the number raises the fee from 150 to 3200. Then
		// 5000 - 3200 = 1800.
		pick(1);
		a.findViewById(R.id.tv_number).performClick();
		pick(1);
		assertEquals("￥3200", text(a, R.id.tv_amount));
		pay(a);
		assertEquals(1800, server().balance(ME), 0.001);
		Activity result = open(next());
		assertEquals("￥3200.0", text(result, R.id.txt_money));
		assertTrue(a.isFinishing());
		// Reopening shows the validity moved two years, from 2030-12-31 to 2032-12-31.
		assertEquals("2032-12-31", text(openPayCost(), R.id.tv_validity));
	}

	@Test
	public void parkingCardFeeOutsidePay() throws Exception {
		signIn();
		PayCostActivity a = openPayCost();
		a.findViewById(R.id.rdb_alipay).performClick();
		pay(a);
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.rdb_unionpay).performClick();
		pay(a);
		// On this screen an unfinished rdb_unionpay attempt shows a dialog with empty text.
		assertEquals("", dialog());
		a.findViewById(R.id.rdb_wechat).performClick();
		pay(a);
		// The rdb_wechat attempt stores its app id in prefs before the next screen opens.
		assertEquals("wx0000000000000000", prefs().getString("app_id"));
		open(next());
		assertEquals("用户取消了支付", dialog());
		assertFalse(a.isFinishing());
		com.tencent.b.b.h.a.setNextResult(0);
		pay(a);
		open(next());
		assertEquals("PayResultActivity", screen(next()));
		// After the rdb_wechat success, a pause and resume must finish the screen and leave
		// paySuccess empty.
		payCost.pause().resume();
		assertTrue(a.isFinishing());
		assertEquals("", prefs().getString("paySuccess"));
		a = openPayCost();
		assertFalse(a.isFinishing());
		a.findViewById(R.id.rdb_unionpay).performClick();
		// pay_money is emptied first, yet the result screen still shows the 150 fee.
		prefs().saveString("pay_money", "");
		com.d.a.setNextResult("success");
		pay(a);
		assertEquals("￥150", text(open(next()), R.id.txt_money));
		assertTrue(a.isFinishing());
	}

	@Test
	public void temporaryParkingFee() {
		signIn();
		server().setBalance(ME, 100);
		ActivityController<ParkingPayActivity> c = Robolectric.buildActivity(ParkingPayActivity.class, intent(ParkingPayActivity.class)).setup();
		// The window is given focus before the wait, and then the plate field must hold the plate
		// from the fixture.
		c.windowFocusChanged(true);
		run(1500);
		Activity p = c.get();
		TextView plate = (TextView) p.findViewById(R.id.et_plateNumber);
		assertEquals("京F30001", plate.getText().toString());
		plate.setText("");
		// Lookups are checked in order: empty plate, a plate with nothing to pay, an unknown
		// plate, and finally a payable plate whose order costs 10.0.
		p.findViewById(R.id.btn_ok).performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		plate.setText("京F30003");
		p.findViewById(R.id.btn_ok).performClick();
		run(1500);
		assertEquals("无需缴费", ShadowToast.getTextOfLatestToast());
		plate.setText("京Z99999");
		p.findViewById(R.id.btn_ok).performClick();
		run(1500);
		assertEquals("未查询到停车订单", ShadowToast.getTextOfLatestToast());
		plate.setText("京F30002");
		p.findViewById(R.id.btn_ok).performClick();
		run(1500);
		Activity t = open(next());
		assertEquals("京F30002", text(t, R.id.tv_car_number));
		assertEquals("阳光花园", text(t, R.id.tv_community));
		assertEquals("￥10.0", text(t, R.id.tv_amount));
		pay(t);
		// Balance 100 minus the 10.0 fee leaves 90.
		assertEquals(90, server().balance(ME), 0.001);
		assertEquals("￥10.0", text(open(next()), R.id.txt_money));
		assertTrue(t.isFinishing());
		p.findViewById(R.id.tv_title_right).performClick();
		Activity records = open(next());
		run(1500);
		// The temporary-parking records must list the plate just paid as the first row.
		assertEquals("京F30002", ((ParkingTemporaryRecordInfo) rows(records).get(0)).plate_number);
		Activity card = open(intent(net.brilator.smartcommunity.ui.card.RechargeableCardActivity.class));
		run(1500);
		card.findViewById(R.id.rechargeable_consume_record).performClick();
		Activity consumed = open(next());
		run(1500);
		((com.brinelin.library.widget.pullRefresh.PullToRefreshListView) consumed.findViewById(R.id.pull_refreshView)).getRefreshableView()
				.performItemClick(row(consumed, 0), 0, 0);
		// After the first consumption row is clicked, the detail must show the record's community
		// and its entry time.
		run(1500);
		Activity detail = open(next());
		assertEquals("阳光花园", text(detail, R.id.tv_community));
		assertEquals("2016-03-01 08:00:00", text(detail, R.id.tv_input_time));
	}

	@Test
	public void temporaryParkingOutsidePay() {
		signIn();
		Activity p = open(intent(ParkingPayActivity.class));
		((TextView) p.findViewById(R.id.et_plateNumber)).setText("京F30004");
		p.findViewById(R.id.btn_ok).performClick();
		run(1500);
		// The order intent is kept, and every payment method is then tried on the one order
		// screen.
		Intent order = next();
		Activity t = open(order);
		t.findViewById(R.id.rdb_unionpay).performClick();
		pay(t);
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialog());
		t.findViewById(R.id.rdb_wechat).performClick();
		pay(t);
		open(next());
		assertEquals("用户取消了支付", dialog());
		t.findViewById(R.id.rdb_alipay).performClick();
		pay(t);
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		// pay_money is emptied before the Alipay success, yet the result still shows this order's
		// 8.0.
		prefs().saveString("pay_money", "");
		com.alipay.sdk.app.PayTask.setNextResult("9000");
		pay(t);
		assertEquals("￥8.0", text(open(next()), R.id.txt_money));
		assertTrue(t.isFinishing());
	}

	@Test
	public void roadsideParkingLock() {
		signIn();
		server().setBalance(ME, 100);
		Activity a = open(intent(CarportLockActivity.class));
		a.findViewById(R.id.btn_down).performClick();
		assertEquals("请输入车位锁编号", ShadowToast.getTextOfLatestToast());
		((TextView) a.findViewById(R.id.et_carportLock)).setText("LK301");
		a.findViewById(R.id.btn_down).performClick();
		run(1500);
		// The last command the server records must be the lower command, with the lock code as
		// JSON.
		assertEquals("executeSocketDown {\"lockCode\":\"LK301\"}", server().commands().get(server().commands().size() - 1));
		// Shows the same 100.0 as the balance set above.
		assertEquals("￥100.0", text(a, R.id.txt_money));
		Activity again = open(intent(CarportLockActivity.class));
		run(1500);
		// A newly opened screen must restore LK301 and show the raise button.
		assertEquals("LK301", text(again, R.id.et_carportLock));
		assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.btn_up).getVisibility());
		again.findViewById(R.id.btn_up).performClick();
		run(1500);
		// Raising charges 2, so 100 - 2 = 98, and afterwards the lockNum pref must be empty.
		assertEquals(98, server().balance(ME), 0.001);
		assertEquals("￥2.0", text(open(next()), R.id.txt_money));
		assertEquals("", prefs().getString("lockNum"));
	}
}
