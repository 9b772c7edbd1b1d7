/*
 * Turns pull gestures on the service list into page changes. Pulling down restarts at page 1 and
 * re-enables loading more; pulling up moves to the next page unless the last page came back short.
 */
package net.brilator.smartcommunity.ui.service;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ServiceListRefreshListener implements PullRefreshListener<ListView> {
	final ServiceListActivity listActivity;

	ServiceListRefreshListener(ServiceListActivity activity) {
		listActivity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> pullView) {
		// 下拉刷新
		listActivity.pageIndex = 1;
		listActivity.refreshView.setHasMoreData(true);
		listActivity.initTitleBar();

	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> pullView) {
		// 上拉加载
		if (listActivity.services != null
				&& listActivity.services.size() < listActivity.pageSize) {
			listActivity.refreshView.setHasMoreData(false);
		} else {
			listActivity.pageIndex++;
			listActivity.initTitleBar();
		}
	}
}
