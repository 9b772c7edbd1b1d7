/*
 * Shows community cards in a pull-to-refresh list. initViews sets 15-dimen margins and a
 * transparent divider of the same height, and installs a CommunityCardAdapter. loadData shows a
 * loading indicator, then calls initTitleBar, which posts a page request built from pageIndex and
 * pageSize to the community endpoint with a CommunityListCallback. The refresh listener is given
 * this activity.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.model.PageBean;
import net.brilator.smartcommunity.ui.BaseActivity;
import net.brilator.smartcommunity.data.JsonUtils;

/** 小区卡 */
public class MyCommunityActivity extends BaseActivity {

    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshListView;
    ListView listView;

    List<CommunityInfo> communities;
    com.a.a.g<CommunityInfo> communityAdapter;

    PageBean<CommunityInfo> pageBean = null;
    /**
     * The first request asks for page 1 with 30 entries; initTitleBar sends whatever these hold at
     * call time.
     */
    int pageIndex = 1, pageSize = 30;

    final void initTitleBar() {
        HttpSender.getInstance().postJson(ApiUrls.communityUrl, JsonUtils.buildPageRequest(pageIndex, pageSize),
                new CommunityListCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText(R.string.account_card);

        final ViewGroup.LayoutParams params = refreshListView.getLayoutParams();
        // The cast requires the list's parent in activity_common_listview to be a RelativeLayout;
        // the same 15-dimen value is applied to all four sides.
        final RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) params;
        final int padding = getResources().getDimensionPixelSize(R.dimen.dimen_15);
        relParams.setMargins(padding, padding, padding, padding);

        listView = (ListView) refreshListView.getRefreshableView();
        listView.setDivider(getResources().getDrawable(R.drawable.transparent));
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dimen_15);
        listView.setDividerHeight(dividerHeight);
        // Assigned inline, so the field and the list hold the same adapter instance.
        listView.setAdapter(communityAdapter = new CommunityCardAdapter(this, this, R.layout.adapter_community_item));

        refreshListView.setOnRefreshListener(new CommunityPullRefreshListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        ActivityHelper.showLoading(this);
        initTitleBar();
    }
}
