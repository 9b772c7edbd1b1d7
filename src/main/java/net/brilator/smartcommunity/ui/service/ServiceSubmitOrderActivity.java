/*
 * Booking screen for a merchant repair service. initViews creates the photo lists and builds the
 * photo grid. loadData fills the merchant details from the serviceInfo extra, builds the date and
 * time wheels with a default time, and pre-fills contact and address. The grid is rebuilt through
 * initTitleBar whenever photoPaths changes, from picker results or adapter deletions. Submit
 * copies the form into fields, validates them in a fixed order, and hands query parameters to
 * ServiceSubmitCallback, while the helper listeners in this package read and write this class's
 * package-private fields directly.
 */
package net.brilator.smartcommunity.ui.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.NetworkUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.BaseTask;
import com.brinelin.library.widget.WheelPickerDialog;
import com.brinelin.library.widget.wheel.ArrayWheelAdapter;
import com.brinelin.library.widget.wheel.WheelView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ImageListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.ServiceInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.merchant.UserAcceptanceListActivity;

public class ServiceSubmitOrderActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Reference to this screen, set in initViews; PhotoAddItemClickListener uses it to find the
	 * focused view.
	 */
	ServiceSubmitOrderActivity activity;
	String serviceType;
	String customerName;
	String customerPhone;
	String problemDescription;
	String serviceAddress;
	/**
	 * Display text "date  slot"; submit only checks that it is non-empty and reads the actual
	 * times from the wheels.
	 */
	String contractTime;
	/**
	 * Paths of attached photos in display order, used both as the grid source and for the upload
	 * parts; the picker is started with a limit of the slots remaining out of three.
	 */
	ArrayList<String> photoPaths;
	/**
	 * Last batch returned by the picker, appended to photoPaths on request 113.
	 */
	ArrayList<String> pickedPhotos;
	PreferenceHelper prefs;
	String photoDir;
	String cachePhotoDir;
	HttpSender apiClient;
	/**
	 * Created on the first submit and reused for later ones.
	 */
	BaseTask<String, RequestParams> submitTask;
	/**
	 * Reused across submits and cleared before refilling, so parameters are not added twice.
	 */
	RequestParams requestParams;
	String merchantNum;
	String remark;
	@ViewInject(R.id.tv_bussiness_time)
	TextView businessTimeView;
	@ViewInject(R.id.tv_shop_phone)
	TextView shopPhoneView;
	@ViewInject(R.id.img_service)
	ImageView serviceImageView;
	@ViewInject(R.id.tv_shop_address)
	TextView shopAddressView;
	@ViewInject(R.id.txt_serviceName)
	TextView serviceNameView;
	@ViewInject(R.id.rb_ratingbar)
	RatingBar ratingBar;
	@ViewInject(R.id.tv_car_score)
	TextView carScoreView;
	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.et_service_type)
	EditText serviceTypeEdit;
	@ViewInject(R.id.et_address)
	EditText addressEdit;
	@ViewInject(R.id.et_name)
	EditText nameEdit;
	@ViewInject(R.id.et_phone)
	EditText phoneEdit;
	@ViewInject(R.id.txt_time)
	TextView timeView;
	@ViewInject(R.id.selectimg_horizontalScrollView)
	HorizontalScrollView photoScrollView;
	@ViewInject(R.id.noScrollgridview)
	GridView photoGridView;
	@ViewInject(R.id.et_service_remark)
	EditText remarkEdit;
	WheelPickerDialog timePicker;
	String commId;
	private String[] extraKeys;
	private ServiceInfo serviceInfo;
	/**
	 * Shown in place of a missing opening or closing time.
	 */
	private final String emptyValue = "-";
	/**
	 * Base dimension; each photo cell is 11.4 times this wide.
	 */
	private float gridItemWidth;
	// photo grid
	ImageListAdapter photoAdapter;
	/**
	 * Picker limit computed by PhotoAddItemClickListener before starting the picker.
	 */
	int maxPhotoCount;
	/**
	 * Hourly slots across the whole business day, used for any date other than a still-bookable
	 * today.
	 */
	String[] timeSlots;
	/**
	 * Today's remaining hourly slots; stays null when today is past its booking cutoff.
	 */
	String[] todayTimeSlots;
	WheelView dateWheel;
	WheelView timeWheel;
	ArrayWheelAdapter timeWheelAdapter;
	/**
	 * Address parts from preferences, joined as the default service address.
	 */
	String commName = "";
	String buildingNo = "";
	String roomNo = "";

	@Override
	public void initViews() {
		setContentView(R.layout.service_submit_order);
		titleView.setText("预约维修");
		activity = this;
		prefs = PreferenceHelper.getInstance(activity);
		// Must exist before initTitleBar, which sizes the grid from its count.
		photoPaths = new ArrayList<String>();
		pickedPhotos = new ArrayList<String>();
		cachePhotoDir = FileUtils.getStoragePath("photo/");
		photoGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Read before initTitleBar because the cell width is derived from it.
		gridItemWidth = getResources().getDimension(R.dimen.dp);
		initTitleBar();
	}

	private String valueOrDash(String s) {
		return TextUtils.isEmpty(s) ? emptyValue : s;
	}

	@Override
	public void loadData() {
		super.loadData();
		apiClient = HttpSender.getInstance();
		photoDir = FileUtils.getStoragePath("photo/");
		nameEdit.setText(MyApplication.getUserName());
		phoneEdit.setText(MyApplication.getUserTelephone());
		// Without this extra, the merchant views and the time wheels are left unset.
		serviceInfo = getIntent().getParcelableExtra("serviceInfo");
		if (serviceInfo != null) {
			merchantNum = serviceInfo.merchantNum;
			shopAddressView.setText(serviceInfo.detailAddress);
			shopPhoneView.setText(serviceInfo.contactPhone);
			if (!TextUtils.isEmpty(serviceInfo.merchantPhotoNew)) {
				ImageLoaderManager.getInstance(R.drawable.default_img)
						.display(serviceInfo.merchantPhotoNew, serviceImageView,
								new FadeInBitmapDisplayer(3000));
			}
			serviceNameView.setText(serviceInfo.merchantIntroduce);
			ratingBar.setRating(serviceInfo.avgScore);
			carScoreView.setText(getString(R.string.merchant_score_format,
					ContactUtils.formatFloat(serviceInfo.avgScore, 1)));
			// With both hours missing, this reads "---".
			businessTimeView.setText(valueOrDash(serviceInfo.businessBegin)
					+ "-" + valueOrDash(serviceInfo.businessEnd));
			// Needs serviceInfo to be non-null, since it reads the business hours directly.
			initTimeWheels();
			// The default contact time is the first date and first slot; when that slot text is
			// empty, the second date is selected and read instead, and the text is written only
			// when both parts are non-empty.
			if (dateWheel.getCount() > 0) {
				String timeText = timeWheel.getItemText(0);
				String dateText = dateWheel.getItemText(0);
				if (TextUtils.isEmpty(timeText)) {
					dateWheel.setCurrentItem(1);
					dateText = dateWheel.getItemText(1);
					timeText = timeWheel.getItemText(0);
				}
				if (!TextUtils.isEmpty(dateText)
						&& !TextUtils.isEmpty(timeText)) {
					// Same two-space format that TimeSelectCallback writes, stored in contractTime
					// so validation passes without opening the picker.
					timeView.setText(dateText + "  " + timeText);
					contractTime = timeView.getText().toString();
				}
			}
		}
		if (prefs == null) {
			prefs = PreferenceHelper.getInstance(activity);
		}
		commName = prefs.getString("commName");
		buildingNo = prefs.getString("building_no", "");
		roomNo = prefs.getString("room_no", "");
		commId = prefs.getString("commID");
		// Plain concatenation, e.g. parts "C", "3" and "101" give "C3101".
		addressEdit.setText(commName + buildingNo + roomNo);
	}

	/**
	 * Rebuilds the photo grid and its adapter from photoPaths, sizes it to one fixed-width column
	 * per cell, and schedules a scroll to its right end; run after every change to photoPaths.
	 */
	public void initTitleBar() {

		photoAdapter = new ServiceImageAdapter(this, this, photoPaths);
		photoAdapter.setSelectedPosition(0);
		// One extra add cell while there are fewer than three photos: 0 photos give 1 column, 2
		// give 3, and 3 give 3.
		int columnCount = photoPaths.size() < 3 ? photoPaths.size() + 1 : photoPaths
				.size();
		ViewGroup.LayoutParams layoutParams = photoGridView.getLayoutParams();
		// Total width is cell width times columns, e.g. a base of 2.0 px gives 22 px cells and 66
		// px for three.
		layoutParams.width = ((int) (gridItemWidth * 11.4f)) * columnCount;
		photoGridView.setLayoutParams(layoutParams);
		photoGridView.setColumnWidth((int) (gridItemWidth * 11.4f));
		photoGridView.setStretchMode(GridView.NO_STRETCH);
		photoGridView.setNumColumns(columnCount);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(new PhotoAddItemClickListener(
				this));
		// Scrolling to the full grid width keeps the newest photo and the add cell in view after
		// relayout; the scroll view clamps the offset to its right edge.
		photoScrollView.getViewTreeObserver().addOnPreDrawListener(
				new ScrollRestoreOnPreDrawListener(this, layoutParams.width));
	}

	/**
	 * Builds the picker dialog and its two wheels. Dates are today and tomorrow while today still
	 * has an hour to book, otherwise only tomorrow. Times are hourly slots from one hour after
	 * opening up to closing.
	 */
	public void initTimeWheels() {
		timePicker = ActivityHelper.createWheelDialog(activity, true,
				getString(R.string.car_choice_contact_time), true,
				new TimeSelectCallback(this));
		dateWheel = timePicker.getDateWheel();
		Date date = new Date();
		String businessBegin = "";
		String businessEnd = "";
		// Both hours are used only when both are present; otherwise empty strings go to the date
		// helpers.
		if (serviceInfo.businessBegin != null
				&& serviceInfo.businessEnd != null) {
			businessBegin = serviceInfo.businessBegin;
			businessEnd = serviceInfo.businessEnd;
		}
		String minHour = DateUtils.addHoursToTime(businessBegin, 1);
		String maxHour = DateUtils.addHoursToTime(businessEnd, 0);
		String[] dates;
		String currentHour = DateUtils.formatDate(date, "HH:00");
		String str = DateUtils.formatDate(date, "HH:mm");
		// Today counts only if the current whole hour is before the hour preceding closing; the
		// HH:mm strings are compared as text.
		if (currentHour.compareTo(DateUtils.previousHour(maxHour)) < 0) {
			// A partly elapsed hour rounds up, e.g. at 14:20 the hour 14:00 becomes 15:00.
			if (currentHour.compareTo(str) < 0) {
				currentHour = DateUtils.nextHour(currentHour);
			}
			// Never earlier than the first bookable hour.
			if (currentHour.compareTo(minHour) < 0) {
				currentHour = minHour;
			}
			dates = new String[2];
			// Today comes first, and the loop fills in the following day.
			String lastDate = dates[0] = DateUtils.formatDayIso(date);
			for (int idx = 1; idx < dates.length; idx++) {
				lastDate = DateUtils.nextDay(lastDate);
				dates[idx] = lastDate;
			}
			// One "HH:00-HH:00" slot per hour, from the rounded current hour (not before minHour) up
			// to closing.
			int distance = DateUtils.hoursBetween(currentHour, maxHour);
			todayTimeSlots = new String[distance];
			for (int idx = 0; idx < distance; idx++) {
				String nextHour = DateUtils.nextHour(currentHour);
				todayTimeSlots[idx] = currentHour + "-" + nextHour;
				currentHour = nextHour;
			}
		} else {
			// Past today's cutoff only tomorrow is offered, and todayTimeSlots is left as it was.
			dates = new String[] { DateUtils.formatNextDay(date) };
		}
		// The full-day list starts at minHour and advances it inside the loop, e.g. minHour 09:00
		// and a count of 9 give 09:00-10:00 through 17:00-18:00.
		int slotCount = DateUtils.hoursBetweenTimes(minHour, maxHour);
		timeSlots = new String[slotCount];
		for (int idx = 0; idx < slotCount; idx++) {
			String nextHour = DateUtils.nextHour(minHour);
			timeSlots[idx] = minHour + "-" + nextHour;
			minHour = nextHour;
		}
		dateWheel.setAdapter(new ArrayWheelAdapter(dates));
		dateWheel.setCurrentItem(0);
		dateWheel.setInterpolator(new AnticipateOvershootInterpolator());
		// Keeps the time wheel matched to whichever date is chosen.
		dateWheel.addChangingListener(new TimeWheelChangeListener(this));
		timeWheel = timePicker.getTimeWheel();
		// Starts with today's slots when they were computed, since the first date is then today.
		timeWheelAdapter = new ArrayWheelAdapter(todayTimeSlots != null ? todayTimeSlots : timeSlots);
		timeWheel.setAdapter(timeWheelAdapter);
		timeWheel.setCurrentItem(0);
		timeWheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			// Replaced on any successful result; only request 113, from PhotoAddItemClickListener,
			// appends to photoPaths.
			pickedPhotos = data.getStringArrayListExtra("photos");
			switch (requestCode) {
			case 113:
				if (CollectionUtils.isNotEmpty(pickedPhotos)) {
					for (String p : pickedPhotos) {
						photoPaths.add(p);
					}
					refreshPhotoGrid();
				}
				break;
			}
		}
	}

	/**
	 * Checks the fields in a fixed order and toasts only the first empty one: type, name, phone,
	 * description, time, address; the remark is optional.
	 */
	private boolean isInputValid() {
		if (TextUtils.isEmpty(serviceType)) {
			showToastRes(R.string.service_type_is_null);
			return false;
		} else if (TextUtils.isEmpty(customerName)) {
			showToastRes(R.string.service_owner_is_null);
			return false;
		} else if (TextUtils.isEmpty(customerPhone)) {
			showToastRes(R.string.service_phone_is_null);
			return false;
		} else if (TextUtils.isEmpty(problemDescription)) {
			showToastRes(R.string.service_content_is_null);
			return false;
		} else if (TextUtils.isEmpty(contractTime)) {
			showToastRes(R.string.service_time_is_null);
			return false;
		} else if (TextUtils.isEmpty(serviceAddress)) {
			showToastRes(R.string.service_address_is_null);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Shows a loading dialog, fills the query parameters from the validated fields and the
	 * selected wheel values, and runs the submit task; the loading dialog is not dismissed here.
	 */
	private void submitOrder() {
		ActivityHelper.showLoading(this, "正在下单，请稍后");
		if (requestParams == null) {
			requestParams = new RequestParams();
		} else {
			requestParams.clear();
		}
		requestParams.addQueryStringParameter("problem_description",
				problemDescription);
		requestParams.addQueryStringParameter("passport", MyApplication.getToken());
		requestParams.addQueryStringParameter("userTelephone", MyApplication.getUserTelephone());
		requestParams.addQueryStringParameter("merchantNum", merchantNum);
		requestParams.addQueryStringParameter("customerName", customerName);
		requestParams.addQueryStringParameter("customerPhone", customerPhone);
		// A slot such as "09:00-10:00" splits into begin and end, and each is prefixed by the
		// selected date and a space.
		String[] timeRange = timeWheel.getCurrentItemValue().split("-");
		requestParams.addQueryStringParameter("contractTimeBegin", dateWheel
				.getCurrentItemValue() + " " + timeRange[0]);
		requestParams.addQueryStringParameter("contractTimeEnd", dateWheel
				.getCurrentItemValue() + " " + timeRange[1]);
		requestParams.addQueryStringParameter("serviceExplain", serviceType);
		requestParams.addQueryStringParameter("serviceAddress", serviceAddress);
		requestParams.addQueryStringParameter("commId", commId);
		requestParams.addQueryStringParameter("remark1", remark);

		if (submitTask == null) {
			submitTask = new ServiceSubmitCallback(this);
		}
		submitTask.execute(requestParams);
	}

	@OnClick({ R.id.txt_serviceName, R.id.view_location, R.id.tv_car_score,
			R.id.btn_commit, R.id.txt_time })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_time:
			// Opens the picker only once initTimeWheels has built it.
			if (timePicker != null && timePicker.canShow()) {
				timePicker.show();
			}
			break;
		case R.id.btn_commit:
			// Fields are read and checked only when a network is available; otherwise a toast is
			// the only effect.
			if (NetworkUtils.isNetworkAvailable(this)) {
				customerName = nameEdit.getText().toString();
				customerPhone = phoneEdit.getText().toString();
				serviceAddress = addressEdit.getText().toString();
				problemDescription = contentEdit.getText().toString();
				serviceType = serviceTypeEdit.getText().toString();
				// Only the remark is trimmed; the other fields go through as typed.
				remark = remarkEdit.getText().toString().trim();
				if (isInputValid()) {
					submitOrder();
				}
			} else {
				showToast(getString(R.string.rechargeable_network));
			}
			break;
		case R.id.tv_car_score:
			if (extraKeys == null) {
				extraKeys = new String[] { "serviceInfo", "index" };
			}
			// Opens the acceptance list with serviceInfo and index 1 under the cached extra keys.
			ActivityHelper.startActivity(
					activity,
					UserAcceptanceListActivity.class,
					extraKeys,
					new Serializable[] {
							serviceInfo,
							1
							});
			break;
		case R.id.view_location:
			String address = MyApplication.getAddress();
			// Uses the app's stored address, falling back to the preference-built community
			// address when it is null or empty.
			if (address == null || address.equals("")) {
				addressEdit.setText(commName + buildingNo + roomNo);
			} else {
				addressEdit.setText(address);
			}
			break;
		case R.id.txt_serviceName:
			// The tag tracks the description state: a missing tag counts as 0, so the first tap
			// collapses the text to two lines (tag 2) and the next tap expands it (tag 1).
			int statue = serviceNameView.getTag() != null ? (Integer) serviceNameView
					.getTag() : 0;

			if (statue == 2) {
				serviceNameView.setMaxLines(300);
				serviceNameView.setTag(1);
			} else {
				serviceNameView.setMaxLines(2);
				serviceNameView.setTag(2);
			}
			break;
		}
	}

	public void refreshPhotoGrid() {
		initTitleBar();
	}
}
