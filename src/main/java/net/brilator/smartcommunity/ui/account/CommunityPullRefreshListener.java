/*
 * Turns pull gestures on the community list into page changes, each followed by a call to
 * initTitleBar. Pull-down restarts at page 1. Pull-up advances a page only while the page info
 * says another page exists. Otherwise it ends the animation and marks the list as having no more
 * data.
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

import net.brilator.smartcommunity.data.JsonUtils;

/**
 * 下拉刷新监听
 */
class CommunityPullRefreshListener implements PullRefreshListener<ListView> {

    /**
     * 外部类
     */
    final MyCommunityActivity activity;

    CommunityPullRefreshListener(MyCommunityActivity activity) {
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
        if (JsonUtils.isNextPage(activity.pageBean)) {
            // pageIndex is incremented before initTitleBar runs, which lets CommunityListCallback
            // step it back on failure.
            activity.pageIndex++;

            activity.refreshListView.setHasMoreData(true);
            activity.initTitleBar();
        } else {
            activity.refreshListView.onPullUpRefreshComplete();
            activity.refreshListView.setHasMoreData(false);
        }
    }
}
