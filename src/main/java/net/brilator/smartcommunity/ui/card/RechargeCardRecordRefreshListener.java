/*
 * Pages the recharge card records from pull gestures. Pull-down resets to page 1 and reloads via
 * initTitleBar. Pull-up moves to the next page and reloads while updateHasMore reports more data.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class RechargeCardRecordRefreshListener implements
		PullRefreshListener<ListView> {
	final RechargeCardRecordActivity activity;

	RechargeCardRecordRefreshListener(RechargeCardRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
		activity.page = 1;
		activity.refreshListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
		// When updateHasMore returns false, no request is made and the list is marked as finished.
		if (!activity.updateHasMore()) {
			activity.refreshListView.setHasMoreData(false);
		} else {
			activity.page++;
			activity.initTitleBar();
		}
	}
}
