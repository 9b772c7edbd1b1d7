/*
 * Robolectric tests for paying service and shop orders. The orders are created through server
 * calls, parsed into PayOrder and handed to the pay screens either as one parceled object or, as
 * the order detail does, as separate extras. After each attempt, state() reads the order back from
 * the server as "orderState/paymentMethod", so a test can see what a tap changed. The last tests
 * cover the result screen's amount fallback and the signing of the request filled by PaySigner.
 */
package net.brilator.smartcommunity.payb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.data.PaySigner;
import net.brilator.smartcommunity.model.PayOrder;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayOrderTest extends Payer {

	/**
	 * A service order from merchant M002, tagged businessType 1. shopPay tags its orders 2.
	 */
	static PayOrder washOrder() throws Exception {
		PayOrder order = JsonUtils.fromJson(call("ownerWashShopOrder", "{\"merchantNum\":\"M002\",\"itemNum\":1,\"serviceAddress\":\"5号楼\"}"), PayOrder.class);
		order.businessType = 1;
		return order;
	}

	/** As the shop's confirm step opens it. */
	static Intent shopPay() throws Exception {
		// Two units of goods G001 from M001, which the screen later shows as a total of 9.0.
		PayOrder order = JsonUtils.fromJson(call("shoppingGoodsOrderRecordImmediate", "{\"merchantNum\":\"M001\",\"goodsList\":[{\"goodsId\":\"G001\",\"goodsAmount\":2}]}"), PayOrder.class);
		order.businessType = 2;
		return intent(ShoppPayActivity.class).putExtra("payShoppOrder", com.baoyz.pg.a.a(order)).putExtra("orderTime", "2016-03-01 10:00")
				.putExtra("address", "阳光路1号").putExtra("customerName", "赵六").putExtra("phone", ME).putExtra("cashDelivery", 1);
	}

	/** The signed order that the order detail hands to the pay screen. */
	static String alipayInfo(PayOrder o) {
		// totalFee + "" turns the amount into the string argument that buildOrderInfo takes.
		return net.brilator.smartcommunity.payment.AlipayUtils.buildOrderInfo(o.sellerEmail, o.partner, o.orderNum, o.subject, o.body, o.notifyUrl, o.totalFee + "", o.privateKey);
	}

	static void pay(Activity a, int type) {
		a.findViewById(type).performClick();
		a.findViewById(R.id.btn_pay).performClick();
		run(1500);
	}

	/**
	 * For example, "1/3" after a card payment, and "0/1" after a rdb_unionpay attempt that did not
	 * finish.
	 */
	static String state(String orderNum) throws Exception {
		JSONObject o = new JSONObject(call("getOrderDetail", "{\"orderNum\":\"" + orderNum + "\"}"));
		return o.getInt("orderState") + "/" + o.getInt("paymentMethod");
	}

	@Test
	public void serviceOrderFromBalance() throws Exception {
		signIn();
		server().setBalance(ME, 10);
		PayOrder order = washOrder();
		Activity a = open(intent(PayTypeActivity.class).putExtra("payOrder", com.baoyz.pg.a.a(order)));
		assertEquals("洁车坊", text(a, R.id.tv_order));
		// Price 25.0: a balance of 10 is refused, and 100 - 25 = 75.
		assertEquals("￥25.0", text(a, R.id.tv_pay_price));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rdb_vip).getVisibility());
		pay(a, R.id.rdb_rechargeableCard);
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		server().setBalance(ME, 100);
		pay(a, R.id.rdb_rechargeableCard);
		assertEquals(75, server().balance(ME), 0.001);
		assertEquals("1/3", state(order.orderNum));
		assertEquals("￥25.0", text(open(next()), R.id.txt_money));
		// The screen must set RESULT_OK for whatever started it.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void serviceOrderOtherPay() throws Exception {
		signIn();
		PayOrder order = washOrder();
		Intent fromDetail = intent(PayTypeActivity.class).putExtra("orderNum", order.orderNum).putExtra("orderSubject", order.subject)
				.putExtra("payAmount", order.totalFee).putExtra("bussinessType", 1).putExtra("merchantNum", "M002").putExtra("cardId", "V0301")
				.putExtra("alipayInfo", alipayInfo(order));
		Activity a = open(fromDetail);
		pay(a, R.id.rdb_vip);
		// A membership payment must leave the order at state 1 with method 4.
		assertEquals("1/4", state(order.orderNum));
		assertEquals("PayResultActivity", screen(next()));
		order = washOrder();
		// putExtra changes fromDetail in place, so from here on it carries the second order's
		// number and Alipay info, including when it is reopened later.
		ActivityController<PayTypeActivity> c = Robolectric.buildActivity(PayTypeActivity.class, fromDetail.putExtra("orderNum", order.orderNum)
				.putExtra("alipayInfo", alipayInfo(order))).setup();
		a = c.get();
		pay(a, R.id.rdb_unionpay);
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialog());
		// An unfinished attempt still records its method: state 0 with method 1 here, then method
		// 2 after rdb_wechat.
		assertEquals("0/1", state(order.orderNum));
		pay(a, R.id.rdb_wechat);
		assertEquals("0/2", state(order.orderNum));
		open(next());
		assertEquals("用户取消了支付", dialog());
		pay(a, R.id.rdb_alipay);
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		com.tencent.b.b.h.a.setNextResult(0);
		pay(a, R.id.rdb_wechat);
		open(next());
		assertEquals("PayResultActivity", screen(next()));
		// After the rdb_wechat success, a pause and resume must finish the screen.
		c.pause().resume();
		assertTrue(a.isFinishing());
		a = open(fromDetail);
		prefs().saveString("pay_money", "");
		com.alipay.sdk.app.PayTask.setNextResult("9000");
		pay(a, R.id.rdb_alipay);
		assertEquals("￥25.0", text(open(next()), R.id.txt_money));
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void shopOrderCashOnDelivery() throws Exception {
		signIn();
		server().setBalance(ME, 100);
		Intent i = shopPay();
		Activity a = open(i);
		assertEquals(View.GONE, a.findViewById(R.id.rdb_vip).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.rad_cashPay).getVisibility());
		assertEquals("￥9.0", text(a, R.id.txt_totalPrice));
		// Paying cash must give state 1 with method 5 and leave the balance of 100 untouched.
		pay(a, R.id.rad_cashPay);
		String orderNum = text(a, R.id.txt_orderNum);
		assertEquals("1/5", state(orderNum));
		assertEquals(100, server().balance(ME), 0.001);
		Activity result = open(next());
		assertEquals("下单成功", text(result, R.id.tv_payMessage));
		assertEquals("￥9.0", text(result, R.id.txt_money));
		// The cash order also saves 1 under shopp_pay_state.
		assertEquals(1, prefs().getInt("shopp_pay_state", 0));
		a = open(shopPay());
		pay(a, R.id.rdb_rechargeableCard);
		assertEquals("1/3", state(text(a, R.id.txt_orderNum)));
		// A second shop order paid by card takes 100 - 9 = 91.
		assertEquals(91, server().balance(ME), 0.001);
	}

	@Test
	public void shopOrderOutsidePay() throws Exception {
		signIn();
		Intent i = shopPay();
		ActivityController<ShoppPayActivity> c = Robolectric.buildActivity(ShoppPayActivity.class, i).setup();
		Activity a = c.get();
		pay(a, R.id.rdb_unionpay);
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialog());
		pay(a, R.id.rdb_wechat);
		open(next());
		assertEquals("用户取消了支付", dialog());
		com.d.a.setNextResult("success");
		pay(a, R.id.rdb_unionpay);
		assertEquals("￥9.0", text(open(next()), R.id.txt_money));
		assertTrue(a.isFinishing());
		// A new screen from the same intent i, so it reuses the already parceled order.
		c = Robolectric.buildActivity(ShoppPayActivity.class, i).setup();
		a = c.get();
		com.tencent.b.b.h.a.setNextResult(0);
		pay(a, R.id.rdb_wechat);
		open(next());
		c.pause().resume();
		assertTrue(a.isFinishing());
		// The finished screen must return payResult "9999" in its result intent.
		assertEquals("9999", shadowOf(a).getResultIntent().getStringExtra("payResult"));
	}

	@Test
	public void payResultAndWeChatAnswers() {
		// money comes from the extra when present ("12.5"), and otherwise from the pay_money pref
		// ("30").
		prefs().saveString("pay_money", "30");
		Activity r = open(intent(PayResultActivity.class).putExtra("money", "12.5"));
		assertEquals("￥12.5", text(r, R.id.txt_money));
		assertEquals("支付成功", text(r, R.id.tv_payMessage));
		r = open(intent(PayResultActivity.class));
		assertEquals("￥30", text(r, R.id.txt_money));
		// Back must set RESULT_OK and clear pay_money.
		r.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		assertEquals("", prefs().getString("pay_money"));
		com.tencent.b.b.h.a wx = com.tencent.b.b.h.e.a(RuntimeEnvironment.getApplication(), null);
		prefs().saveString("app_id", "wx1");
		com.tencent.b.b.h.a.setNextResult(-1);
		wx.sendReq(new com.tencent.b.b.g.a());
		Activity w = open(next());
		// With -1 set, the opened screen must show the failure dialog and clear app_id.
		assertEquals("支付失败！", dialog());
		assertEquals("", prefs().getString("app_id"));
		com.tencent.b.b.h.a.setNextResult(0);
		wx.sendReq(new com.tencent.b.b.g.a());
		w = open(next());
		// With 0 set, the pref paySuccess must become "9999", the result screen must start, and
		// this screen must finish.
		assertEquals("9999", prefs().getString("paySuccess"));
		assertEquals("PayResultActivity", screen(next()));
		assertTrue(w.isFinishing());
	}

	@Test
	public void weChatRequestSigned() throws Exception {
		com.tencent.b.b.g.a req = new com.tencent.b.b.g.a();
		// Arguments are the prepay id, the key, the partner id and the app id.
		PaySigner.fillPayRequest("WX1", "key0", "1000000000", "wx0000000000000000", req);
		assertEquals("wx0000000000000000|1000000000|WX1|Sign=WXPay", req.c + "|" + req.d + "|" + req.e + "|" + req.h);
		// The nonce must be 32 lowercase hex characters and the timestamp must be within 5 seconds
		// of now, so neither can be fixed in the expected strings.
		assertTrue(req.f.matches("[0-9a-f]{32}"));
		assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(req.g), 5);
		// Parameters are joined in alphabetical key order with &, and the key is appended last.
		String base = "appid=wx0000000000000000&noncestr=" + req.f + "&package=Sign=WXPay&partnerid=1000000000&prepayid=WX1&timestamp=" + req.g + "&key=key0";
		// Upper-case MD5 hex of the UTF-8 base string. %032X pads with zeros because BigInteger
		// drops leading zero digits.
		assertEquals(String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(base.getBytes("UTF-8")))), req.i);
	}
}
