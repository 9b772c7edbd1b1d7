/*
 * Drives paging for ShoppMainActivity's goods list. Pull-down resets to page 1 and re-enables
 * loading more. Pull-up stops when the last parsed page held fewer than pageSize items; otherwise
 * it advances pageIndex and reloads through initTitleBar.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ShoppMainRefreshListener implements PullRefreshListener<ListView> {

	final ShoppMainActivity activity;

	ShoppMainRefreshListener(ShoppMainActivity activity) {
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

		// Example: with pageSize 10, a last page of 7 items ends paging; a null list still
		// advances the page.
		if (activity.subTypeList != null && activity.subTypeList.size() < activity.pageSize) {
			activity.refreshView.setHasMoreData(false);
			return;
		}

		activity.pageIndex++;

		activity.initTitleBar();
	}

}
