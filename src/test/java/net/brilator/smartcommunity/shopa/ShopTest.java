/*
 * Drives the shop screens with Robolectric: the shop list, a shop's front with categories and
 * paging, search, goods detail and reviews, the cart, and order confirmation and payment. Helpers
 * read each activity's own started-activity queue and build list rows from the adapters. confirm()
 * supplies a delivery address by result and submits an order, and several tests reuse it. Cart
 * contents live on the server, so adding in one screen shows up when the cart is opened again.
 */
package net.brilator.smartcommunity.shopa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.ViewIds;
import com.brinelin.library.widget.WheelPickerDialog;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.model.AdverseInfo;
import net.brilator.smartcommunity.model.ShoppListInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.account.DeliveryAddressActivity;
import net.brilator.smartcommunity.ui.merchant.MerchantOrderActivity;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;
import net.brilator.smartcommunity.ui.shopp.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends Host {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads and removes the next start from this activity's own queue, not the application's.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	/**
	 * Builds a fresh view for row i from the adapter. Clicks on its buttons still reach the
	 * adapter's listeners, though the view is not the one on screen.
	 */
	static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** A label and the value after it, as the row shows them. */
	static String line(Activity a, int id) {
		// Joins the first child of the value's parent, taken as the label, with the value, so
		// "总价：" and "￥7" give "总价：￥7".
		return ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(0)).getText() + text(a.getWindow().getDecorView(), id);
	}

	static String toast() {
		// String.valueOf turns a missing toast into "null", so comparisons never throw.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static String badge(Activity a) {
		// The badge is the second child next to the title's right image. It reads "0" while
		// hidden, so callers can parse it as a count.
		View b = ((ViewGroup) ((BaseActivity) a).rightImageView.getParent()).getChildAt(1);
		return b.getVisibility() == View.VISIBLE ? ((TextView) b).getText().toString() : "0";
	}

	/** Scrolls the list to its end, which asks for the next page. */
	static void scrollEnd(ListView lv) {
		// Robolectric does not scroll, so the last row is selected and the list parent's
		// idle-scroll callback is called by hand. The following 1000 ms lets the next page load.
		lv.setSelection(lv.getCount() - 1);
		run(200);
		((AbsListView.OnScrollListener) lv.getParent()).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		run(1000);
	}

	static Activity shop(String merchantNum) {
		Activity m = open(new Intent(app(), ShoppMainActivity.class).putExtra("merchantNum", merchantNum).putExtra("merchantName", "店"));
		run(1500);
		return m;
	}

	/** Picks an address on the order screen and submits it; returns what it starts next. */
	static Intent confirm(Activity s) {
		s.findViewById(R.id.lay_address).performClick();
		Intent pick = next(s);
		assertEquals(DeliveryAddressActivity.class.getName(), name(pick));
		AddressListInfo info = new AddressListInfo();
		info.consigneeName = "李四";
		info.consigneePhone = "13900000000";
		info.provinceName = info.cityName = "北京市";
		info.districtName = "朝阳区";
		info.detailAddress = "阳光路1号";
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressInfo", info));
		assertEquals("北京市北京市朝阳区阳光路1号", text(s.getWindow().getDecorView(), R.id.txt_address));
		s.findViewById(R.id.btn_submit).performClick();
		run(1500);
		return next(s);
	}

	static String name(Intent i) {
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void shopListOpensOpenShopCallsAndWarnsOfClosedOne() {
		login();
		Activity a = open(new Intent(app(), ShoppListActivity.class).putExtra("commId", "C001"));
		run(1500);
		ListView lv = list(a, R.id.pull_refreshView);
		assertEquals(2, lv.getAdapter().getCount());
		// The distance label of the first shop dials its phone instead of opening the shop.
		row(lv, 0).findViewById(R.id.tv_shop_distance).performClick();
		Intent dial = next(a);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01080000030", dial.getDataString());
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("M001", ((ShoppListInfo) next(a).getSerializableExtra("shoppInfo")).merchantNum);
		lv.performItemClick(row(lv, 1), 1, 1);
		// The second shop is closed, so tapping it shows a dialog and does not open its front.
		assertNotEquals(ShoppMainActivity.class.getName(), name(next(a)));
		assertEquals("商家休息中，暂时不接受新订单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewIds.tv_content));
	}

	@Test
	public void shopFrontShowsCategoriesAddsToCartAndOpensGoodsCartSearch() {
		login();
		Activity m = shop("M001");
		ListView types = (ListView) m.findViewById(R.id.lv_type), goods = list(m, R.id.pull_refreshViewShopp);
		assertEquals(2, types.getAdapter().getCount());
		assertEquals(2, goods.getAdapter().getCount());
		assertEquals("销量120笔", text(row(goods, 0), R.id.txt_content));
		int n = Integer.parseInt(badge(m));
		row(goods, 0).findViewById(R.id.img_addCar).performClick();
		run(1000);
		assertEquals("添加成功", toast());
		// Adding one item from the list raises the cart badge by exactly 1.
		assertEquals(String.valueOf(n + 1), badge(m));
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		run(1000);
		// Choosing the second category reloads the goods with only that category's single item.
		assertEquals(1, goods.getAdapter().getCount());
		assertEquals("薯片", text(row(goods, 0), R.id.txt_shoppName));
		goods.performItemClick(row(goods, 0), 0, 0);
		assertEquals("G003", next(m).getStringExtra("goodsId"));
		m.findViewById(R.id.im_title_right).performClick();
		assertEquals(ShoppCarActivity.class.getName(), name(next(m)));
		((TextView) m.findViewById(R.id.et_search)).setText(" 橙 ");
		m.findViewById(R.id.btn_search).performClick();
		// The search text is trimmed before it is passed on, so " 橙 " arrives as "橙".
		assertEquals("橙", next(m).getStringExtra("searchName"));
	}

	@Test
	public void searchAddsToCartAndOpensGoods() {
		login();
		Activity m = shop("M001");
		((TextView) m.findViewById(R.id.et_search)).setText("橙");
		m.findViewById(R.id.btn_search).performClick();
		Activity s = open(next(m));
		run(1500);
		ListView lv = list(s, R.id.refreshView);
		assertEquals(1, lv.getAdapter().getCount());
		int n = Integer.parseInt(badge(s));
		row(lv, 0).findViewById(R.id.img_addCar).performClick();
		run(1000);
		assertEquals("添加成功", toast());
		assertEquals(String.valueOf(n + 1), badge(s));
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("G002", next(s).getStringExtra("goodsId"));
	}

	@Test
	public void goodsAndSearchPageAndNewSearchStartsAtFirstPage() {
		login();
		Activity m = shop("M006");
		ListView goods = list(m, R.id.pull_refreshViewShopp);
		// M006 has 31 goods and pages hold 30, so the front shows the first page.
		assertEquals(30, goods.getAdapter().getCount());
		String passport = MyApplication.getToken();
		// With a bad token, the page request fails and the list keeps its 30 rows. Once the token
		// is restored, the next scroll appends the one remaining item.
		MyApplication.setToken("expired");
		scrollEnd(goods);
		assertEquals(30, goods.getAdapter().getCount());
		MyApplication.setToken(passport);
		scrollEnd(goods);
		assertEquals(31, goods.getAdapter().getCount());
		scrollEnd(goods);
		// A further scroll finds no more pages, so the count stays at 31.
		assertEquals(31, goods.getAdapter().getCount());
		((TextView) m.findViewById(R.id.et_search)).setText("面包");
		m.findViewById(R.id.btn_search).performClick();
		Activity s = open(next(m));
		run(1500);
		ListView found = list(s, R.id.refreshView);
		assertEquals(30, found.getAdapter().getCount());
		scrollEnd(found);
		assertEquals(31, found.getAdapter().getCount());
		((TextView) s.findViewById(R.id.et_search)).setText("面包3");
		s.findViewById(R.id.btn_search).performClick();
		run(1500);
		// The narrower search shows 3 rows rather than 31 or more, so a new search starts from the
		// first page instead of appending.
		assertEquals(3, found.getAdapter().getCount());
	}

	@Test
	public void reviewsOfGoodsOpenFromDetail() {
		login();
		Activity d = open(new Intent(app(), ShoppDetailActivity.class).putExtra("goodsId", "G601"));
		run(1500);
		// The detail shows the goods' rating, 4, and its rating row opens the reviews.
		assertEquals(4f, ((android.widget.RatingBar) d.findViewById(R.id.ratbar)).getRating(), 0.01);
		d.findViewById(R.id.lay_ratingbar).performClick();
		Activity r = open(next(d));
		run(1500);
		ListView lv = list(r, R.id.pull_refreshView);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("一般", text(row(lv, 0), R.id.txt_appraise));
		assertEquals("王五", text(row(lv, 0), R.id.txt_name));
	}

	@Test
	public void detailAddsQuantityAndCartChecksCountsDeletes() {
		login();
		Activity m = shop("M006");
		ListView goods = list(m, R.id.pull_refreshViewShopp);
		goods.performItemClick(row(goods, 0), 0, 0);
		Activity d = open(next(m));
		run(1500);
		assertEquals("面包1", text(d.getWindow().getDecorView(), R.id.txt_shoppName));
		assertEquals("￥3.00", text(d.getWindow().getDecorView(), R.id.txt_price));
		int n = Integer.parseInt(badge(d));
		d.findViewById(ViewIds.add_btn_id).performClick();
		d.findViewById(ViewIds.add_btn_id).performClick();
		// Quantity starts at 1 and is raised twice, so 3 pieces are added, as the badge shows.
		d.findViewById(R.id.btn_addShopp).performClick();
		run(1000);
		assertEquals("添加成功", toast());
		assertEquals(String.valueOf(n + 3), badge(d));
		d.findViewById(R.id.im_title_right).performClick();
		Activity c = open(next(d));
		run(1500);
		ListView lv = list(c, R.id.pull_refreshView);
		TextView total = (TextView) c.findViewById(R.id.txt_totalPrice), count = (TextView) c.findViewById(R.id.txt_num);
		// The cart holds one line at ￥3.00 × 3 = ￥9.00. Tapping the row unchecks it, and
		// submitting with nothing checked is refused.
		assertEquals("￥9.00(1)", total.getText() + "" + count.getText());
		lv.performItemClick(row(lv, 0), 0, 0);
		assertEquals("￥0(0)", total.getText() + "" + count.getText());
		c.findViewById(R.id.btn_submit).performClick();
		assertEquals(c.getString(R.string.shopp_checked_true), toast());
		((TextView) c.findViewById(R.id.check_all)).performClick();
		assertEquals("￥9.00(1)", total.getText() + "" + count.getText());
		row(lv, 0).findViewById(ViewIds.add_btn_id).performClick();
		// Raising the line's quantity to 4 gives ￥12.00.
		assertEquals("￥12.00(1)", total.getText() + "" + count.getText());
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(c.getString(R.string.shopp_del_is_checked), text(ask.getWindow().getDecorView(), ViewIds.tv_content));
		// Confirming the dialog deletes the checked line on the server. Reopening the cart shows
		// it empty.
		ask.findViewById(ViewIds.btn_right).performClick();
		run(1000);
		assertFalse(ask.isShowing());
		assertEquals("删除成功", toast());
		assertEquals("￥0(0)", total.getText() + "" + count.getText());
		Activity again = open(new Intent(app(), ShoppCarActivity.class));
		run(1500);
		assertEquals(0, list(again, R.id.pull_refreshView).getAdapter().getCount());
		// Rows of the shop front opened at the start are reused to put two goods back into the
		// cart.
		row(goods, 0).findViewById(R.id.img_addCar).performClick();
		row(goods, 1).findViewById(R.id.img_addCar).performClick();
		run(1000);
		c = open(new Intent(app(), ShoppCarActivity.class));
		run(1500);
		lv = list(c, R.id.pull_refreshView);
		// Only the second row is unchecked before deleting. Afterwards the total reads ￥0(0)
		// because no checked line remains.
		lv.performItemClick(row(lv, 1), 1, 1);
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_right).performClick();
		run(1000);
		assertEquals("￥0(0)", text(c.getWindow().getDecorView(), R.id.txt_totalPrice) + text(c.getWindow().getDecorView(), R.id.txt_num));
	}

	@Test
	public void buyNowConfirmsWithAddressAndSlotThenPaysByCard() {
		login();
		shop("M001");
		Activity d = open(new Intent(app(), ShoppDetailActivity.class).putExtra("goodsId", "G001"));
		run(1500);
		d.findViewById(R.id.btnSubmit).performClick();
		run(1500);
		Activity s = open(next(d));
		// The order total is ￥7 while the goods come to ￥2.
		assertEquals("￥7", text(s.getWindow().getDecorView(), R.id.txt_total));
		assertEquals("总价：￥7", line(s, R.id.txt_countTotal));
		assertEquals("商品金额：￥2", line(s, R.id.txt_countNum));
		s.findViewById(R.id.btn_submit).performClick();
		assertEquals(s.getString(R.string.shopp_address_is_null), toast());
		s.findViewById(R.id.lay_date).performClick();
		WheelPickerDialog picker = (WheelPickerDialog) ShadowDialog.getLatestDialog();
		// Picks the last date and the first slot, then taps the third child of the dialog's
		// layout. The date label then shows the chosen date, two spaces and the slot.
		picker.getDateWheel().setCurrentItem(picker.getDateWheel().getCount() - 1);
		assertEquals("08:00-09:00", picker.getTimeWheel().getItemText(0));
		((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
		assertEquals(picker.getDateWheel().getCurrentItemValue() + "  08:00-09:00", text(s.getWindow().getDecorView(), R.id.txt_date));
		Intent pay = confirm(s);
		assertEquals(ShoppPayActivity.class.getName(), name(pay));
		server().setBalance(USER, 100);
		Activity p = open(pay);
		p.findViewById(R.id.btn_pay).performClick();
		run(1500);
		// Paying by card takes the order total from the balance: 100 - 7 = 93.
		assertEquals(93.0, server().balance(USER), 0.001);
		assertEquals(PayResultActivity.class.getName(), name(next(p)));
	}

	@Test
	public void cartOrderAfterBuyNowGoesToCartOrder() {
		login();
		Activity m = shop("M001");
		Activity d = open(new Intent(app(), ShoppDetailActivity.class).putExtra("goodsId", "G002"));
		run(1500);
		d.findViewById(R.id.btnSubmit).performClick();
		run(1500);
		// Buy-now opens the submit screen, and this test leaves it unused before ordering from the
		// cart.
		assertEquals(ShoppSubmitActivity.class.getName(), name(next(d)));
		row(list(m, R.id.pull_refreshViewShopp), 0).findViewById(R.id.img_addCar).performClick();
		run(1000);
		Activity c = open(new Intent(app(), ShoppCarActivity.class));
		run(1500);
		c.findViewById(R.id.btn_submit).performClick();
		run(1500);
		assertEquals(ShoppPayActivity.class.getName(), name(confirm(open(next(c)))));
		Activity again = open(new Intent(app(), ShoppCarActivity.class));
		run(1500);
		// The cart order went to payment and not the earlier buy-now. The cart is empty
		// afterwards.
		assertEquals(0, list(again, R.id.pull_refreshView).getAdapter().getCount());
	}

	@Test
	public void adOrderGoesToTheAdsShopNotTheLastOpened() {
		login();
		shop("M006");
		AdverseInfo ad = new AdverseInfo();
		ad.goodsId = "G001";
		ad.merchantNumber = "M001";
		ad.goodsLogo = "g.png";
		Activity o = open(new Intent(app(), MerchantOrderActivity.class).putExtra("merchantOrder", ad));
		run(1500);
		assertEquals("矿泉水", text(o.getWindow().getDecorView(), R.id.txt_shoppName));
		o.findViewById(R.id.btn_shoppAccess).performClick();
		// The order screen follows the ad's merchant, M001, although M006 was the last shop
		// opened.
		assertEquals("M001", next(o).getStringExtra("merchantNum"));
		o.findViewById(R.id.lay_ratingbar).performClick();
		assertEquals("G001", next(o).getStringExtra("goodsId"));
		o.findViewById(R.id.btn_order).performClick();
		run(1500);
		assertEquals(ShoppPayActivity.class.getName(), name(confirm(open(next(o)))));
	}

	@Test
	public void zeroTotalIsRefused() {
		login();
		Activity d = open(new Intent(app(), ShoppDetailActivity.class).putExtra("goodsId", "G631"));
		run(1500);
		d.findViewById(R.id.btnSubmit).performClick();
		run(1000);
		assertEquals(d.getString(R.string.shopp_total_zero), toast());
		assertNotEquals(ShoppSubmitActivity.class.getName(), name(next(d)));
		Activity o = open(new Intent(app(), MerchantOrderActivity.class).putExtra("goodsId", "G631"));
		run(1500);
		// The toast is cleared so the assertion below cannot pass on the one shown by the detail
		// screen.
		ShadowToast.reset();
		o.findViewById(R.id.btn_order).performClick();
		run(1000);
		assertEquals(o.getString(R.string.shopp_total_zero), toast());
		assertNotEquals(ShoppSubmitActivity.class.getName(), name(next(o)));
	}

	@Test
	public void orderSuccessOpensCart() {
		login();
		Activity a = open(new Intent(app(), ShoppSuccessActivity.class));
		a.findViewById(R.id.btn_order).performClick();
		// The order-success screen's button opens the cart.
		assertEquals(ShoppCarActivity.class.getName(), name(next(a)));
	}
}
