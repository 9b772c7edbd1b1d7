/*
 * Covers the rechargeable card: the balance against the server, recharging through each pay type,
 * and the recharge and consumption records; it also provides the helpers CardListTest imports.
 * home() logs a dedicated seed user in through the login screen and opens the main screen that
 * login starts, after which tests open screens directly with start(). Payment SDK results are
 * scripted with setNextResult before each pay tap, and fixed run(...) waits let answers arrive.
 * texts() flattens a view tree into one "|"-joined string that assertions search.
 */
package net.brilator.smartcommunity.paya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.card.ConsumeRecordActivity;
import net.brilator.smartcommunity.ui.card.ConsumeRecordDetailActivity;
import net.brilator.smartcommunity.ui.card.RechargeCardRecordActivity;
import net.brilator.smartcommunity.ui.card.RechargeableCardActivity;
import net.brilator.smartcommunity.ui.login.LoginActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;
import net.brilator.smartcommunity.ui.paycost.RechargeableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardTest extends Host {
	/**
	 * Used both as the login name and as the key for the server's balance.
	 */
	static final String ME = "13900000201";

	/** Logs in the helper's own seed user and opens the main screen the login leads to. */
	static Activity home() {
		Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		((EditText) login.findViewById(R.id.et_user_name)).setText(ME);
		((EditText) login.findViewById(R.id.et_user_pwd)).setText(PASSWORD);
		login.findViewById(R.id.btn_login).performClick();
		// The login answer gets 1.5 s before its started screen is read, and the main screen then
		// gets 2 s to load.
		run(1500);
		Activity main = open(shadowOf(login).getNextStartedActivity());
		run(2000);
		return main;
	}

	static Activity start(Class<?> type) {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** All texts shown in a view and its children, in order. */
	static String texts(View v) {
		// A TextView adds its text and "|", and a group recurses into its children depth first; a
		// group holding TextViews "A", "" and "B" yields "A||B|".
		StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	static ListView list(Activity a) {
		return (ListView) ((PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
	}

	@Test
	public void cardShowsBalanceAndRecharges() {
		home();
		Activity card = start(RechargeableCardActivity.class);
		run(1000);
		// The shown balance must equal the server's, formatted as "￥%.2f", so 150 shows as
		// "￥150.00".
		assertEquals(String.format("￥%.2f", server().balance(ME)), text(card, R.id.tv_totalAmt));
		card.findViewById(R.id.rechargeable).performClick();
		Intent toPay = shadowOf(card).getNextStartedActivityForResult().intent;
		Activity pay = open(toPay);
		pay.findViewById(R.id.rdb_two).performClick();
		// Choosing rdb_two fills the amount field with 100.
		assertEquals("100", text(pay, R.id.et_amount));
		pay.findViewById(R.id.btn_pay).performClick();
		run(1000);
		// Before any result is scripted, paying ends with the cancel toast and the screen stays
		// open.
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		com.alipay.sdk.app.PayTask.setNextResult("9000");
		pay.findViewById(R.id.btn_pay).performClick();
		run(1000);
		// With the scripted result the screen starts PayResultActivity with "100", finishes and
		// returns RESULT_OK.
		Intent result = shadowOf(pay).getNextStartedActivity();
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("100", result.getStringExtra("money"));
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		server().setBalance(ME, server().balance(ME) + 100); // the payment channel settles the order
		// Handing the result back to the card screen makes it reload, so the new server balance is
		// shown.
		shadowOf(card).receiveResult(toPay, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		run(1000);
		assertEquals(String.format("￥%.2f", server().balance(ME)), text(card, R.id.tv_totalAmt));
	}

	@Test
	public void rechargeChecksAmountAndOffersEveryPayType() {
		home();
		Activity card = start(RechargeableCardActivity.class);
		run(1000);
		card.findViewById(R.id.rechargeable).performClick();
		Activity pay = open(shadowOf(card).getNextStartedActivityForResult().intent);
		EditText amount = (EditText) pay.findViewById(R.id.et_amount);
		pay.findViewById(R.id.btn_pay).performClick();
		assertEquals(pay.getString(R.string.rechargeable_amount_is_null), ShadowToast.getTextOfLatestToast());
		amount.setText("12.345");
		pay.findViewById(R.id.btn_pay).performClick();
		// "12.345" has three decimals and is refused with the rechargeable_amount_is toast.
		assertEquals(pay.getString(R.string.rechargeable_amount_is), ShadowToast.getTextOfLatestToast());
		amount.setText("20");
		pay.findViewById(R.id.rdb_unionpay).performClick();
		pay.findViewById(R.id.btn_pay).performClick();
		run(1000);
		// The first pay tap with the unionpay option raises the install prompt; after the next
		// result is set, the second tap reaches PayResultActivity.
		assertEquals("完成购买需要安装银联支付控件，是否安装？", ((TextView) ShadowDialog.getLatestDialog().findViewById(com.brinelin.library.ViewIds.tv_content)).getText().toString());
		com.d.a.setNextResult("success");
		pay.findViewById(R.id.btn_pay).performClick();
		run(1000);
		assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void rechargeByWeChatFinishesOnlyWhenPaid() {
		home();
		Activity card = start(RechargeableCardActivity.class);
		run(1000);
		card.findViewById(R.id.rechargeable).performClick();
		// Built with a controller so the test can pause and resume it around the screen the
		// payment starts.
		ActivityController<RechargeableActivity> screen = Robolectric.buildActivity(RechargeableActivity.class,
				shadowOf(card).getNextStartedActivityForResult().intent).setup();
		Activity pay = screen.get();
		((EditText) pay.findViewById(R.id.et_amount)).setText("30");
		pay.findViewById(R.id.rdb_wechat).performClick();
		// Each pass taps pay, pauses, opens the started screen and resumes; with -2 both screens
		// must stay open, with 0 both must finish, and -2 runs first while the screen is still
		// open.
		for (int answer : new int[] {-2, 0}) {
			com.tencent.b.b.h.a.setNextResult(answer);
			pay.findViewById(R.id.btn_pay).performClick();
			run(1000);
			screen.pause();
			Activity wx = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			screen.resume();
			assertEquals(answer == 0, pay.isFinishing());
			assertEquals(answer == 0, wx.isFinishing());
		}
		assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
		// After the paid pass the result is RESULT_OK and the "paySuccess" preference reads as
		// empty.
		assertEquals("", PreferenceHelper.getInstance(pay).getString("paySuccess"));
	}

	@Test
	public void recordsListRechargesAndConsumptionsWithDetail() {
		home();
		Activity records = start(RechargeCardRecordActivity.class);
		run(1000);
		// Each recharge row reads date, channel and signed amount in that order.
		assertTrue(texts(list(records)), texts(list(records)).contains("2016-03-01 10:00:00|支付宝|+250.0|"));
		// The recharge records screen must not show any "合计" total.
		assertFalse(texts(records.getWindow().getDecorView()).contains("合计"));
		Activity consumed = start(ConsumeRecordActivity.class);
		run(1000);
		ListView list = list(consumed);
		assertTrue(texts(list), texts(list).contains("停车费|京D20002|2016-03-06 10:00:00|150.0|"));
		// Tapping row 0 starts the detail screen with the row's title as the "title" extra, and
		// the detail then shows plate, order number and unit.
		list.performItemClick(list.getChildAt(0), 0, 0);
		run(1000);
		Intent next = shadowOf(consumed).getNextStartedActivity();
		assertEquals(ConsumeRecordDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("停车费", next.getStringExtra("title"));
		Activity detail = open(next);
		assertEquals("停车费", text(detail, R.id.tv_title));
		assertEquals("京D20002", text(detail, R.id.tv_car_number));
		assertEquals("D0201", text(detail, R.id.tv_order_number));
		assertEquals("1月", text(detail, R.id.tv_unit));
	}
}
