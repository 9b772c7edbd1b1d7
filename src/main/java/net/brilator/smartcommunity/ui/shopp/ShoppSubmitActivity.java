/*
 * Confirms an order before it is sent. loadData parses the order JSON passed as the "json" extra
 * into the price texts, the consignee fields and the goods list. initTitleBar then builds a wheel
 * dialog of delivery days and hourly slots bounded by businessBegin and businessEnd. The consignee
 * can be replaced by an address picked in DeliveryAddressActivity, and the submit button posts the
 * collected fields to the normal or the immediate order endpoint, depending on the stored
 * "orderFlag". The merchant and community ids come from preferences, not from the intent.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ListViewForScrollView;
import com.brinelin.library.widget.WheelPickerDialog;
import com.brinelin.library.widget.wheel.ArrayWheelAdapter;
import com.brinelin.library.widget.wheel.WheelView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ShoppSubmitAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.model.ShoppCarInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.account.DeliveryAddressActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单提交确认页面
 */
public class ShoppSubmitActivity extends BaseActivity implements
		View.OnClickListener {

	PreferenceHelper prefs;

	@ViewInject(R.id.txt_consignee)
	TextView consigneeView; // 收货人
	@ViewInject(R.id.txt_tel)
	TextView phoneView; // 收货人手机号
	@ViewInject(R.id.txt_address)
	TextView addressView; // 收货人地址
	@ViewInject(R.id.txt_count)
	TextView countView; // 商品数量
	@ViewInject(R.id.txt_countTotal)
	TextView countTotalView;
	@ViewInject(R.id.txt_freight)
	TextView freightView; // 运费
	@ViewInject(R.id.txt_total)
	TextView totalView; // 总价
	@ViewInject(R.id.txt_date)
	TextView dateView; // 选择时间
	@ViewInject(R.id.txt_countNum)
	TextView countNumView;
	@ViewInject(R.id.lv)
	ListViewForScrollView goodsListView;
	@ViewInject(R.id.et_remark)
	EditText remarkEdit; // 备注

	private String consigneeName;
	private String consigneePhone;
	private String address;
	private String merchantNum; // 商家编号
	private String itemPrice; // 实付款
	private String commId;
	private String remark;

	/**
	 * Created on the first submit and reused; each submit overwrites the same keys, so values from
	 * an earlier attempt are replaced rather than kept.
	 */
	private JSONObject orderParams;

	private ShoppSubmitAdapter goodsAdapter;

	ShoppSubmitActivity activity;

	WheelPickerDialog datePicker;
	WheelView dayWheel;
	WheelView timeWheel;
	ArrayWheelAdapter wheelAdapter;

	/**
	 * hourSlots holds today's remaining slots and timeSlots the full business-hours slots; each
	 * entry is a "start-end" pair that the submit methods split on "-".
	 */
	String[] hourSlots;
	String[] timeSlots;

	String selectedDate;
	String businessEnd;
	String businessBegin;
	private final String timeSeparator = "-";

	private List<ShoppCarInfo> goodsList;

	private int orderFlag;

	/**
	 * Created on the first submit and reused by every later one.
	 */
	private ResultCallback<String> orderCallback;

	private void fillConsignee(String userName, String phone, String address) {
		consigneeView.setText(userName);
		phoneView.setText(phone);
		addressView.setText(address);
	}

	/**
	 * Sends the order to the normal order endpoint. A null or empty goodsList gives an empty
	 * "goodsList" array. If anything in the try throws, nothing is posted.
	 */
	private void submitOrder() {
		try {
			JSONArray array = new JSONArray();// 创建数组
			if (goodsList != null && goodsList.size() > 0) {
				for (ShoppCarInfo item : goodsList) {
					JSONObject json = new JSONObject();
					json.put("goodsId", item.goodsId); // 商品id
					json.put("goodsName", item.goodsName); // 商品名称
					json.put("goodsAmount", item.goodsAmount);
					json.put("goodsPrice", item.goodsPrice); // 商品单价
					json.put("goodsLogo", item.goodsLogo);
					array.put(json);
				}

			}

			if (orderParams == null) {
				orderParams = new JSONObject();
			}

			// The day wheel gives the date, and the selected slot split on "-" gives the start and
			// end; for example "09:00-10:00" sends the day plus " 09:00" as begin and the day plus
			// " 10:00" as end. A slot without "-" makes time[1] throw, and the catch returns
			// without posting.
			String[] time = timeWheel.getCurrentItemValue().split("-");
			orderParams.put("contractTimeBegin",
					dayWheel.getCurrentItemValue() + " " + time[0]);
			orderParams.put("contractTimeEnd",
					dayWheel.getCurrentItemValue() + " " + time[1]);
			orderParams.put("serviceAddress", address); // 收货地址
			orderParams.put("itemPrice", itemPrice); // 实付款
			orderParams.put("merchantNum", merchantNum); // 商家编号
			orderParams.put("userTelephone", MyApplication.getUserTelephone());
			orderParams.put("customerPhone", consigneePhone);
			orderParams.put("customerName", consigneeName);
			orderParams.put("goodsList", array);
			orderParams.put("remark1", remark);
			orderParams.put("commId", commId);

		} catch (Exception e) {
			return;
		}
		HttpSender
				.getInstance()
				.postObject(
						ApiUrls.shoppingOrderUrl,
						orderParams,
						orderCallback == null ? (orderCallback = new ShoppSubmitCallback(
								this)) : orderCallback);
	}

	/**
	 * Builds the same body as submitOrder but posts it to the immediate order endpoint; the
	 * callback created here is a ShoppConfirmCallback.
	 */
	private void submitPrepaidOrder() {
		try {
			JSONArray array = new JSONArray();// 创建数组
			if (goodsList != null && goodsList.size() > 0) {
				for (ShoppCarInfo item : goodsList) {
					JSONObject json = new JSONObject();
					json.put("goodsId", item.goodsId); // 商品id
					json.put("goodsName", item.goodsName); // 商品名称
					json.put("goodsAmount", item.goodsAmount);
					json.put("goodsPrice", item.goodsPrice); // 商品单价
					json.put("goodsLogo", item.goodsLogo);
					array.put(json);
				}

			}

			if (orderParams == null) {
				orderParams = new JSONObject();
			}

			String[] time = timeWheel.getCurrentItemValue().split("-");
			orderParams.put("contractTimeBegin",
					dayWheel.getCurrentItemValue() + " " + time[0]);
			orderParams.put("contractTimeEnd",
					dayWheel.getCurrentItemValue() + " " + time[1]);
			orderParams.put("serviceAddress", address); // 收货地址
			orderParams.put("itemPrice", itemPrice); // 实付款
			orderParams.put("merchantNum", merchantNum); // 商家编号
			orderParams.put("userTelephone", MyApplication.getUserTelephone());
			orderParams.put("customerPhone", consigneePhone);
			orderParams.put("customerName", consigneeName);
			orderParams.put("goodsList", array);
			orderParams.put("commId", commId);
			orderParams.put("remark1", remark);

		} catch (Exception e) {
			return;
		}
		HttpSender
				.getInstance()
				.postObject(
						ApiUrls.shoppingOrderImmediateUrl,
						orderParams,
						orderCallback == null ? (orderCallback = new ShoppConfirmCallback(
								this)) : orderCallback);
	}



	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopp_submit);
		// activity is this screen, passed to the helpers that need it as a context.
		activity = this;
		titleView.setText("确认订单");
		goodsAdapter = new ShoppSubmitAdapter(activity, null);
		goodsListView.setAdapter(goodsAdapter);

	}

	@Override
	public void loadData() {
		super.loadData();

		// prefs is fetched only if it is unset, so a second loadData call reuses it.
		if (prefs == null) {
			prefs = PreferenceHelper.getInstance(this);
		}
		commId = prefs.getString("commID");
		merchantNum = prefs.getString("merchantNumber");
		orderFlag = prefs.getInt("orderFlag", 0);

		// A missing or malformed "json" extra throws in the constructor; the catch then skips all
		// parsing, but initTitleBar and the slot selection below still run.
		String result = getIntent().getStringExtra("json");
		try {
			JSONObject orderJson = new JSONObject(result);

			String itemPriceStr = orderJson.has("itemPrice") ? orderJson
					.getString("itemPrice") : "";
			// itemPrice, which is posted as the paid amount, is read from "totalPrice", while the
			// "itemPrice" key only fills countNumView; missing keys become empty text.
			itemPrice = orderJson.has("totalPrice") ? orderJson
					.getString("totalPrice") : "";
			String carriageStr = orderJson.has("carriage") ? orderJson
					.getString("carriage") : "";
			businessEnd = orderJson.has("businessEnd") ? orderJson
					.getString("businessEnd") : "";
			businessBegin = orderJson.has("businessBegin") ? orderJson
					.getString("businessBegin") : "";
			consigneeName = orderJson.has("consigneeName") ? orderJson
					.getString("consigneeName") : "";
			consigneePhone = orderJson.has("consigneePhone") ? orderJson
					.getString("consigneePhone") : "";
			address = orderJson.has("detailAddress") ? orderJson
					.getString("detailAddress") : "";
			// getInt throws if "amount" is present but not numeric, which skips the rest of the
			// parsing, including the goods list.
			int goodsAmount = orderJson.has("amount") ? orderJson
					.getInt("amount") : 0;
			totalView.setText(getString(R.string.pay_money_format, itemPrice));
			countView.setText("共" + goodsAmount + "件商品");
			countTotalView
					.setText(getString(R.string.pay_money_format, itemPrice));
			countNumView.setText(getString(R.string.pay_money_format,
					itemPriceStr));
			freightView.setText("+"
					+ getString(R.string.pay_money_format, carriageStr));

			// 获得商品列表
			if (orderJson.has("goodsList")) {
				JSONArray jsonArray = orderJson.getJSONArray("goodsList");
				int length = jsonArray.length();
				// The list is reused and cleared, so a repeated loadData replaces the goods
				// instead of appending to them.
				if (goodsList == null) {
					goodsList = new ArrayList<ShoppCarInfo>();
				} else {
					goodsList.clear();
				}

				for (int i = 0; i < length; i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					ShoppCarInfo item = new ShoppCarInfo();
					item.goodsId = json.has("goodsId") ? json.getString("goodsId") : "";
					item.goodsAmount = json.has("goodsAmount") ? json
							.getInt("goodsAmount") : 0;
					// Prices are parsed into BigDecimal from their string form; a non-numeric
					// price throws and ends the loop, so the adapter never receives the list.
					item.goodsPrice = json.has("goodsPrice") ? new BigDecimal(
							json.getString("goodsPrice")) : BigDecimal.ZERO;
					item.goodsName = json.has("goodsName") ? json
							.getString("goodsName") : "";
					item.goodsLogo = json.has("goodsLogo") ? json
							.getString("goodsLogo") : "";
					goodsList.add(item);
				}
				goodsAdapter.setData(goodsList);
			}

			fillConsignee(consigneeName, consigneePhone, address);
		} catch (Exception e) {
		}
		initTitleBar();

		// The default choice is day 0 with its first slot; when that slot text is empty, the
		// second day is selected instead. The label is set only when both the day and the slot are
		// non-empty.
		if (dayWheel.getCount() > 0){
			String contactTime = timeWheel.getItemText(0);
			String contactDay = dayWheel.getItemText(0);
			if (TextUtils.isEmpty(contactTime)) {
				dayWheel.setCurrentItem(1);
				contactDay = dayWheel.getItemText(1);
				contactTime = timeWheel.getItemText(0);
			}
			if (!TextUtils.isEmpty(contactDay) 
					&& !TextUtils.isEmpty(contactTime)){
				// selectedDate keeps the label text, with two spaces between the day and the slot.
				dateView.setText(contactDay + "  " + contactTime);
				selectedDate = dateView.getText().toString();
			}
		}
	}

	/**
	 * Rebuilds the picker dialog on each call. Today is offered only while the current hour text
	 * sorts before DateUtils.previousHour of the closing value. In that case the days are today
	 * and the next day, and hourSlots lists today's slots; otherwise only the next day is offered.
	 * timeSlots is built on every call, from DateUtils.addHoursToTime(businessBegin, 1) up to the
	 * closing value. The comparisons are String.compareTo, which orders zero-padded "HH:mm" text
	 * by time.
	 */
	public void initTitleBar() {

		datePicker = ActivityHelper.createWheelDialog(
				activity, true,
				getString(R.string.car_choice_contact_time),
				true, new ShoppSubmitTimePickListener(this));

		dayWheel = datePicker.getDateWheel();

		Date currDate = new Date();
		String endTimeText = businessBegin;
		String endTimeText2 = businessEnd;
		String currTimeText = DateUtils.addHoursToTime(endTimeText, 1);
		String currTimeText2 = DateUtils.addHoursToTime(endTimeText2, 0);

		// With these patterns, at 14:25 the strings are "14:00" and "14:25". The first sorts
		// lower, so currHour is passed through DateUtils.nextHour; at exactly 14:00 they are equal
		// and currHour stays.
		String currHour = DateUtils.formatDate(currDate, "HH:00");
		String nextHour = DateUtils.formatDate(currDate, "HH:mm");
		String[] days;
		if (currHour.compareTo(DateUtils.previousHour(currTimeText2)) < 0) {
			if (currHour.compareTo(nextHour) < 0) {
				currHour = DateUtils.nextHour(currHour);
			}
			// Raises the first slot to the opening bound currTimeText, so no slot starts before
			// it.
			if (currHour.compareTo(currTimeText) < 0) {
				currHour = currTimeText;
			}

			days = new String[2];
			String contactDay = DateUtils.formatDayIso(currDate);
			days[0] = contactDay;

			// days has two entries here, so this loop adds exactly one following day.
			for (int i = 1; i < days.length; i++) {
				contactDay = DateUtils.nextDay(contactDay);
				days[i] = contactDay;
			}

			// 计算当日可预约时间的数量
			int hourSize = DateUtils
					.hoursBetween(currHour, currTimeText2);
			// Each slot joins a start and the following hour with "-", the format the submit
			// methods split; currHour advances each time, so the slots are contiguous.
			hourSlots = new String[hourSize];
			for (int i = 0; i < hourSize; i++) {
				nextHour = DateUtils.nextHour(currHour);
				hourSlots[i] = currHour + "-" + nextHour;
				currHour = nextHour;
			}
		} else {
			// Past the cutoff only the following day is offered, and hourSlots is not built in
			// this branch.
			days = new String[] { DateUtils.formatNextDay(currDate) };
		}

		// 用于明天的可预约时间数量
		int slotCount = DateUtils.hoursBetweenTimes(currTimeText, currTimeText2);
		timeSlots = new String[slotCount];
		for (int i = 0; i < slotCount; i++) {
			nextHour = DateUtils.nextHour(currTimeText);
			timeSlots[i] = currTimeText + "-" + nextHour;
			currTimeText = nextHour;
		}

		dayWheel.setAdapter(new ArrayWheelAdapter(days));
		dayWheel.setCurrentItem(0);
		dayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		dayWheel.addChangingListener(new ShoppSubmitWheelChangeListener(this));

		timeWheel = datePicker.getTimeWheel();
		// hourSlots is preferred when present, so a same-day picker's time wheel starts with
		// today's remaining slots rather than the full day.
		wheelAdapter = new ArrayWheelAdapter(hourSlots != null ? hourSlots
				: timeSlots);
		timeWheel.setAdapter(wheelAdapter);
		timeWheel.setCurrentItem(0);
		timeWheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A RESULT_OK result is expected to carry an "addressInfo" extra; its province, city,
			// district and detail parts are joined with no separator into the address text.
			AddressListInfo addressListInfo = (AddressListInfo) data
					.getSerializableExtra("addressInfo");

			String ads = addressListInfo.provinceName
					+ addressListInfo.cityName
					+ addressListInfo.districtName 
					+ addressListInfo.detailAddress;
			consigneeName = addressListInfo.consigneeName;
			consigneePhone = addressListInfo.consigneePhone;
			address = ads;

			fillConsignee(consigneeName, consigneePhone, address);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	@OnClick({ R.id.lay_address, R.id.lay_date, R.id.btn_submit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_address:

			// The "flags" preference is set to "1" before the address list opens with request code
			// 1000; the chosen address comes back through onActivityResult.
			prefs.saveString("flags", "1");
			// 进入选择地址界面
			ActivityHelper.startActivity(activity,
					DeliveryAddressActivity.class, 1000);
			break;

		case R.id.lay_date:
			// The dialog is shown only if initTitleBar created it and canShow allows it.
			if (datePicker != null && datePicker.canShow()) {
				datePicker.show();
			}
			break;

		case R.id.btn_submit:

			// The address is read again from its view, so an address chosen after loading is used;
			// an empty address blocks submission and shows a toast instead.
			address = addressView.getText().toString().trim();
			remark = remarkEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(address)) {
				// Any non-zero orderFlag read from preferences sends the order to the immediate
				// endpoint.
				if (orderFlag != 0) {
					submitPrepaidOrder();
				} else {
					submitOrder();
				}
			} else {
				showToastRes(R.string.shopp_address_is_null);
			}

			break;

		default:
			break;
		}
	}

}
