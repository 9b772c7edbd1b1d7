/*
 * Pages the merchant list. Pull-down resets to page 1 and reloads through initTitleBar. Pull-up
 * moves to the next page unless the loaded list has fewer than pageSize merchants.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 刷新和加载更多
 */
class ShoppListRefreshListener implements PullRefreshListener<ListView> {
	final ShoppListActivity activity;

	/**
	 * 刷新和加载更多
	 */
	ShoppListRefreshListener(ShoppListActivity shoppListActivity) {
		activity = shoppListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> view) {
		activity.page = 1;
		activity.refreshListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> view) {
		// E.g. pageSize 10 with 7 merchants loaded means the end was reached, so the list is
		// marked as having no more data.
		if (activity.merchants != null && activity.merchants.size() < activity.pageSize) {
			activity.refreshListView.setHasMoreData(false);
			return;
		}
		activity.page++;
		activity.initTitleBar();
	}
}
