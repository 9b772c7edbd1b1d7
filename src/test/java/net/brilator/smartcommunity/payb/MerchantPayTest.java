/*
 * Robolectric tests for paying a merchant found by its code and for showing the user's own pay
 * code. pay chooses a method by radio id, types the amount, taps pay, waits and returns the newest
 * toast. Balances are set and read through server(), so each check is a simple sum. The Alipay
 * outcome is chosen with PayTask.setNextResult before the tap, and by default it comes back as
 * cancelled.
 */
package net.brilator.smartcommunity.payb;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.ui.rechargeablecard.QRCardPayActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.RCardMoneyActivity;
import net.brilator.smartcommunity.ui.rechargeablecard.ScanPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MerchantPayTest extends Payer {

	/**
	 * The returned text is ShadowToast's newest toast across the whole test, not necessarily one
	 * raised by this call.
	 */
	static String pay(Activity a, int type, String amount) {
		a.findViewById(type).performClick();
		((TextView) a.findViewById(R.id.et_money)).setText(amount);
		a.findViewById(R.id.btn_pay).performClick();
		run(1500);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void payMerchantByItsCode() {
		signIn();
		// Balance 20: paying 30 must be refused, and paying 12.5 must leave 20 - 12.5 = 7.5.
		server().setBalance(ME, 20);
		Activity a = open(intent(ScanPayActivity.class).putExtra("merchantNum", "M002"));
		run(1500);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rdb_vip).getVisibility());
		assertEquals("", pay(a, R.id.rdb_rechargeableCard, ""));
		assertEquals("金额须大于0", pay(a, R.id.rdb_rechargeableCard, "0"));
		// Three decimal places and a comma separator are both refused with the same message as an
		// empty amount.
		assertEquals("请输入金额", pay(a, R.id.rdb_rechargeableCard, "1.234"));
		assertEquals("请输入金额", pay(a, R.id.rdb_rechargeableCard, "1,5"));
		assertEquals("余额不足", pay(a, R.id.rdb_rechargeableCard, "30"));
		pay(a, R.id.rdb_rechargeableCard, "12.5");
		assertEquals(7.5, server().balance(ME), 0.001);
		// The result screen shows the amount as it was typed, "12.5".
		assertEquals("￥12.5", text(open(next()), R.id.txt_money));
		assertTrue(a.isFinishing());
	}

	@Test
	public void payMerchantOtherWays() {
		signIn();
		Activity a = open(intent(ScanPayActivity.class).putExtra("merchantNum", "M002"));
		run(1500);
		assertEquals("会员卡余额不足", pay(a, R.id.rdb_vip, "150"));
		assertEquals("请输入金额", pay(a, R.id.rdb_vip, "1,5"));
		pay(a, R.id.rdb_unionpay, "5");
		// The rdb_unionpay path ends in a dialog rather than a toast.
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialog());
		pay(a, R.id.rdb_wechat, "5");
		// The rdb_wechat path starts a screen, and only once that screen is opened does its cancel
		// answer appear as a dialog.
		open(next());
		assertEquals("用户取消了支付", dialog());
		assertEquals("用户取消了支付", pay(a, R.id.rdb_alipay, "5"));
		// With "9000" set, the next rdb_alipay payment must reach the result screen and finish
		// this one.
		com.alipay.sdk.app.PayTask.setNextResult("9000");
		pay(a, R.id.rdb_alipay, "5");
		assertEquals("￥5", text(open(next()), R.id.txt_money));
		assertTrue(a.isFinishing());
		a = open(intent(ScanPayActivity.class).putExtra("merchantNum", "M002"));
		run(1500);
		// A membership payment of 40 goes through here, while 150 was refused above.
		pay(a, R.id.rdb_vip, "40");
		assertEquals("PayResultActivity", screen(next()));
		a = open(intent(ScanPayActivity.class).putExtra("merchantNum", "M001"));
		run(1500);
		// Merchant M001 hides the membership option, whereas M002 showed it.
		assertEquals(View.GONE, a.findViewById(R.id.rdb_vip).getVisibility());
	}

	@Test
	public void showMyPayCode() throws Exception {
		signIn();
		server().setBalance(ME, 10);
		// The server's getCommunity answer is wrapped under a "data" key before it is parsed.
		JsonUtils.parseCommunityList(new JSONObject("{\"data\":" + call("getCommunity", "{}") + "}"), null);
		Activity a = open(intent(RCardMoneyActivity.class));
		TextView amount = (TextView) a.findViewById(R.id.et_money);
		a.findViewById(R.id.btn_qrcode).performClick();
		// Checks run in this order: empty, then 0, then ".", then 11 against a balance of 10, and
		// finally 3, which passes.
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		amount.setText("0");
		a.findViewById(R.id.btn_qrcode).performClick();
		assertEquals("金额须大于0", ShadowToast.getTextOfLatestToast());
		amount.setText(".");
		a.findViewById(R.id.btn_qrcode).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		amount.setText("11");
		a.findViewById(R.id.btn_qrcode).performClick();
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		amount.setText("3");
		a.findViewById(R.id.btn_qrcode).performClick();
		// Built with a controller so that destroy can be driven later and the restored brightness
		// checked.
		ActivityController<QRCardPayActivity> c = Robolectric.buildActivity(QRCardPayActivity.class, next()).setup();
		QRCardPayActivity q = c.get();
		run(1500);
		assertEquals(1.0f, q.getWindow().getAttributes().screenBrightness, 0);
		assertNotNull(((ImageView) q.findViewById(R.id.im_qrcode)).getDrawable());
		// Posting a name with the "merchant" tag on the default EventBus must put that name in
		// txt_merchantName.
		EventBus.getDefault().post("洁车坊", "merchant");
		run(100);
		assertEquals("洁车坊", text(q, R.id.txt_merchantName));
		q.findViewById(R.id.btn_confirm).performClick();
		run(1500);
		// Confirming takes 3 from a balance of 10, leaving 7. The result shows "3.0", formatted as
		// a number, not the typed "3".
		assertEquals(7, server().balance(ME), 0.001);
		assertEquals("￥3.0", text(open(next()), R.id.txt_money));
		c.destroy();
		assertEquals(-1f, q.getWindow().getAttributes().screenBrightness, 0);
	}
}
