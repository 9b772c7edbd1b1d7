/*
 * Lists recharge records, with pull-down refresh and scroll-to-load, for the member card whose id
 * is stored in preferences under member_cardId. initTitleBar posts the card id, the user telephone
 * and the page values to memberCardRestUrl, with RechargeRecordCallback as the callback. The
 * package-visible paging fields and checkHasMoreData let other classes in the package move between
 * pages and update the list footer.
 */
package net.brilator.smartcommunity.ui.member;

import android.widget.TextView;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.CarRecordAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.MemberCarRecordInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

public class MemberCarRechargeRecordActivity extends
        BaseActivity {
    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView listView;

    XListView xListView;
    CarRecordAdapter adapter;
    JSONObject requestParams;
    List<MemberCarRecordInfo> records;
    private PreferenceHelper prefs;
    private String cardId;
    int pageNo = 1;
    int pageSize = 30;

    private ResultCallback<String> recordCallback = new RechargeRecordCallback(this);

    @ViewInject(R.id.tv_middle)
    TextView titleView3;

    /**
     * Reuses one JSONObject and overwrites cardId and userTelephone on each call; pageNo and
     * pageSize go with it to JsonUtils.toPagedJsonString.
     */
    final void initTitleBar() {
        try {
            if (requestParams == null) {
                requestParams = new JSONObject();
            }
            requestParams.put("cardId", cardId);
            requestParams.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        HttpSender.getInstance().postJson(
                ApiUrls.memberCardRestUrl,
                JsonUtils.toPagedJsonString(requestParams, pageNo, pageSize),
                recordCallback);
    }

    /**
     * A full page means more may follow: with pageSize 30, 30 records give true, while 12 records
     * or a null list give false. The result is also passed to the list view's footer.
     */
    final boolean checkHasMoreData() {
        boolean hasMoreData = records != null
                && records.size() >= pageSize;
        listView.setHasMoreData(hasMoreData);
        return hasMoreData;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_recrod_listview);
        titleView.setText("会员卡充值记录");
        // The shared layout's middle column header is labelled for bonus points on this screen.
        titleView3.setText("赠送积分");
        xListView = (XListView) listView.getRefreshableView();
        xListView.setEmptyViewText(R.string.rechargeable_no_record);
        listView.setPullRefreshEnabled(true);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(new RechargeRecordRefreshListener(this));
        xListView.setAdapter(adapter = new CarRecordAdapter(this, null));
    }

    @Override
    public void loadData() {
        super.loadData();
        prefs = PreferenceHelper.getInstance(this);
        // Written by MemberCarDetailActivity.loadData, which stores an empty id there when no card
        // was passed.
        cardId = prefs.getString("member_cardId");
        initTitleBar();
    }
}
