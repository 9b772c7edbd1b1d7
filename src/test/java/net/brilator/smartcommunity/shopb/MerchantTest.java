/*
 * Drives the merchant and home-service screens under Robolectric: it opens car-wash merchants from
 * the home grid, fills and submits a car-wash order up to payment choice, views merchant and
 * service reviews, books a repair with photos, checks the repair form's validation and an error
 * reply, and checks list paging. Helpers read the activity started from a screen, unwrap the
 * pull-to-refresh list, and click a row by merchant name. washForm() chains login, the home grid,
 * the merchant list and a row click to reach the wash order form. Submitted orders are checked by
 * querying the order list synchronously through HttpSender.
 */
package net.brilator.smartcommunity.shopb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;

import net.brilator.smartcommunity.Host;
import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.model.ServiceInfo;
import net.brilator.smartcommunity.ui.account.MyCarActivity;
import net.brilator.smartcommunity.ui.merchant.MerchantListActivity;
import net.brilator.smartcommunity.ui.merchant.WashCarFillOrderActivity;
import net.brilator.smartcommunity.ui.paycost.PayTypeActivity;
import net.brilator.smartcommunity.ui.service.ServiceListActivity;
import net.brilator.smartcommunity.ui.service.ServiceSubmitOrderActivity;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest extends Host {

	/**
	 * Returns null when the activity started nothing; tests use this to show that a closed
	 * merchant opens no screen.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static ListView list(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.pull_refreshView)).getRefreshableView();
	}

	/**
	 * Clicks the row as well as finding it. merchantName is read by reflection so both list item
	 * types work, and an absent name fails the test.
	 */
	static int row(ListView lv, String name) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			if (name.equals(ReflectionHelpers.getField(lv.getAdapter().getItem(i), "merchantName"))) {
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
				return i;
			}
		}
		throw new AssertionError(name);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void set(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * No run() follows the click, so only toasts shown during the click itself, such as validation
	 * messages, are seen.
	 */
	static String toast(Activity a, int id) {
		a.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The user's newest order as the stand-in keeps it. */
	static JSONObject newestOrder() throws Exception {
		RequestParams p = new RequestParams();
		// The query sends orderState '-1', and entry 0 of merOrderList is taken as the newest
		// order; an empty list throws JSONException.
		p.setBodyEntity(new StringEntity(JsonUtils.toJsonString(new JSONObject("{orderState:'-1'}")), "UTF-8"));
		return new JSONObject(HttpSender.getInstance().sendSync(ApiUrls.orderListUrl, p)).getJSONObject("data").getJSONArray("merOrderList").getJSONObject(0);
	}

	/** Logs in and opens the main screen, which stores the chosen community. */
	static Activity main() {
		login();
		Activity main = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		run(2000);
		return main;
	}

	static Activity washForm() {
		GridView grid = main().findViewById(R.id.gv_services);
		// Grid item 3 opens the car-wash merchant list; getChildAt needs the grid to have laid out
		// at least four children.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Activity list = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		run(2500);
		row(list(list), "快洁洗车");
		Activity form = open(next(list));
		run(2500);
		return form;
	}

	@Test
	public void washMerchantsFromHome() {
		GridView grid = main().findViewById(R.id.gv_services);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MerchantListActivity.class.getName(), intent.getComponent().getClassName());
		Activity a = open(intent);
		run(2500);
		row(list(a), "洁车坊");
		// A merchant outside business hours shows a dialog saying it is resting, and starts no
		// activity.
		Dialog closed = ShadowDialog.getLatestDialog();
		assertTrue(closed.isShowing());
		assertEquals("商家休息中，暂时不接受新订单", ((TextView) closed.findViewById(com.brinelin.library.ViewIds.tv_content)).getText().toString());
		assertEquals(null, next(a));
		row(list(a), "快洁洗车");
		Intent form = next(a);
		assertEquals(WashCarFillOrderActivity.class.getName(), form.getComponent().getClassName());
		// The wash form receives the merchant number and a parking-card extra.
		assertEquals("M004", form.getStringExtra("merchantNum"));
		assertTrue(form.hasExtra("parkingCardItem"));
	}

	@Test
	public void bookCarWash() throws Exception {
		Activity w = washForm();
		// The plate and wash time are prefilled when the form opens; tapping the time opens a
		// picker dialog, dismissed here.
		assertEquals("京A12345", text(w, R.id.et_car_wait_wash));
		assertFalse(text(w, R.id.tv_car_wash_time).isEmpty());
		w.findViewById(R.id.tv_car_wash_time).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// Commit checks fields in this order: service type, owner, phone, plate, park address;
		// each field is emptied only after the previous one is satisfied.
		assertEquals(w.getString(R.string.car_service_type_is_null), toast(w, R.id.btn_car_fill_commit));
		ListView types = w.findViewById(R.id.lv_car_service_type);
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		set(w, R.id.et_car_owner, "");
		assertEquals(w.getString(R.string.car_owner_is_null), toast(w, R.id.btn_car_fill_commit));
		set(w, R.id.et_car_owner, "张三");
		set(w, R.id.et_link_phone, "");
		assertEquals(w.getString(R.string.car_contact_phont_is_null), toast(w, R.id.btn_car_fill_commit));
		set(w, R.id.et_link_phone, "13800000001");
		set(w, R.id.et_car_wait_wash, "");
		assertEquals(w.getString(R.string.car_number_is_null), toast(w, R.id.btn_car_fill_commit));
		// The plate icon opens the car list. The first car is picked, and that screen's result
		// intent is handed back to the form by hand.
		w.findViewById(R.id.im_car_wait_wash).performClick();
		Intent pick = next(w);
		Activity cars = open(pick);
		run(2500);
		ListView cl = list(cars);
		Car car = (Car) cl.getAdapter().getItem(0);
		cl.performItemClick(cl.getAdapter().getView(0, null, cl), 0, 0);
		shadowOf(w).receiveResult(pick, Activity.RESULT_OK, shadowOf(cars).getResultIntent());
		assertEquals(MyCarActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(car.plateNumber, text(w, R.id.et_car_wait_wash));
		// The park address is filled with the community name along with the chosen plate.
		assertEquals("阳光花园", text(w, R.id.et_car_park_address));
		set(w, R.id.et_car_park_address, "");
		assertEquals(w.getString(R.string.car_location_is_null), toast(w, R.id.btn_car_fill_commit));
		set(w, R.id.et_car_park_address, "阳光花园3号车位");
		w.findViewById(R.id.btn_car_fill_commit).performClick();
		run(2500);
		// A valid commit opens PayTypeActivity and finishes the form.
		assertEquals(PayTypeActivity.class.getName(), next(w).getComponent().getClassName());
		assertTrue(w.isFinishing());
		JSONObject o = newestOrder();
		assertEquals("M004", o.getString("merchantNum"));
		// The saved order carries the type picked at index 1, a total of 50.0, the plate as
		// serviceExplain and the community C001.
		assertEquals("精洗", o.getString("itemName"));
		assertEquals(50.0, o.getDouble("total_fee"), 0);
		assertEquals(car.plateNumber, o.getString("serviceExplain"));
		assertEquals("C001", o.getString("commId"));
		// The first 10 characters of contractTimeBegin, the date part, must start the shown wash
		// time.
		assertTrue(text(w, R.id.tv_car_wash_time).startsWith(o.getString("contractTimeBegin").substring(0, 10)));
	}

	@Test
	public void merchantAndServiceReviews() {
		Activity w = washForm();
		// The same score view opens the reviews screen from both the wash form and the service
		// form; the review is read from list position 1.
		w.findViewById(R.id.tv_car_score).performClick();
		Activity r = open(next(w));
		run(2500);
		ListView lv = list(r);
		assertEquals("快洁洗车", text(r, R.id.tv_accpetance_shop_name));
		assertEquals("洗得干净", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_acceptance_content)).getText().toString());
		Activity s = open(new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class).putExtra("commId", "C001"));
		run(2500);
		row(list(s), "家家修");
		Activity form = open(next(s));
		run(2500);
		form.findViewById(R.id.tv_car_score).performClick();
		r = open(next(form));
		run(2500);
		lv = list(r);
		assertEquals("家家修", text(r, R.id.tv_accpetance_shop_name));
		assertEquals("修得很快", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_acceptance_content)).getText().toString());
	}

	@Test
	public void bookRepairWithPhotos() throws Exception {
		main();
		Activity s = open(new Intent(RuntimeEnvironment.getApplication(), ServiceListActivity.class).putExtra("commId", "C001"));
		run(2500);
		// A closed service merchant shows a dialog and opens no form.
		row(list(s), "安居维修");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(null, next(s));
		row(list(s), "家家修");
		Activity o = open(next(s));
		run(2000);
		// The address is prefilled with the user's room.
		assertEquals("阳光花园1101", text(o, R.id.et_address));
		// External storage is reported as mounted before the photo slots are used.
		ShadowEnvironment.setExternalStorageState("mounted");
		shadowOf(o).setCurrentFocus(o.findViewById(R.id.et_content));
		GridView photos = o.findViewById(R.id.noScrollgridview);
		// have steps 0, 1, 3 because it grows by have+1. At 0 the grid shows 1 add slot and the
		// picker limit is 3, and 1 photo is returned. At 1 it shows 2 and the limit is 2, and 2
		// more are returned. That makes 3 photos, which fills the grid with no add slot.
		for (int have = 0; have < 3; have += have + 1) {
			assertEquals(have + 1, photos.getAdapter().getCount());
			photos.performItemClick(photos.getAdapter().getView(have, null, photos), have, have);
			Intent pick = next(o);
			assertEquals(3 - have, pick.getIntExtra("choiceMaxLimit", 0));
			ArrayList<String> picked = new ArrayList<>();
			for (int i = 0; i <= have; i++) {
				File f = File.createTempFile("pic", ".jpg");
				Files.write(f.toPath(), new byte[] {1, 2, (byte) i});
				picked.add(f.getPath());
			}
			shadowOf(o).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("photos", picked));
		}
		assertEquals(3, photos.getAdapter().getCount());
		set(o, R.id.et_service_type, "水管");
		set(o, R.id.et_content, "厨房水管漏水");
		o.findViewById(R.id.btn_commit).performClick();
		run(2000);
		assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(o.isFinishing());
		JSONObject order = newestOrder();
		assertEquals("M005", order.getString("merchantNum"));
		assertEquals("厨房水管漏水", order.getString("problem_description"));
		assertEquals("水管", order.getString("serviceExplain"));
		// All three photos are saved, comma-separated in pic_url.
		assertEquals(3, order.getString("pic_url").split(",").length);
	}

	@Test
	public void repairFormChecksAndErrorAnswer() {
		login();
		ServiceInfo gone = new ServiceInfo();
		gone.merchantNum = "M999";
		gone.businessBegin = "08:00";
		gone.businessEnd = "20:00";
		// The form is given a service for merchant M999, which has opening hours but no server
		// record.
		Activity o = open(new Intent(RuntimeEnvironment.getApplication(), ServiceSubmitOrderActivity.class).putExtra("serviceInfo", com.baoyz.pg.a.a(gone)));
		run(500);
		set(o, R.id.et_address, "");
		// The address is emptied first so that its check comes last; commit checks type, owner,
		// phone, content, then address.
		assertEquals(o.getString(R.string.service_type_is_null), toast(o, R.id.btn_commit));
		set(o, R.id.et_service_type, "电路");
		set(o, R.id.et_name, "");
		assertEquals(o.getString(R.string.service_owner_is_null), toast(o, R.id.btn_commit));
		set(o, R.id.et_name, "张三");
		set(o, R.id.et_phone, "");
		assertEquals(o.getString(R.string.service_phone_is_null), toast(o, R.id.btn_commit));
		set(o, R.id.et_phone, "13800000001");
		assertEquals(o.getString(R.string.service_content_is_null), toast(o, R.id.btn_commit));
		set(o, R.id.et_content, "跳闸");
		assertEquals(o.getString(R.string.service_address_is_null), toast(o, R.id.btn_commit));
		set(o, R.id.et_address, "阳光花园1101");
		o.findViewById(R.id.btn_commit).performClick();
		run(2500);
		// The server's error message is shown as a toast, and the form stays open.
		assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(o.isFinishing());
	}

	/** Both merchant lists page the same way: page 1 replaces, later pages append, a short page ends loading, pull-down restarts. */
	@Test
	public void merchantListsPaging() {
		login();
		for (Class<? extends Activity> type : List.of(MerchantListActivity.class, ServiceListActivity.class)) {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("commId", "C001"));
			// pageSize is set to 1 before setup(), so the first load already asks for one row per
			// page.
			ReflectionHelpers.setField(c.get(), "pageSize", 1);
			Activity a = c.setup().get();
			run(2000);
			ListView lv = list(a);
			int[] counts = new int[4];
			for (int i = 0; i < 4; i++) {
				counts[i] = lv.getAdapter().getCount();
				((AbsListView.OnScrollListener) lv.getParent()).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				run(2000);
			}
			// The first two loads give 1 row, then 2 rows, and equal counts at the last two steps
			// show loading has stopped.
			assertEquals(type.getSimpleName(), 1, counts[0]);
			assertEquals(type.getSimpleName(), 2, counts[1]);
			assertEquals(counts[2], counts[3]);
			((PullToRefreshListView) lv.getParent()).doPullRefreshing(true, 0);
			run(2000);
			assertEquals(1, lv.getAdapter().getCount());
		}
	}
}
