/*
 * Drives paging for the search results. Pull-down goes back to page 1 and re-enables loading more.
 * Pull-up advances pageIndex and reloads through initTitleBar unless the last page was short.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ShoppSearchRefreshListener implements PullRefreshListener<ListView> {

	final ShoppSearchActivity activity;

	ShoppSearchRefreshListener(ShoppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {

		activity.pageIndex = 1;

		activity.refreshView.setHasMoreData(true);

		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {

		// Example: with pageSize 20, a page of 20 results requests another page, while 13 marks
		// the end.
		if (activity.goodsList != null && activity.goodsList.size() < activity.pageSize) {
			activity.refreshView.setHasMoreData(false);
			return;
		}

		activity.pageIndex++;

		activity.initTitleBar();
	}

}
