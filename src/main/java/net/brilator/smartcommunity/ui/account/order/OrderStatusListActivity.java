/*
 * Shows the status history of one order. loadData reads "orderNum" from the launching intent and
 * calls initTitleBar. Despite its name, initTitleBar posts that number to the order status
 * endpoint, and the reply is handled by OrderStatusListRequestCallback. statusAdapter starts empty
 * and is bound to the list in initViews.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.OrderStatusAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.OrderStatusInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class OrderStatusListActivity extends BaseActivity {

    @ViewInject(R.id.lv)
    ListView orderStatusList;

    OrderStatusAdapter statusAdapter;

    private JSONObject params;
    private ResultCallback<String> requestCallback;
    List<OrderStatusInfo> statusInfos;
    private String orderNum;

    /**
     * This sends the status request rather than changing the title bar. It needs orderNum to be
     * set first, as loadData does.
     */
    private void initTitleBar() {
        try {
            // The parameter object is created once, and its orderNum is overwritten on each call.
            if (params == null)
                params = new JSONObject();
            params.put("orderNum", orderNum);
        } catch (Exception e) {
        }
        HttpSender.getInstance().postObject(ApiUrls.orderDetailStatusUrl,
                params, requestCallback != null ? requestCallback
                        : (requestCallback = new OrderStatusListRequestCallback(this)));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_orderstatus);
        titleView.setText("订单状态");
        statusAdapter = new OrderStatusAdapter(this, null);
        orderStatusList.setAdapter(statusAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A missing extra leaves orderNum null, and the request is still sent.
        orderNum = getIntent().getStringExtra("orderNum");
        initTitleBar();
    }
}
