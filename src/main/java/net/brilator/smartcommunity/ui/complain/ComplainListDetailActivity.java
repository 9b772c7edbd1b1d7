/*
 * Lists the user's complaints in a pull-to-refresh list, 30 per page. loadData reads the community
 * id from preferences. initTitleBar then posts comm_id, the user's telephone and the paging values
 * to the list endpoint, and ComplainListCallback fills the adapter. ComplainListRefreshListener
 * changes page and calls initTitleBar again, and ComplainItemClickListener opens a row's detail.
 * The page, complains and adapter fields are package-private state shared by these helpers.
 */
package net.brilator.smartcommunity.ui.complain;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppManager;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ComplainAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ComplainInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 投诉建议列表
 */
public class ComplainListDetailActivity extends BaseActivity {
    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView listView;
    /**
     * Inner list taken from listView in initViews; it holds the adapter and the row click
     * listener.
     */
    XListView xListView;
    ComplainAdapter adapter;
    List<ComplainInfo> complains;

    /**
     * Reused JSON body; each request overwrites the same two keys.
     */
    JSONObject params;
    ResultCallback<String> listCallback;
    private PreferenceHelper prefs;

    /**
     * 1-based page: reset to 1 on pull-down, raised on pull-up and lowered again when that request
     * fails.
     */
    int page = 1;
    int pageSize = 30;
    private String commId;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText(R.string.complain_list_title);

        xListView = (XListView) listView.getRefreshableView();

        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(new ComplainListRefreshListener(this));
        if (complains != null) {
            showToast(complains.size() + "");
        }
        // Starts without data; ComplainListCallback fills it once the first page arrives.
        adapter = new ComplainAdapter(this, null);
        xListView.setAdapter(adapter);

        xListView.setOnItemClickListener(new ComplainItemClickListener(this));
        xListView.setEmptyViewEnable(true);
    }

    @Override
    public void loadData() {
        super.loadData();

        if (prefs == null) {
            prefs = PreferenceHelper.getInstance(this);
        }
        // The community id comes from the "commID" preference here, not from the intent as in
        // ComplainActivity.
        commId = prefs.getString("commID");

        initTitleBar();
    }

    /**
     * Sends the list request for the current value of page.
     */
    final void initTitleBar() {
        // A JSONException from put is ignored, and the request is still sent with whatever keys
        // were set.
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("comm_id", commId);
            params.put("user_telephone", MyApplication.getUserTelephone());
        } catch (Exception e) {

        }
        HttpSender sender = HttpSender.getInstance();
        String url = ApiUrls.complainListUrl;
        // The paging values are merged with params by toPagedJsonString, using page and pageSize.
        String reqParams = JsonUtils.toPagedJsonString(params, page, pageSize);
        // The callback is created once and reused for every page request.
        sender.postJson(url, reqParams, listCallback != null ? listCallback
                : (listCallback = new ComplainListCallback(this)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppManager.getInstance().addActivity(this);

    }

}
