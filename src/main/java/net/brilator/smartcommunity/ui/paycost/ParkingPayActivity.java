/*
 * Lets the user enter a licence plate, through a custom plate keyboard or by picking a saved car
 * from a dropdown popup, and asks the server for the parking bill of that plate. The popup is
 * built on the first window focus, because that is where its rows are lined up with the plate
 * field's on-screen position. The car list is fetched right after that, and again when
 * AddCarActivity returns RESULT_OK. Plate queries are handled by VisitorOrderCallback and the car
 * list by CarListCallback, while the title's right text opens the temporary parking payment
 * records.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.VehicleKeyboard;
import com.brinelin.library.widget.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.ui.account.AddCarActivity;

import org.json.JSONObject;

public class ParkingPayActivity extends BaseActivity implements View.OnClickListener {

    //牌照号
    @ViewInject(R.id.et_plateNumber)
    EditText plateNumberEdit;

    //我的车辆
    @ViewInject(R.id.im_choice)
    ImageView chooseIcon;

    // 右上角显示"支付记录"
    TextView rightTitleView;

    //车牌键盘
    VehicleKeyboard plateKeyboard;
    //车辆列表
    XListView carListView;
    //请求参数
    JSONObject requestParams;

    //记录车辆
    List<Car> carList;
    //车辆列表弹窗
    PopupWindow carPopup;
    com.a.a.i<Car> carAdapter;
    //标识车辆列表是否已经加载
    boolean initialized;

    //显示车辆popup
    private void showCarPopup() {
        // This does nothing until onWindowFocusChanged has created the popup, and it never shows
        // the popup twice.
        if (carPopup == null || carPopup.isShowing()) return;
        carPopup.showAsDropDown(chooseIcon);
        chooseIcon.setImageResource(R.drawable.up_small);
    }

    //隐藏车辆popup
    final void hideCarPopup() {
        if (carPopup == null || !carPopup.isShowing()) return;
        carPopup.dismiss();
    }

    /**
     * One callback instance serves every plate query from this screen.
     */
    private ResultCallback<String> requestCallback = new VisitorOrderCallback(this);

    //临时车主车牌查询(获取账单)
    private void queryPlate() {
        // requestParams is created once and reused, so each query overwrites the same two keys
        // instead of building a new object.
        try {
            if (requestParams == null)
                requestParams = new JSONObject();
            requestParams.put("plateNumber", plateNumberEdit.getText());
            requestParams.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }

        HttpSender.getInstance().postObject(ApiUrls.visitorOrderQueryUrl, requestParams, requestCallback);
    }

    //加载车辆信息
    private void loadCarList(){
        HttpSender.getInstance().postNoBody(ApiUrls.allCarInfoUrl, new CarListCallback(this));
    }

    //创建车辆popup
    @SuppressLint("InflateParams")
    public void createCarPopup(int offset) {
        // Inflated with a null parent because the view goes into a PopupWindow, which is why the
        // InflateParams lint warning is suppressed.
        View carView = getLayoutInflater().inflate(R.layout.pop_car_listview, null);
        carView.setPadding(0, 0, 0, 0);
        carView.findViewById(R.id.view_add_car).setOnClickListener(this);
        LinearLayout llEmpty = (LinearLayout) carView.findViewById(R.id.ll_empty);
        llEmpty.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Top padding of twice home_entrance_imgHeight moves the empty-state view down inside the
        // popup.
        llEmpty.setPadding(0, getResources().getDimensionPixelSize(R.dimen.home_entrance_imgHeight) * 2, 0, 0);
        carListView = (XListView) carView.findViewById(R.id.lv_list);
        // offset is the left inset that lines the car rows up with the plate field, computed in
        // onWindowFocusChanged.
        carListView.setPadding(offset, 0, 0, 0);
        carListView.setFooterDividersEnabled(false);
        carListView.setOnItemClickListener(new ParkingPlateItemClickListener(this));
        carPopup = ActivityHelper.createPopupWindow(carView);
        carPopup.setOnDismissListener(new ParkingDismissListener(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_parking_pay);
        titleView.setText(R.string.temporary_pay_title);

        rightTitleView =(TextView) findView(R.id.tv_title_right, true);
        rightTitleView.setText("支付记录");

        //创建键盘
        plateKeyboard = new VehicleKeyboard(this, new ParkingPayTextCallback(this));

        //点击车牌弹出自定义键盘
        plateNumberEdit.setOnClickListener(this);
        //车辆图标
        chooseIcon.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddCarActivity, matched by the same 0x69 request code used
        // in onClick, reloads the car list so a newly added car shows up.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x69) {
                loadCarList();
            }
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        // btn_ok arrives through the xUtils OnClick binding, while the plate field and icon are
        // registered in initViews and view_add_car in createCarPopup.
        int id = v.getId();
        switch (id) {
            case R.id.btn_ok:
                // An empty plate stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(plateNumberEdit.getText())) {
                    showToastRes(R.string.temporary_pay_another_plateNumber_is_null);
                    return;
                } else {
                    queryPlate();
                }
                break;
            case R.id.im_choice:
                showCarPopup();
                break;
            case R.id.et_plateNumber:
                //展示键盘
                plateKeyboard.showPlate(getWindow().getDecorView().getRootView(), plateNumberEdit.getText().toString());
                break;
            case R.id.view_add_car:
                // The request code must match the one checked in onActivityResult, or the car list
                // will not reload after a car is added.
                ActivityHelper.startActivity(this, AddCarActivity.class, 0x69);
                break;
            default:
        }
    }

    //支付记录
    @Override
    public void onPreClick(View v) {
        // The base handling runs first, and then a tap on the title's right text opens the
        // temporary parking payment records.
        super.onPreClick(v);
        int id = v.getId();
        switch (id){
            case R.id.tv_title_right:
                ActivityHelper.startActivity(this, ParkingTemporaryRecordActivity.class);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!initialized) {
            // Flipping the flag on the first focus change means the popup and the car list load
            // once per activity instance, even though focus changes many times.
            initialized = !initialized;
            //创建车辆布局
            int[] coords = new int[2];
            plateNumberEdit.getLocationOnScreen(coords);
            // For example, a plate field at x = 120 px with dimen_10 of 20 px gives a left padding
            // of 100 px for the car rows.
            createCarPopup(coords[0] - getResources().getDimensionPixelSize(R.dimen.dimen_10));

            //加载车辆信息
            loadCarList();
        }
    }
}
