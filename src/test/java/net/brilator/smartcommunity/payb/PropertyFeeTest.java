/*
 * Drives the property-fee screens with Robolectric as the seed user ME and checks the results
 * against the server's balance. bills() sets the community preferences the bill screen reads and
 * opens that screen. bill() finds a bill among its list rows by bill number. messages() counts the
 * message dialogs shown so far, so a test can check that later steps raise none. Each test signs
 * in first.
 */
package net.brilator.smartcommunity.payb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.webkit.WebView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.TenementBillInfo;
import net.brilator.smartcommunity.ui.paycost.fragment.GuestAuthWebActivity;
import net.brilator.smartcommunity.ui.tenement.TenementBillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PropertyFeeTest extends Payer {

	/** What the home screen saves for the chosen community. */
	static Activity bills() {
		prefs().putValue("commID", "C001");
		prefs().putValue("commName", "阳光花园");
		prefs().putValue("building_no", "5");
		prefs().putValue("room_no", "501");
		Activity a = open(intent(TenementBillActivity.class));
		run(1500);
		return a;
	}

	/** How many message dialogs (not loading ones) have been shown. */
	static long messages() {
		// ProgressDialog instances are left out, so a loading spinner does not count as a message.
		return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof android.app.ProgressDialog)).count();
	}

	/**
	 * Returns null when no row has the number, for example once a paid bill has left the list.
	 */
	static TenementBillInfo bill(Activity a, String billNum) {
		for (Object o : rows(a)) {
			if (((TenementBillInfo) o).billNum.equals(billNum)) {
				return (TenementBillInfo) o;
			}
		}
		return null;
	}

	@Test
	public void payBillPrepayAndHistory() {
		signIn();
		server().setBalance(ME, 1000);
		Activity a = bills();
		// The address joins commName, building_no and room_no as written by bills(): "阳光花园" + "5"
		// + "501".
		assertEquals("阳光花园5501", text(a, R.id.txt_houseAddress));
		assertEquals("￥420.0", text(a, R.id.txt_arrearageMoney));
		// substring(1) drops the leading currency sign, so "￥50.0" parses as 50.0.
		double prepaid = Double.parseDouble(text(a, R.id.txt_prepay).substring(1));
		row(a, rows(a).indexOf(bill(a, "B302"))).findViewById(R.id.btn_tenementPay).performClick();
		Activity p = open(next());
		// The pay screen shows only the chosen bill, formatted to two decimals.
		assertEquals("￥120.00", text(p, R.id.txt_total));
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		// The default card payment comes out of the balance set above: 1000 - 120 = 880.
		assertEquals(880, server().balance(ME), 0.001);
		assertEquals("PayResultActivity", screen(next()));
		// Robolectric does not pass the pay screen's result back by itself, so it is handed to the
		// bill screen by hand to make it reload.
		shadowOf(a).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		run(1500);
		assertNull(bill(a, "B302"));
		// The arrears drop by the paid bill: 420 - 120 = 300.
		assertEquals("￥300.0", text(a, R.id.txt_arrearageMoney));
		a.findViewById(R.id.btn_pay).performClick();
		Activity m = open(next());
		TextView amount = (TextView) m.findViewById(R.id.et_amount);
		m.findViewById(R.id.btn_pay).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		amount.setText("2.345");
		m.findViewById(R.id.btn_pay).performClick();
		// An amount with three decimals is refused, while the whole number that follows is
		// accepted.
		assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
		amount.setText("20");
		m.findViewById(R.id.btn_pay).performClick();
		run(1500);
		// The prepayment comes out of the same balance: 880 - 20 = 860.
		assertEquals(860, server().balance(ME), 0.001);
		a = bills();
		// The double is joined as a string, so a prepay of 50.0 must now read "￥70.0".
		assertEquals("￥" + (prepaid + 20), text(a, R.id.txt_prepay));
		a.findViewById(R.id.tv_title_right).performClick();
		Activity h = open(next());
		run(1500);
		assertEquals("B302", ((TenementBillInfo) rows(h).get(0)).billNum);
		assertEquals("储值卡", ((TextView) row(h, 0).findViewById(R.id.txt_totalMoney)).getText().toString());
	}

	@Test
	public void payBillOutside() {
		signIn();
		Activity a = bills();
		row(a, rows(a).indexOf(bill(a, "B301"))).findViewById(R.id.btn_tenementPay).performClick();
		Activity p = open(next());
		p.findViewById(R.id.rdb_unionpay).performClick();
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		// UnionPay with no plugin installed raises an install prompt instead of paying.
		assertEquals("完成购买需要安装银联支付控件，是否安装？", dialog());
		p.findViewById(R.id.rdb_wechat).performClick();
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		open(next());
		assertEquals("用户取消了支付", dialog());
		p.findViewById(R.id.rdb_alipay).performClick();
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
		// The count is taken here so the two successful payments below can be shown to add no
		// message dialog.
		long shown = messages();
		com.d.a.setNextResult("success");
		p.findViewById(R.id.rdb_unionpay).performClick();
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		// This UnionPay attempt goes through: the next screen shows the paid amount and the pay
		// screen finishes.
		assertEquals("￥300.00", text(open(next()), R.id.txt_money));
		assertTrue(p.isFinishing());
		assertEquals(shown, messages());
		a.findViewById(R.id.btn_pay).performClick();
		Activity m = open(next());
		((TextView) m.findViewById(R.id.et_amount)).setText("20");
		com.d.a.setNextResult("success");
		m.findViewById(R.id.rdb_unionpay).performClick();
		m.findViewById(R.id.btn_pay).performClick();
		run(1500);
		assertEquals("PayResultActivity", screen(next()));
		assertTrue(m.isFinishing());
		assertEquals(shown, messages());
	}

	@Test
	public void guestWebPage() {
		Activity a = open(intent(GuestAuthWebActivity.class));
		assertEquals("file:///android_asset/index1.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
