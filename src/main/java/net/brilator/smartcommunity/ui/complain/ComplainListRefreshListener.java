/*
 * Turns pull gestures into paging. A pull-down resets to page 1, allows loading more again and
 * refetches. A pull-up fetches the next page unless the last page came back shorter than pageSize.
 */
package net.brilator.smartcommunity.ui.complain;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ComplainListRefreshListener implements PullRefreshListener<ListView> {
    final ComplainListDetailActivity activity;

    ComplainListRefreshListener(ComplainListDetailActivity complainListDetailActivity) {
        activity = complainListDetailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
        activity.page = 1;
        activity.listView.setHasMoreData(true);
        activity.initTitleBar();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
        // Example: with pageSize 30 and a last response of 12 items, more data is switched off and
        // page is not raised; while complains is still null, the pull-up goes ahead.
        if (activity.complains != null && activity.complains.size() < activity.pageSize) {
            activity.listView.setHasMoreData(false);
            return;
        }
        activity.page++;
        activity.initTitleBar();
    }
}
