/*
 * Shows paid parking records for one plate number in a pull-to-refresh list with scroll loading.
 * loadData reads the plateNumber extra and starts a pull refresh. initTitleBar posts the login
 * user's phone, payState 1 and the plate, wrapped with pageIndex and pageSize, to the parking
 * order list endpoint. One PaymentRecordCallback, created when the field is initialised, handles
 * every response.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.PaymentRecordAdapter;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ParkingPaymentRecord;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.data.JsonUtils;

import org.json.JSONObject;

/** 停车缴费-缴费记录 */
public class PaymentRecordActivity extends BaseActivity {

    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshListView;
    XListView listView;

    PaymentRecordAdapter recordAdapter;
    JSONObject requestJson;
    PreferenceHelper settingsStore;

    /**
     * Requests start at page 1 with 30 rows; initTitleBar sends whatever these hold at call time.
     */
    int pageIndex = 1, pageSize = 30;

    List<ParkingPaymentRecord> records;
    String plateNumber;

    private ResultCallback<String> callback = new PaymentRecordCallback(this);

    final void initTitleBar() {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            // settingsStore is set in loadData, which must run before the first request.
            requestJson.put("userTelephone", settingsStore.getLoginUser());
            requestJson.put("payState", 1);
            // When the plateNumber extra is absent, this put with null removes the key from the
            // JSONObject, so no plate is sent.
            requestJson.put("plate_no", plateNumber);//车牌号
        } catch (Exception e) {
        }

        HttpSender.getInstance().postJson(
                ApiUrls.parkingPayOrderListUrl,
                JsonUtils.toPagedJsonString(requestJson, pageIndex, pageSize), callback);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText(R.string.pay_cost_record_title);

        listView = (XListView) refreshListView.getRefreshableView();
        listView.setEmptyViewEnable(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PaymentRecordRefreshListener(this));

        listView.setAdapter(recordAdapter = new PaymentRecordAdapter(
                this, null));
    }

    @Override
    public void loadData() {
        super.loadData();

        settingsStore = PreferenceHelper.getInstance(this);
        plateNumber = getIntent().getStringExtra("plateNumber");

        // loadData makes no request itself; the first load depends on this pull refresh.
        refreshListView.doPullRefreshing(true, 50L);
    }
}
