/*
 * A pull-down restarts the payment records at page 1 and calls initTitleBar. A pull-up advances a
 * page only when the last loaded batch was full.
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 缴费记录
 */
class PaymentRecordRefreshListener implements PullRefreshListener<ListView> {

    /**
     * 外部类
     */
    final PaymentRecordActivity activity;

    PaymentRecordRefreshListener(PaymentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        activity.pageIndex = 1;
        activity.refreshListView.setHasMoreData(true);
        activity.initTitleBar();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        // A batch shorter than pageSize marks the last page. For example, with pageSize 10, a
        // batch of 7 stops paging and ends both animations, while a batch of 10 moves to the next
        // page.
        if (activity.records == null || activity.records.size() < activity.pageSize) {
            activity.refreshListView.setHasMoreData(false);
            activity.refreshListView.onPullDownRefreshComplete();
            activity.refreshListView.onPullUpRefreshComplete();
        } else {
            activity.pageIndex++;
            activity.initTitleBar();
        }
    }
}
