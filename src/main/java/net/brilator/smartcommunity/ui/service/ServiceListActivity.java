/*
 * Shows a pull-to-refresh merchant list for the community id passed in the launch intent.
 * initViews builds the list with an empty WashCarAdapter and attaches the refresh and item-click
 * listeners. loadData then reads commId and calls initTitleBar, which posts a paged repair-shop
 * list request; its ServiceListCallback is created once and reused.
 */
package net.brilator.smartcommunity.ui.service;

import android.app.Dialog;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.WashCarAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ServiceInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class ServiceListActivity extends BaseActivity {

    String commId;
    List<ServiceInfo> services;
    // 适配器
    WashCarAdapter adapter;
    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshView;
    private XListView listView;
    Dialog dialog;
    // 请求回调
    private ResultCallback<String> callback;
    private JSONObject params;
    /**
     * Page number and size go with every request. initTitleBar does not change them, so repeated
     * calls ask for the same page unless other code updates pageIndex.
     */
    int pageIndex = 1;
    int pageSize = 30;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText(R.string.merchant_list_title);

        listView = (XListView) refreshView.getRefreshableView();
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(new ServiceListRefreshListener(this));

        adapter = new WashCarAdapter(this, null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ServiceListItemClickListener(this));
        listView.setEmptyViewEnable(true);
    }

    @Override
    public void loadData() {
        super.loadData();
        // commId must be read before initTitleBar, because the request takes it from this field.
        commId = getIntent().getStringExtra("commId");

        initTitleBar();
    }

    /**
     * 请求服务列表
     */
    final void initTitleBar() {
        try {
            // params is created once and reused, so each call only overwrites commId.
            if (params == null) {
                params = new JSONObject();
            }
            params.put("commId", commId);
        } catch (Exception e) {
        }

        // Both branches send the same paged request; the else branch first creates the callback,
        // so a single ServiceListCallback serves every later call.
        if (callback != null) {
            HttpSender.getInstance().postJson(ApiUrls.repairShopListUrl,
                    JsonUtils.toPagedJsonString(params, pageIndex, pageSize),
                    callback);
        } else {
            callback=new ServiceListCallback(this);
            HttpSender.getInstance().postJson(ApiUrls.repairShopListUrl,
                    JsonUtils.toPagedJsonString(params, pageIndex, pageSize),
                    callback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
