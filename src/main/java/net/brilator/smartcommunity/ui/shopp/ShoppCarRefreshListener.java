/*
 * Reloads the cart on pull-down by resetting the has-more flag and calling loadCart; the pull-up
 * handler is left empty.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 刷新监听器
 */
class ShoppCarRefreshListener implements PullRefreshListener<ListView> {
	final ShoppCarActivity activity;

	ShoppCarRefreshListener(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> view) {
		activity.refreshListView.setHasMoreData(true);
		activity.loadCart();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> view) {
	}
}
