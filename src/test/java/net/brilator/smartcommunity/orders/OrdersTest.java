/*
 * Exercises the order screens against the test server from Host: the order list with its tabs and
 * row actions, the shop, wash and service detail screens, and the status history. Orders are
 * created over HTTP by call, wash, shop and repair through the same HttpSender the app uses, and
 * server() moves them on (confirmPaid, complete) so each screen opens on a known state. Because
 * screens load asynchronously, every read follows until, which runs the main looper in 100 ms
 * steps until a condition holds. Private fields and methods of activities and fragments are
 * reached with ReflectionHelpers, and state() or review() confirm on the server what a screen
 * action changed.
 */
package net.brilator.smartcommunity.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.widget.EcoGallery;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.ui.account.OrderListActivity;
import net.brilator.smartcommunity.ui.account.order.OrderStatusListActivity;
import net.brilator.smartcommunity.ui.account.order.ServiceOrderDetailActivity;
import net.brilator.smartcommunity.ui.account.order.ShoppOrderDetailActivity;
import net.brilator.smartcommunity.ui.account.order.WashCarOrderInfoActivity;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;
import net.brilator.smartcommunity.ui.paycost.ShoppPayActivity;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Host supplies login, open(Intent), run and server(); the static helpers here are also used by
 * MemberCardsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends Host {

	/** Posts to the stand-in as the app's other screens do (booking, paying); returns the answer's data. */
	static Object call(String url, String data) throws Exception {
		RequestParams p = new RequestParams();
		// The lenient single-quoted text is parsed by JSONObject and re-serialised by JsonUtils,
		// then sent as a UTF-8 body.
		p.setBodyEntity(new StringEntity(JsonUtils.toJsonString(new JSONObject(data)), "UTF-8"));
		// sendSync blocks until the reply arrives; "data" may be an object or an array, so opt
		// returns Object and callers cast it.
		return new JSONObject(HttpSender.getInstance().sendSync(url, p)).opt("data");
	}

	static String wash() throws Exception {
		// Books one item of merchant M002 for 2016-03-05 09:00-10:00 with the plate as
		// serviceExplain; the list test later expects that slot shown as "2016-03-05 09:00-10:00".
		return ((JSONObject) call(ApiUrls.ownerWashShopOrderUrl, "{merchantNum:'M002',itemNum:'1',customerName:'张三',customerPhone:'13800000001',"
				+ "contractTimeBegin:'2016-03-05 09:00',contractTimeEnd:'2016-03-05 10:00',serviceExplain:'京A12345',serviceAddress:'阳光路1号'}")).getString("orderNum");
	}

	static String shop() throws Exception {
		// Orders two of goods G002 from M001; the list test expects this order to pay 16.0.
		return ((JSONObject) call(ApiUrls.shoppingOrderImmediateUrl, "{merchantNum:'M001',goodsList:[{goodsId:'G002',goodsAmount:2}],customerName:'张三',"
				+ "customerPhone:'13800000001',contractTimeBegin:'2016-03-05 09:00',contractTimeEnd:'2016-03-05 10:00',serviceAddress:'阳光路1号'}")).getString("orderNum");
	}

	/** Books a repair with one photo, as the repair screen sends it; returns the newest order's number. */
	static String repair() throws Exception {
		RequestParams p = new RequestParams();
		for (String kv : ("passport=" + MyApplication.getToken() + "&merchantNum=M003&customerName=张三&customerPhone=13800000001&problem_description=水管漏水"
				+ "&contractTimeBegin=2016-03-05 09:00&contractTimeEnd=2016-03-05 10:00&serviceAddress=阳光路1号").split("&")) {
			// Each pair is split on "=" and takes part [1], so no value here may be empty or
			// contain "&" or "="; the token from MyApplication goes as "passport".
			p.addQueryStringParameter(kv.split("=")[0], kv.split("=")[1]);
		}
		File photo = File.createTempFile("leak", ".jpg");
		// A three-byte temp file serves as the photo, sent as multipart part "image0" with UTF-8
		// names.
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		MultipartEntity body = new MultipartEntity(HttpMultipartMode.STRICT, null, java.nio.charset.Charset.forName("UTF-8"));
		body.addPart("image0", new FileBody(photo));
		p.setBodyEntity(body);
		// The booking reply is ignored; the new order is found by listing every state (orderState
		// -1) and taking element 0, which relies on the newest order coming first.
		HttpSender.getInstance().sendSync(ApiUrls.ownerRepairOrderUrl, p);
		return ((JSONObject) call(ApiUrls.orderListUrl, "{orderState:'-1'}")).getJSONArray("merOrderList").getJSONObject(0).getString("orderNum");
	}

	/** Runs the main thread until the condition holds (answers arrive meanwhile), 6 s at most. */
	static void until(BooleanSupplier done) {
		// 300 rounds of 100 ms make the 6 s limit; when time runs out it returns without failing,
		// so callers assert afterwards.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			run(100);
		}
	}

	/** Opens an order screen and waits for the order (or its history) to load. */
	static Activity open(Class<?> type, String orderNum) {
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderNum", orderNum));
		// The status history screen fills "statusInfos"; every other order screen fills "order".
		until(() -> ReflectionHelpers.getField(a, type == OrderStatusListActivity.class ? "statusInfos" : "order") != null);
		return a;
	}

	/** The list of the tab, once it shows the order (or has loaded, for an order it must not show). */
	static ListView tab(Activity a, int i, String orderNum, boolean listed) {
		Object pages = ReflectionHelpers.getField(a, "pageAdapter");
		// The tab is selected on the pager before its fragment is fetched, so the fragment for tab
		// i exists and starts loading.
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(pages, "viewPager"), "setCurrentItem", ReflectionHelpers.ClassParameter.from(int.class, i));
		Object page = ReflectionHelpers.callInstanceMethod(pages, "getFragment", ReflectionHelpers.ClassParameter.from(int.class, i));
		// Waits for the fragment's list view and loaded orders, then for the order's presence to
		// equal listed: true waits for the row to appear, false waits until it is absent after
		// loading.
		until(() -> ReflectionHelpers.getField(page, "mListView") != null && ReflectionHelpers.getField(page, "mTempOrderInfos") != null
				&& (row(ReflectionHelpers.getField(page, "mListView"), orderNum) != null) == listed);
		return ReflectionHelpers.getField(page, "mListView");
	}

	/** The row of the order, bound as the list shows it, or null. */
	static View row(ListView list, String orderNum) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			// Rows are matched by the MerchantOrder stored as the tag of txt_lookStatus, not by
			// shown text; a row without that tag would throw.
			if (orderNum.equals(((MerchantOrder) v.findViewById(R.id.txt_lookStatus).getTag()).orderNum)) {
				return v;
			}
		}
		return null;
	}

	static void confirm() {
		// The right button of the newest dialog confirms the cancel prompt that the cancel buttons
		// raise.
		ShadowDialog.getLatestDialog().findViewById(com.brinelin.library.ViewIds.btn_right).performClick();
	}

	/** Logs the seed user in and forgets the screens that started so far. */
	static void signIn() {
		login();
		while (next() != null) ;
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static boolean shown(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The label at the start of the row that holds the view. */
	static TextView label(Activity a, int id) {
		// Relies on the layout putting the label as child 0 of the value view's parent.
		return (TextView) ((android.view.ViewGroup) a.findViewById(id).getParent()).getChildAt(0);
	}

	@Test
	public void orderListPaysAndCancels() throws Exception {
		signIn();
		// Both orders exist before the list opens; waiting for shopNo, the later one, covers both
		// being loaded.
		String washNo = wash(), shopNo = shop();
		Activity a = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
		ListView all = tab(a, 0, shopNo, true);
		View row = row(all, washNo);
		assertEquals("洁车坊", ((TextView) row.findViewById(R.id.tv_order_shop_name)).getText().toString());
		assertEquals("2016-03-05 09:00-10:00", ((TextView) row.findViewById(R.id.tv_order_wash_time_subscribe)).getText().toString());
		row.findViewById(R.id.view_pay).performClick();
		// The pay button starts its screen asynchronously; peek waits without consuming the intent
		// that next() then reads.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent pay = next();
		assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(washNo, pay.getStringExtra("orderNum"));
		// A wash order goes to PayTypeActivity with 25.0, a shop order to ShoppPayActivity with
		// 16.0, so the target depends on the order kind.
		assertEquals(25.0, pay.getDoubleExtra("payAmount", 0), 0.001);
		row(all, shopNo).findViewById(R.id.view_pay).performClick();
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		pay = next();
		assertEquals(ShoppPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(16.0, pay.getDoubleExtra("payAmount", 0), 0.001);
		// The row captured earlier is clicked; after the list rebinds, a freshly bound row must
		// hide cancel and the server must report state 2.
		row.findViewById(R.id.view_cancel).performClick();
		confirm();
		until(() -> !shown(row(all, washNo), R.id.view_cancel));
		assertFalse(shown(row(all, washNo), R.id.view_cancel));
		assertEquals(2, state(washNo));
		// The shop order is listed under tab 1 and must be absent from tab 2.
		assertTrue(row(tab(a, 1, shopNo, true), shopNo) != null && row(tab(a, 2, shopNo, false), shopNo) == null);
		row(all, washNo).findViewById(R.id.txt_lookStatus).performClick();
		assertEquals(washNo, next().getStringExtra("orderNum"));
	}

	static int state(String orderNum) throws Exception {
		// The detail endpoint's "data" object carries the numeric orderState these tests compare.
		return ((JSONObject) call(ApiUrls.orderDetailUrl, "{orderNum:'" + orderNum + "'}")).getInt("orderState");
	}

	/** The stand-in's record (review, comment) that carries the order's number, from the list the url answers. */
	static JSONObject review(String url, String query, String orderNum) throws Exception {
		// Returns the first entry whose "orderNum" matches, or null, in which case the caller's
		// getString throws.
		JSONArray list = (JSONArray) call(url, query);
		for (int i = 0; i < list.length(); i++) {
			if (orderNum.equals(list.getJSONObject(i).optString("orderNum"))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	static void rate(RatingBar bar, float stars) {
		bar.setRating(stars);
		if (bar.getOnRatingBarChangeListener() != null) {
			// The listener is called again with fromUser true, so a listener that ignores
			// programmatic changes still records the stars.
			bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
		}
	}

	@Test
	public void orderStatesGateListActions() throws Exception {
		signIn();
		String unpaid = wash(), paid = wash(), cash = shop(), service = repair();
		server().confirmPaid(paid);
		// One order per case: unpaid wash, paid wash, shop order switched to local delivery, and a
		// repair booking.
		call(ApiUrls.localDeliveryUrl, "{orderNum:'" + cash + "'}");
		// Waiting for the repair, booked last, means all four orders are in the list.
		ListView all = tab(open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)), 0, service, true);
		// Unpaid shows pay and cancel, paid shows neither, and the delivery and repair orders show
		// cancel only.
		assertTrue(shown(row(all, unpaid), R.id.view_pay) && shown(row(all, unpaid), R.id.view_cancel));
		assertFalse(shown(row(all, paid), R.id.view_pay) || shown(row(all, paid), R.id.view_cancel));
		assertTrue(!shown(row(all, cash), R.id.view_pay) && shown(row(all, cash), R.id.view_cancel));
		assertTrue(!shown(row(all, service), R.id.view_pay) && shown(row(all, service), R.id.view_cancel));
	}

	@Test
	public void shopOrderDetailRatesGoods() throws Exception {
		signIn();
		String no = shop();
		server().confirmPaid(no);
		server().complete(no, "", "");
		Activity a = open(ShoppOrderDetailActivity.class, no);
		// A paid and completed shop order shows the acceptance bar and no pay button.
		assertTrue(shown(a.getWindow().getDecorView(), R.id.ll_acceptance_buttom) && !shown(a.getWindow().getDecorView(), R.id.view_pay));
		ListView goods = a.findViewById(R.id.lv);
		View item = goods.getAdapter().getView(0, null, goods);
		assertEquals("橙汁", ((TextView) item.findViewById(R.id.txt_name)).getText().toString());
		item.findViewById(R.id.lay_shopp).performClick();
		// Tapping the goods area starts a screen carrying the goods id.
		assertEquals("G002", next().getStringExtra("goodsId"));
		rate((RatingBar) item.findViewById(R.id.rb_ratingbar), 3);
		((EditText) item.findViewById(R.id.et_appraise)).setText("很新鲜");
		a.findViewById(R.id.btn_commit).performClick();
		until(a::isFinishing);
		assertTrue(a.isFinishing());
		JSONObject c = review(ApiUrls.goodsCommentListUrl, "{goodsId:'G002'}", no);
		assertEquals("很新鲜", c.getString("goodsComment"));
		assertEquals(3, c.getDouble("orderScore"), 0.01);
		// Committing the rating finishes the screen, stores the comment with score 3 under G002,
		// and moves the order to state 5.
		assertEquals(5, state(no));
	}

	@Test
	public void washOrderDetailRatesAndCancels() throws Exception {
		signIn();
		String done = wash(), unpaid = wash();
		server().confirmPaid(done);
		server().complete(done, "", "");
		Activity a = open(WashCarOrderInfoActivity.class, done);
		assertEquals("京A12345", ((TextView) a.findViewById(R.id.tv_car_num)).getText().toString());
		a.findViewById(R.id.btn_commit).performClick();
		// Committing before any stars are set is refused with the car_acceptance_score_is_zero
		// toast.
		assertEquals(a.getString(R.string.car_acceptance_score_is_zero), ShadowToast.getTextOfLatestToast());
		rate((RatingBar) a.findViewById(R.id.rb_ratingbar), 4);
		((EditText) a.findViewById(R.id.et_evaluate)).setText("洗得干净");
		a.findViewById(R.id.btn_commit).performClick();
		until(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals("洗得干净", review(ApiUrls.orderEvaluateListUrl, "{merchantNum:'M002'}", done).getString("userDescription"));
		a = open(WashCarOrderInfoActivity.class, unpaid);
		// An unpaid wash order hides the acceptance bar but still offers cancel.
		assertFalse(shown(a.getWindow().getDecorView(), R.id.ll_acceptance_buttom));
		a.findViewById(R.id.view_cancel).performClick();
		confirm();
		until(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals(2, state(unpaid));
	}

	@Test
	public void serviceOrderDetailShowsPhotosRatesAndCancels() throws Exception {
		signIn();
		String open = repair(), done = repair();
		Activity a = open(ServiceOrderDetailActivity.class, open);
		assertEquals("水管漏水", ((TextView) a.findViewById(R.id.tv_order_pay_type)).getText().toString());
		// The two labels are read from the layout beside the value views and concatenated.
		assertEquals("问题描述：服务类型：", label(a, R.id.tv_order_pay_type).getText() + "" + label(a, R.id.tv_car_num).getText());
		assertFalse(shown(a.getWindow().getDecorView(), R.id.txt_reply));
		// With no reply yet, both the reply text and its label stay hidden.
		assertEquals(View.GONE, label(a, R.id.txt_reply).getVisibility());
		a.findViewById(R.id.view_cancel).performClick();
		confirm();
		until(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals(2, state(open));
		// The order is completed with a reply and one image url on the server; reopening it
		// expects two gallery entries, as the booking also sent one photo.
		server().complete(done, "已更换水管", server().baseUrl() + "files/0");
		a = open(ServiceOrderDetailActivity.class, done);
		assertEquals(2, ((EcoGallery) a.findViewById(R.id.eco_photo)).getAdapter().getCount());
		rate((RatingBar) a.findViewById(R.id.rb_ratingbar), 5);
		((EditText) a.findViewById(R.id.et_evaluate)).setText("师傅很专业");
		a.findViewById(R.id.btn_commit).performClick();
		until(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals("师傅很专业", review(ApiUrls.orderEvaluateListUrl, "{merchantNum:'M003'}", done).getString("userDescription"));
		// The screen is opened again after rating to check that the reply text is now shown.
		a = open(ServiceOrderDetailActivity.class, done);
		assertEquals("已更换水管", ((TextView) a.findViewById(R.id.txt_reply)).getText().toString());
	}

	@Test
	public void orderStatusHistory() throws Exception {
		signIn();
		String no = wash();
		server().confirmPaid(no);
		Activity a = open(OrderStatusListActivity.class, no);
		ListView list = a.findViewById(R.id.lv);
		// A paid order has two history entries, the second reading "订单已支付".
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("订单已支付", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_status)).getText().toString());
	}
}
