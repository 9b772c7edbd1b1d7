/*
 * Controls paging for the history-payment list. Pull-down restarts at page 1, and pull-up moves to
 * the next page unless the last page came back short; both paths then call the activity's
 * initTitleBar.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 历史缴费列表的下拉刷新与上拉加载监听类
 */
class HistoryRefreshListener implements PullRefreshListener<ListView> {
    final TenementHistoryPayActivity activity;

    HistoryRefreshListener(TenementHistoryPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshLayout) {
        activity.pageNo = 1;
        activity.refreshView.setHasMoreData(true);
        activity.initTitleBar();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshLayout) {
        // A short page means the end of the list. For example, with pageSize 10 and 7 bills,
        // loading stops. A null bills still moves on to the next page.
        if (activity.bills != null && activity.bills.size() < activity.pageSize) {
            activity.refreshView.setHasMoreData(false);
        } else {
            ++activity.pageNo;
            activity.initTitleBar();
        }
    }
}
