/*
 * Lets the user request a parking pass for one car in one community. On load, the activity takes
 * the community list from MyApplication or fetches it, marks the community saved in preferences,
 * then fetches the user's cars. filterCars narrows the cars into the list adapter. The submit
 * button checks that both a plate number and a community id are set before posting them with the
 * user's phone. The network replies and list taps are handled by the ApplyParkingCard* callback
 * and listener classes, which receive this activity and work on its package-visible fields.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ListPopup;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CarListAdapter;
import net.brilator.smartcommunity.adapter.CommunityChoiceAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * @title 申请通行卡
 */
public class ApplyParkingCardActivity extends BaseActivity {

    /**
     * 小区列表
     **/
    List<CommunityInfo> communities;
    /**
     * 车辆列表
     **/
    List<Car> cars;
    /**
     * The list actually shown. filterCars refills it in place instead of replacing it.
     */
    List<Car> availableCars;
    /**
     * 提交参数
     **/
    JSONObject applyParams;
    String plateNumber;
    /**
     * Seeded from the saved "commID" preference in loadData. It is compared with both
     * CommunityInfo.commID and Car.commId.
     */
    String commId;
    CommunityChoiceAdapter communityAdapter;
    private PreferenceHelper preferences;
    /**
     * Created together with the activity and reused for every submission.
     */
    private ResultCallback<String> applyCallback = new ApplyParkingCardSubmitCallback(this);
    @ViewInject(R.id.tv_community)
    TextView communityView;
    @ViewInject(R.id.lv_car_list)
    ListView carListView;
    TextView addCarView;
    CarListAdapter carAdapter;
    ListPopup<CommunityInfo> communityDialog;

    final void initTitleBar() {
        // Cars are loaded only when a community list exists. With an empty list the user just sees
        // a toast and the car list stays empty.
        if (CollectionUtils.isNotEmpty(communities)) {
            for (CommunityInfo communityInfo : communities) {
                // The label changes only when the saved id matches a community. If nothing
                // matches, the view keeps its layout text.
                if (commId != null && !commId.equals("")
                        && commId.equals(communityInfo.commID)) {
                    communityView.setText(communityInfo.commName);
                    commId = communityInfo.commID;
                }
            }
            loadCars();
        } else {
            showToastRes(R.string.parking_apply_communityinfos_is_null);
        }
    }

    /**
     * Keeps the cars whose commId differs from the current commId. For example, with commId "A", a
     * car with commId "A" is left out and a car with commId "B" is listed.
     */
    final void filterCars() {
        if (CollectionUtils.isNotEmpty(cars)) {
            if (availableCars == null) {
                availableCars = new ArrayList<Car>();
            } else {
                availableCars.clear();
            }
            for (Car car : cars) {
                if (!TextUtils.equals(car.commId, this.commId)) {
                    availableCars.add(car);
                }
            }
            // initViews already assigns carAdapter, so normally this takes the setData path. A new
            // adapter is built only if carAdapter was null.
            if (carAdapter == null) {
                carAdapter = new ApplyParkingCardCarAdapter(this, this, availableCars);
                carListView.setAdapter(carAdapter);
            } else {
                carAdapter.setData(availableCars);
            }
        }
        // The footer text depends on whether any cars exist at all, not on how many passed the
        // filter. If the car list is empty, the previous availableCars and adapter contents are
        // left untouched.
        addCarView.setText(CollectionUtils.isNotEmpty(cars) ? R.string.car_add : R.string.parking_apply_car_no_filter);
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // The same JSONObject is reused, and its three keys are overwritten on each submit. If a
        // put throws, the error is swallowed and the request is still posted.
        try {
            if (applyParams == null) {
                applyParams = new JSONObject();
            }
            applyParams.put("plateNumber", plateNumber);
            applyParams.put("commId", commId);
            applyParams.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.applyParkCardUrl, applyParams, applyCallback);
    }

    /**
     * 加载小区数据
     */
    private void loadCommunities() {
        HttpSender.getInstance().postNoBody(ApiUrls.allCommInfoUrl, new ApplyParkingCardCommunityCallback(this));
    }

    /**
     * 加载车辆数据
     */
    private void loadCars() {
        HttpSender.getInstance().postNoBody(ApiUrls.allCarInfoUrl, new ApplyParkingCardCarListCallback(this));
    }

    @OnClick({R.id.tv_community, R.id.btn_commit})
    public void OnClick(View view) {
        switch (view.getId()) {
            //小区选择
            case R.id.tv_community:
                // The adapter is rebuilt on every tap. The community with the current commId, if
                // any, is passed in as the current selection.
                communityAdapter = new CommunityChoiceAdapter(this, communities);
                // The dialog opens only when there are communities. If several entries share
                // commId, the last match becomes the preselected one.
                if (communities != null && communities.size() > 0) {
                    CommunityInfo selected = null;
                    for (CommunityInfo info : communities) {
                        if (TextUtils.equals(commId, info.commID)) {
                            selected = info;
                        }
                    }
                    communityDialog = new ListPopup<CommunityInfo>(this, communityAdapter, new ApplyParkingCardCommunityClickListener(this), selected);
                    communityDialog.show();
                }
                break;
            //提交申请
            case R.id.btn_commit:
                // The plate number is checked before the community, so only the first missing
                // value is reported.
                if (TextUtils.isEmpty(plateNumber)) {
                    showToastRes(R.string.parking_apply_plateNumber_is_null);
                } else if (TextUtils.isEmpty(commId)) {
                    showToastRes(R.string.parking_apply_commID_is_null);
                } else {
                    submitApply();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_parking_apply);
        titleView.setText(R.string.parking_apply);
        carListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setRightVisible(true);
        rightImageView.setImageResource(R.drawable.history_white_icon);
        // The "add car" footer is built in code. It has 10 px more top padding than bottom
        // padding.
        addCarView = new TextView(this);
        int padding = this.getResources().getDimensionPixelSize(R.dimen.dimen_15);
        addCarView.setText(R.string.car_add);
        addCarView.setBackgroundColor(Color.WHITE);
        addCarView.setTextColor(Color.parseColor("#999999"));
        addCarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addCarView.setGravity(Gravity.CENTER);
        addCarView.setBackgroundResource(R.drawable.gray_selector);
        addCarView.setPadding(0, padding + 10, 0, padding);
        // The footer is added before setAdapter, which older Android ListView versions require.
        carListView.addFooterView(addCarView);
        // The list starts with an adapter over null data. Later car results reach it through
        // filterCars.
        carListView.setAdapter(carAdapter = new ApplyParkingCardAdapter(this, this, null));
        addCarView.setOnClickListener(new ApplyParkingCardAddCarClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        preferences = PreferenceHelper.getInstance(this);
        commId = preferences.getString("commID");
        communities = MyApplication.getCommunities();
        if (CollectionUtils.isNotEmpty(communities)) {
            // The cached community list skips the network call. Without it, loadCommunities
            // fetches the list first.
            this.initTitleBar();
        } else {
            loadCommunities();
        }
        carListView.setOnItemClickListener(new ApplyParkingCardCarItemClickListener(this));
    }

    @Override
    public void onTitleRightClick() {
        ActivityHelper.startActivity(this, ParkingApplyRecordActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 105 triggers a reload. The refreshed cars then go
        // back through the car-list callback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 105:
                    loadCars();
                    break;
            }
        }
    }
}
