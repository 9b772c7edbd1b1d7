/*
 * Car-wash booking form for one merchant. loadData takes merchantNum from the launching intent and
 * prefills owner, phone and an optional parking card's plate and address, then posts a merchant
 * detail request. initTitleBar builds the date and hour wheels of the time picker from
 * merchantInfo's business hours, so merchantInfo must be set before it runs. On commit, onClick
 * copies the inputs into fields and validateForm checks them in a fixed order. submitOrder then
 * reuses the same requestParams object to post the order.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ListViewForScrollView;
import com.brinelin.library.widget.WheelPickerDialog;
import com.brinelin.library.widget.VehicleKeyboard;
import com.brinelin.library.widget.wheel.ArrayWheelAdapter;
import com.brinelin.library.widget.wheel.WheelView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.Date;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MerchantItemAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.model.MerchantInfo;
import net.brilator.smartcommunity.model.MerchantItem;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.account.MyCarActivity;
import net.brilator.smartcommunity.data.LocationHelper;

import org.json.JSONObject;

@SuppressLint("InflateParams")
public class WashCarFillOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_bussiness_time)
    TextView businessTimeView;
    @ViewInject(R.id.tv_shop_phone)
    TextView shopPhoneView;
    @ViewInject(R.id.iv_car)
    ImageView carImageView;

    @ViewInject(R.id.tv_shop_address)
    TextView shopAddressView;
    @ViewInject(R.id.tv_car_shop_introduce)
    TextView shopIntroView;
    @ViewInject(R.id.rb_ratingbar)
    RatingBar ratingBar;
    @ViewInject(R.id.tv_car_score)
    TextView scoreView;

    @ViewInject(R.id.et_car_owner)
    EditText ownerEdit;
    @ViewInject(R.id.et_link_phone)
    EditText linkPhoneEdit;
    @ViewInject(R.id.et_car_wait_wash)
    EditText waitWashEdit;
    @ViewInject(R.id.et_car_park_address)
    EditText parkAddressEdit;
    @ViewInject(R.id.tv_car_wash_time)
    TextView washTimeView;
    @ViewInject(R.id.tv_car_coupon_select)
    TextView couponView;
    @ViewInject(R.id.tv_sum)
    TextView sumView;
    @ViewInject(R.id.et_remark)
    EditText remarkEdit;
    /**
     * Single-choice list of service types. validateForm reads itemNum, where 0 means no type
     * chosen, and submitOrder reads merchantItem's name and price.
     */
    @ViewInject(R.id.lv_car_service_type)
    ListViewForScrollView serviceTypeList;
    @ViewInject(R.id.im_car_wait_wash)
    View waitWashImage;

    /**
     * Stays null until initTitleBar runs. onClick null-checks it, so tapping the wash time before
     * then does nothing.
     */
    WheelPickerDialog timePickerDialog;
    VehicleKeyboard plateKeyboard;
    WashCarFillOrderActivity activity;
    String merchantNum;
    MerchantInfo merchantInfo;
    MerchantItemAdapter itemAdapter;
    MerchantItem merchantItem;
    /**
     * One JSONObject is shared by the detail request and the order request. put overwrites a key,
     * and keys from an earlier request remain.
     */
    JSONObject requestParams;
    int itemNum;
    String customerName;
    String customerPhone;
    String carNumber;
    String serviceAddress;
    /**
     * Must be non-empty for validateForm to pass. submitOrder itself takes the times from the two
     * wheels, not from this string.
     */
    String washTime;
    String remark;
    String commId;

    WheelView dateWheel;
    WheelView serviceTimeWheel;
    /**
     * Hourly slots across the whole business day. The time wheel uses them when hourSlots is null.
     */
    String[] dateSlots;
    /**
     * Remaining hourly slots for today. It is null when only the next day is offered on a first
     * build.
     */
    String[] hourSlots;
    ArrayWheelAdapter timeAdapter;

    private final String emptyValue = "-";

    private String[] extraKeys;

    private PreferenceHelper preferences;

    /**
     * Also sets carNumber, so a plate picked from a parking card or the car list is kept alongside
     * the edit text.
     */
    private void fillPlateInfo(String plateNumber, String address) {
        waitWashEdit.setText(plateNumber);
        parkAddressEdit.setText(address);
        carNumber = plateNumber;
    }

    /**
     * Substitutes "-" for null or empty text. For example, "" becomes "-".
     */
    private String orDash(String value) {
        return TextUtils.isEmpty(value) ? emptyValue : value;
    }

    /**
     * A failure while filling the params is swallowed and the request is still posted.
     */
    private void requestMerchantDetail() {
        try {
            if (requestParams == null) {
                requestParams = new JSONObject();
            }
            requestParams.put("merchantNum", merchantNum);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.ownerWashShopUrl, requestParams, new MerchantInfoCallback(this));
    }

    /**
     * Checks run in order and only the first missing field shows a toast. For example, with both
     * name and phone empty only the owner message appears.
     */
    private boolean validateForm() {
        if (itemNum == 0) {
            showToastRes(R.string.car_service_type_is_null);
        } else if (TextUtils.isEmpty(customerName)) {
            showToastRes(R.string.car_owner_is_null);
        } else if (TextUtils.isEmpty(customerPhone)) {
            showToastRes(R.string.car_contact_phont_is_null);
        } else if (TextUtils.isEmpty(carNumber)) {
            showToastRes(R.string.car_number_is_null);
        } else if (TextUtils.isEmpty(serviceAddress)) {
            showToastRes(R.string.car_location_is_null);
        } else if (TextUtils.isEmpty(washTime)) {
            showToastRes(R.string.car_wash_time_is_null);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Needs merchantItem and both wheels to exist, so initTitleBar and a service choice must come
     * first. An exception inside the try skips the remaining puts, but the request is still sent.
     */
    private void submitOrder() {
        try {
            if (requestParams == null) {
                requestParams = new JSONObject();
            }
            requestParams.put("merchantNum", merchantNum);
            requestParams.put("itemNum", itemNum);
            requestParams.put("itemName", merchantItem.itemName);
            requestParams.put("customerName", customerName);
            requestParams.put("customerPhone", customerPhone);
            // A slot such as "09:00-10:00" splits into "09:00" and "10:00". Each part is joined to
            // the selected date after a space to form the begin and end times.
            String[] times = serviceTimeWheel.getCurrentItemValue().split("-");
            requestParams.put("contractTimeBegin", dateWheel.getCurrentItemValue() + " " + times[0]);
            requestParams.put("contractTimeEnd", dateWheel.getCurrentItemValue() + " " + times[1]);
            // The plate number is sent as serviceExplain.
            requestParams.put("serviceExplain", carNumber);
            requestParams.put("serviceAddress", serviceAddress);
            requestParams.put("itemPrice", merchantItem.itemPrice);
            requestParams.put("userTelephone", MyApplication.getUserTelephone());
            requestParams.put("commId", commId);
            requestParams.put("remark1", remark);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.ownerWashShopOrderUrl, requestParams, new CreateOrderCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_wash_car_fillorder);
        titleView.setText("预约洗车");
        activity = this;

        // Single choice mode keeps one service type selected at a time.
        serviceTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        serviceTypeList.setOnItemClickListener(new ServiceTypeItemClickListener(this));
        waitWashImage.setOnClickListener(this);
        plateKeyboard = new VehicleKeyboard(activity, true, new MerchantTextCallback(this));
        // The plate field is not in the @OnClick list, so it is wired here to reach the
        // et_car_wait_wash case that opens the plate keyboard.
        waitWashEdit.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        preferences = PreferenceHelper.getInstance(this);
        // The community id from preferences is sent as commId with the order.
        commId = preferences.getString("commID");
        merchantNum = getIntent().getStringExtra("merchantNum");
        // The parking card extra is optional, and its plate and community name prefill the car
        // fields.
        ParkingCardInfo parkingCard = getIntent().getParcelableExtra("parkingCardItem");
        if (parkingCard != null) {
            fillPlateInfo(parkingCard.plateNumber, parkingCard.commName);
        }

        ownerEdit.setText(MyApplication.getUserName());
        linkPhoneEdit.setText(MyApplication.getUserTelephone());
        // Runs last, after the intent extras and prefilled fields are in place.
        requestMerchantDetail();
    }

    /**
     * Builds the contact-time wheels from merchantInfo.businessBegin and businessEnd, and
     * dereferences merchantInfo without a null check.
     */
    public void initTitleBar() {
        timePickerDialog = ActivityHelper.createWheelDialog(activity, true, getString(R.string.car_choice_contact_time), true, new ServiceTimeSelectListener(this));
        dateWheel = timePickerDialog.getDateWheel();

        Date currentDate = new Date();
        String businessBegin = merchantInfo.businessBegin;
        String businessEnd = merchantInfo.businessEnd;
        // The begin time is adjusted with an argument of 1 and the end time with 0, and all later
        // slot bounds come from these values.
        businessBegin = DateUtils.addHoursToTime(businessBegin, 1);
        businessEnd = DateUtils.addHoursToTime(businessEnd, 0);

        String[] dates = null;
        String currentHour = DateUtils.formatDate(currentDate, "HH:00");
        String currentTime = DateUtils.formatDate(currentDate, "HH:mm");
        // These are plain string comparisons, which order correctly for zero-padded 24-hour text
        // such as the "HH:00" and "HH:mm" formats used here. If the current hour is before the
        // hour preceding closing, today is still offered.
        if (currentHour.compareTo(DateUtils.previousHour(businessEnd)) < 0) {
            // Rounds a partly elapsed hour forward. For example, at 14:20 "14:00" sorts before
            // "14:20", so nextHour is applied to "14:00".
            if (currentHour.compareTo(currentTime) < 0) {
                currentHour = DateUtils.nextHour(currentHour);
            }
            // Before opening time, today's first slot is clamped to businessBegin.
            if (currentHour.compareTo(businessBegin) < 0) {
                currentHour = businessBegin;
            }
            // Offers today and the following day, with each later entry taken from nextDay of the
            // previous one.
            dates = new String[2];
            String day = DateUtils.formatDayIso(currentDate);
            dates[0] = day;
            for (int i = 1; i < dates.length; i++) {
                day = DateUtils.nextDay(day);
                dates[i] = day;
            }
            // One slot per hour from the rounded current hour to businessEnd, each labelled
            // "begin-end".
            int diffHours = DateUtils.hoursBetween(currentHour, businessEnd);
            hourSlots = new String[diffHours];
            String beginHour = currentHour;
            for (int i = 0; i < diffHours; i++) {
                String endHour = DateUtils.nextHour(beginHour);
                hourSlots[i] = beginHour + "-" + endHour;
                beginHour = endHour;
            }
        } else {
            String day = DateUtils.formatNextDay(currentDate);
            dates = new String[] { day };
        }
        // The full-day slots are always built, whichever branch ran above.
        int slotCount = DateUtils.hoursBetweenTimes(businessBegin, businessEnd);
        dateSlots = new String[slotCount];

        String beginTime = businessBegin;
        for (int i = 0; i < slotCount; i++) {
            String endTime = DateUtils.nextHour(beginTime);
            dateSlots[i] = beginTime + "-" + endTime;
            beginTime = endTime;
        }
        dateWheel.setAdapter(new ArrayWheelAdapter(dates));
        dateWheel.setCurrentItem(0);
        dateWheel.setInterpolator(new AnticipateOvershootInterpolator());
        // The slot arrays and timeAdapter are fields, so a listener holding this activity can
        // reach them.
        dateWheel.addChangingListener(new WheelChangeListener(this));

        serviceTimeWheel = timePickerDialog.getTimeWheel();
        // When today is offered, the wheel starts with today's remaining slots, matching date
        // index 0.
        String[] data = hourSlots == null ? dateSlots : hourSlots;
        timeAdapter = new ArrayWheelAdapter(data);
        serviceTimeWheel.setAdapter(timeAdapter);
        serviceTimeWheel.setCurrentItem(0);
        serviceTimeWheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the result is RESULT_OK and carries data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // 104 is the request code passed when opening MyCarActivity from im_car_wait_wash.
                case 104:
                    Car car = data.getParcelableExtra("choiceCarItem");
                    if (car != null) {
                        fillPlateInfo(car.plateNumber, car.commName);
                    }
                    break;
                // 101 is the request code of the contact picker opened from im_telephone. The
                // picked contact's phone is normalized before filling the field.
                case 101:
                    Uri uri = data.getData();
                    String telephoneNumber = ContactUtils.getContactPhone(this, uri);
                    telephoneNumber = CollectionUtils.normalizePhone(telephoneNumber);
                    linkPhoneEdit.setText(telephoneNumber);
                    break;
            }
        }
    }

    @Override
    @OnClick({ R.id.im_telephone, R.id.tv_car_wash_time, R.id.tv_car_shop_introduce, R.id.tv_car_score, R.id.im_car_wait_wash, R.id.view_location,
            R.id.ll_car_coupon, R.id.btn_car_fill_commit })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_telephone:
                ActivityHelper.pickContact(this, 101);
                break;
            case R.id.tv_car_wash_time:
                if (timePickerDialog != null && timePickerDialog.canShow()) {
                    timePickerDialog.show();
                }
                break;
            case R.id.tv_car_shop_introduce:
                // A null tag counts as 0. The first tap collapses the text to 2 lines and sets tag
                // 2. The next tap expands it to 300 lines and sets tag 1.
                Object cacheValue = shopIntroView.getTag();
                int tagType = cacheValue != null ? (Integer) cacheValue : 0;
                if (tagType == 2) {
                    shopIntroView.setMaxLines(300);
                    shopIntroView.setTag(1);
                } else {
                    shopIntroView.setMaxLines(2);
                    shopIntroView.setTag(2);
                }
                break;
            case R.id.tv_car_score:
                if (extraKeys == null) {
                    extraKeys = new String[] { "merchantParam", "index" };
                }
                // Opens the evaluation list with merchantInfo under "merchantParam" and 0 under
                // "index".
                ActivityHelper.startActivity(activity, UserAcceptanceListActivity.class, extraKeys, new Serializable[] { merchantInfo, 0 });
                break;
            case R.id.im_car_wait_wash:
                ActivityHelper.startActivity(activity, MyCarActivity.class, "choiceMode", true, 104);
                break;
            case R.id.et_car_wait_wash:
                // Opens the plate keyboard seeded with the current text in the plate field.
                plateKeyboard.showPlate(getWindow().getDecorView().getRootView(), waitWashEdit.getText().toString());
                break;
            case R.id.view_location:
                String address = MyApplication.getAddress();
                // The location text is used only when non-null and non-empty, so a missing fix
                // leaves the field as it is.
                if (address != null && !address.equals("")) {
                    parkAddressEdit.setText(address);
                }
                break;
            case R.id.ll_car_coupon:
                // Only toggles the view's selected state, which submitOrder does not read.
                boolean selected = !couponView.isSelected();
                couponView.setSelected(selected);
                break;
            case R.id.btn_car_fill_commit:
                // Inputs are read fresh at commit, so edits made after a pick are sent. Only the
                // remark is trimmed, so a name of spaces counts as non-empty in validateForm.
                customerName = ownerEdit.getText().toString();
                customerPhone = linkPhoneEdit.getText().toString();
                serviceAddress = parkAddressEdit.getText().toString();
                carNumber = waitWashEdit.getText().toString();
                remark = remarkEdit.getText().toString().trim();
                if (validateForm()) {
                    submitOrder();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the base class tears the activity down.
        LocationHelper.getInstance(activity).stopLocation();
        super.onDestroy();
    }
}
