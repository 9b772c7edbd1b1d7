/*
 * Lists the user's temporary parking payment records in a pull-to-refresh list that also loads
 * more on scroll. loadData reads the saved login user and starts the first refresh. Refresh and
 * scroll events go to ParkingRecordRefreshListener and replies go to ParkingRecordCallback, and
 * both are given this activity. Each request posts the user's phone together with paging fields
 * built by JsonUtils.toPagedJsonString.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ParkingTemporaryRecordAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ParkingTemporaryRecordInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 临停车缴费记录
 */
public class ParkingTemporaryRecordActivity extends BaseActivity {

    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshView;
    XListView recordListView;
    ParkingTemporaryRecordAdapter recordAdapter;

    //记录分页参数; 缓存记录; 默认第一页,30条
    int pageIndex = 1, pageSize = 30;
    JSONObject requestParams;
    List<ParkingTemporaryRecordInfo> records;

    //用户信息缓存
    PreferenceHelper userSession;

    private ResultCallback<String> requestCallback = new ParkingRecordCallback(this);

    //记录单据请求
    final void loadRecords(){
        try {
            if(requestParams == null){
                requestParams = new JSONObject();
            }
            // userSession is only assigned in loadData, so this line depends on loadData having
            // run first.
            requestParams.put("userTelephone", userSession.getLoginUser());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postJson(ApiUrls.temporaryCarPayLogUrl, JsonUtils.toPagedJsonString(requestParams, pageIndex, pageSize), requestCallback);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText("临停车缴费记录");

        recordListView = (XListView) refreshView.getRefreshableView();
        recordListView.setEmptyViewEnable(true);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setScrollLoadEnabled(true);

        refreshView.setOnRefreshListener(new ParkingRecordRefreshListener(this));
        // The adapter starts with a null item list, so rows appear only after a reply is handled.
        recordListView.setAdapter(recordAdapter = new ParkingTemporaryRecordAdapter(this, null));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Assigned before the refresh starts, because loadRecords reads it.
        userSession = PreferenceHelper.getInstance(this);
        refreshView.doPullRefreshing(true, 50l);
    }
}
