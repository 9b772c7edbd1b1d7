/*
 * Turns pull gestures into paged order-list requests by moving the fragment's pageIndex before
 * each fetch.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 订单列表刷新监听器
 */
class OrderListRefreshListener implements PullRefreshListener<ListView>{
	final OrderListFragment fragment;

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshLayout) {
		// Pull-down restarts at page 1 and re-enables loading more before fetching.
		fragment.pageIndex = 1;
		fragment.mPullRefresh.setHasMoreData(true);
		fragment.getOrderList();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshLayout) {
		// When no further page exists, the footer is marked as finished and no request is sent, so
		// pageIndex stays unchanged.
		if (!fragment.hasMoreData()) {
			fragment.mPullRefresh.setHasMoreData(false);
		} else {
			fragment.pageIndex++;
			fragment.getOrderList();
		}
	}

    OrderListRefreshListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }
}
