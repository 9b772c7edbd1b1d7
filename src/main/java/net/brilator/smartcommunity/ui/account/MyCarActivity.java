/*
 * Lists the user's cars in a pull-to-refresh list and lets them add or delete one. loadData opens
 * PreferenceHelper and calls initTitleBar, which posts to the all-cars endpoint with no body and
 * leaves the result to CarListCallback. The refresh, item-click and long-click listeners are all
 * given this activity. Adding starts AddCarActivity with request 1001, and an OK result for that
 * request reloads the list. deleteCar posts the plate number with the user's phone and hands
 * DeleteCarCallback the row position.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CarListAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.Car;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/** 我的车辆 */
public class MyCarActivity extends BaseActivity {

    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshListView;
    XListView listView;

    /**
     * Set in initViews from the choiceMode extra of the launching intent; false when the extra is
     * missing.
     */
    boolean choiceMode;

    Dialog dialog;

    /**
     * Reused by every deleteCar call; the phone and plate keys are overwritten each time.
     */
    JSONObject requestJson;
    PreferenceHelper settingsStore;

    CarListAdapter carAdapter;
    List<Car> cars;

    int pageNo;

    /**
     * Built in initViews as a grey, 14sp, centred text holding delete_longclick, with 10 pixels of
     * top padding.
     */
    TextView hintView;

    void deleteCar(int position, String plateNo) {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            requestJson.put("userTelephone", MyApplication.getUserTelephone());
            requestJson.put("plateNumber", plateNo);

        } catch (Exception e) {
        }

        // A new callback is made per delete and carries the position of the row that was pressed.
        HttpSender.getInstance().postObject(
                ApiUrls.delCarInfoUrl, requestJson,
                new DeleteCarCallback(this, position));
    }

    final void initTitleBar() {
        HttpSender.getInstance().postNoBody(
                ApiUrls.allCarInfoUrl, new CarListCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_car);
        titleView.setText(R.string.car_my_list_title);

        // The layout's refreshable view must be an XListView, or this cast throws
        // ClassCastException.
        listView = (XListView) refreshListView.getRefreshableView();
        choiceMode = getIntent().getBooleanExtra("choiceMode", false);
        findViewById(R.id.btn_add_car).setVisibility(View.VISIBLE);

        refreshListView.setOnRefreshListener(new MyCarRefreshListener(this));
        listView.setOnItemClickListener(new MyCarItemClickListener(this));
        listView.setOnItemLongClickListener(new MyCarLongClickListener(this));

        listView.setFooterDividersEnabled(false);
        listView.setEmptyViewEnable(true);

        hintView = new TextView(this);
        hintView.setText(R.string.delete_longclick);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, 10, 0, 0);
    }

    @Override
    public void loadData() {
        super.loadData();
        settingsStore = PreferenceHelper.getInstance(this);
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 returning RESULT_OK reloads the list; a cancelled add leaves it as it
        // is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            initTitleBar();
        }
    }

    @Override
    @OnClick(R.id.btn_add_car)
    public void onPreClick(View v) {
        super.onPreClick(v);

        switch (v.getId()) {
            case R.id.btn_add_car:
                // Started for a result with 1001, which onActivityResult matches.
                ActivityHelper.startActivity(this, AddCarActivity.class, 1001);
                break;
        }
    }
}
