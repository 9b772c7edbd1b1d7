/*
 * A form for inviting a guest to a community. The community comes from the intent, and the user
 * enters the guest's name, gender, phone (typed or picked from contacts) and visit date. A plate
 * number is also entered on a vehicle keyboard and is required only while the switch is open.
 * Submitting posts all fields with the logged-in user to addGuestUrl, and GuestAuthorizedCallback
 * handles the reply. The result popup is built once in initTitleBar, and showResultPopup displays
 * it below the title. Gender, authorization type, plate text, date and community changes come from
 * the GuestAuthorized* listener classes, which write back into this activity's fields.
 */
package net.brilator.smartcommunity.ui.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.DateUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.CustomTextView;
import com.brinelin.library.widget.DateChoiceDialog;
import com.brinelin.library.widget.ListPopup;
import com.brinelin.library.widget.SlideSwitch;
import com.brinelin.library.widget.VehicleKeyboard;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CommunityChoiceAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * @title 访客邀请
 **/
@SuppressLint("InflateParams")
public class GuestAuthorizedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 提交参数
     **/
    JSONObject params;
    /**
     * 选择登录的小区
     **/
    CommunityInfo selectedCommunity;
    /**
     * 登录小区集合
     **/
    ArrayList<CommunityInfo> communities;
    PreferenceHelper preferences;
    @ViewInject(R.id.slideBtn)
    SlideSwitch slideSwitch;
    /**
     * 选择小区
     **/
    @ViewInject(R.id.tv_location)
    TextView locationView;
    /**
     * 访客信息
     **/
    @ViewInject(R.id.et_guest_name)
    EditText guestNameInput;
    @ViewInject(R.id.rgp_gender)
    RadioGroup genderGroup;
    @ViewInject(R.id.et_guest_phone)
    EditText guestPhoneInput;
    @ViewInject(R.id.et_guest_car)
    EditText plateNumberInput;
    @ViewInject(R.id.rgp_authorized)
    RadioGroup authorizedGroup;
    @ViewInject(R.id.tv_visiting_time)
    TextView visitingTimeView;
    @ViewInject(R.id.tv_community_name)
    TextView communityNameView;
    VehicleKeyboard plateKeyboard;
    PopupWindow resultPopup;
    LinearLayout contentLayout;
    LinearLayout pwdLayout;
    CustomTextView resultTitle;
    TextView resultGuestName;
    TextView resultVisitingTime;
    ImageView qrCodeView;
    DateChoiceDialog timePicker;
    /**
     * 选择小区对话框
     **/
    ListPopup<CommunityInfo> communityDialog;
    /**
     * 邀请码
     **/
    String authCode;
    /**
     * Filled as a side effect of submitAuthorization, so it holds the phone number that was
     * actually sent.
     */
    String guestPhone;
    /**
     * 性别
     **/
    int gender;
    /**
     * 授权有效次数
     **/
    int authorizationType = 1;

    /**
     * Builds the result popup only on the first call. The background alpha of 230 out of 255
     * leaves it slightly see-through.
     */
    private void initTitleBar() {
        if (resultPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_authorized_result, null);
            resultTitle = (CustomTextView) view.findViewById(R.id.tv_title);
            resultGuestName = (TextView) view.findViewById(R.id.tv_guest_name);
            view.getBackground().setAlpha(230);
            view.findViewById(R.id.tv_share).setOnClickListener(new GuestAuthorizedQrCodeClickListener(this));
            pwdLayout = (LinearLayout) view.findViewById(R.id.ll_pwd);
            resultVisitingTime = (TextView) view.findViewById(R.id.tv_visiting_time);
            qrCodeView = (ImageView) view.findViewById(R.id.im_qrcode);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_conent);
            resultPopup = ActivityHelper.createPopupWindow(view);
        }
    }

    final void showResultPopup() {
        // The popup is shown only when it exists and is not already visible, so repeated calls do
        // not stack it.
        if (resultPopup != null && !resultPopup.isShowing()) {
            resultPopup.showAsDropDown(titleView);
        }
    }

    private void validateAndSubmit() {
        // The plate number is required only while the switch is open. The name and phone are not
        // checked before sending.
        if (slideSwitch.isOpen() && TextUtils.isEmpty(plateNumberInput.getText())) {
            showToastRes(R.string.lock_authorized_platenumber_is_null);
        } else {
            submitAuthorization();
        }
    }

    /**
     * 提交访客邀请
     */
    private void submitAuthorization() {
        // The params object is reused across submissions. If a put throws, the later keys are
        // skipped and the request is still posted with whatever was already set.
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("guestName", guestNameInput.getText().toString());
            params.put("gender", gender);
            params.put("guestPhone", guestPhone = guestPhoneInput.getText().toString());
            params.put("commId", selectedCommunity.commID);
            // The plate text is sent even when the switch is closed.
            params.put("plateNumber", plateNumberInput.getText().toString());
            params.put("authorizationType", authorizationType);
            // Hyphens are removed, so a date shown as yyyy-MM-dd is sent as yyyyMMdd.
            params.put("visitDate", visitingTimeView.getText().toString().replaceAll("-", ""));
            params.put("userTelephone", preferences.getLoginUser());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.addGuestUrl, params, new GuestAuthorizedCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_guest_authorized);
        titleView.setText(R.string.lock_guest_authorized);
        setRightVisible(true);
        rightImageView.setImageResource(R.drawable.history_white_icon);

        // The visit date starts as today, formatted by DateUtils, and is changed only through the
        // date dialog.
        visitingTimeView.setText(DateUtils.formatCalendar(Calendar.getInstance()));
        genderGroup.check(R.id.rdb_male);
        genderGroup.setOnCheckedChangeListener(new GuestAuthorizedGenderListener(this));
        // As with gender, the one-time button is checked before the listener is attached, so
        // authorizationType keeps its field default of 1.
        authorizedGroup.check(R.id.rdb_one_time);
        authorizedGroup.setOnCheckedChangeListener(new GuestAuthorizedTimeListener(this));

        preferences = PreferenceHelper.getInstance(this);
        // These views are also routed into onClick by direct registration, not only by the
        // annotation.
        visitingTimeView.setOnClickListener(this);
        slideSwitch.setSlideListener(new GuestAuthorizedCarInputListener(this));
        plateKeyboard = new VehicleKeyboard(this, true, new GuestAuthorizedCarTextCallback(this));
        plateNumberInput.setOnClickListener(this);
        this.initTitleBar();
    }

    @Override
    public void loadData() {
        super.loadData();
        // A community list plus a "position" index (default 0) takes priority. Without the list, a
        // single parcelable "community" is used. If both are missing, selectedCommunity stays null
        // and the name view is not set.
        communities = (ArrayList<CommunityInfo>) getIntent().getSerializableExtra("mCommunityInfos");
        if (communities != null) {
            selectedCommunity = communities.get(this.getIntent().getIntExtra("position", 0));
        } else {
            selectedCommunity = this.getIntent().getParcelableExtra("community");
        }
        if (selectedCommunity != null) {
            communityNameView.setText(selectedCommunity.commName);
        }
    }

    @Override
    public void onTitleRightClick() {
        ActivityHelper.startActivity(this, MyVistorRecordListActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 36866) {
                finish();
            }
            switch (requestCode) {
                case 101:
                    //获取联系人
                    String phone = CollectionUtils.normalizePhone(ContactUtils.getContactPhone(this, data.getData()));
                    this.guestPhoneInput.setText(phone);
                    break;
                case 36866:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({2131231011, 2131230998})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_community://选择小区
                if (communityDialog == null) {
                    communityDialog = new ListPopup<CommunityInfo>(this, new CommunityChoiceAdapter(this, communities), new GuestAuthorizedCommunitySelectListener(this), selectedCommunity);
                }
                break;
            case R.id.im_telephone:
                // 0x65 is 101, so the picked contact returns through case 101 in onActivityResult.
                ActivityHelper.pickContact(this, 0x65);
                break;
            case R.id.et_guest_car:
                // The keyboard opens on the window's root view and starts from the plate text
                // already entered.
                plateKeyboard.showPlate(this.getWindow().getDecorView().getRootView(), plateNumberInput.getText().toString());
                break;
            case R.id.tv_visiting_time:
                // The date dialog is created on the first tap and reused after that.
                // GuestAuthorizedTextCallback receives the chosen date.
                if (timePicker == null) {
                    timePicker = new DateChoiceDialog(this, new GuestAuthorizedTextCallback(this));
                }
                timePicker.show();
                break;
            case R.id.btn_create:
                validateAndSubmit();
                break;
        }
    }
}
