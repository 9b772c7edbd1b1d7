/*
 * Pages the consume records from pull gestures. Pull-down resets to page 1 and reloads through
 * initTitleBar. Pull-up loads the next page only when the last page came back full.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ConsumeRecordRefreshListener implements PullRefreshListener<ListView> {
	final ConsumeRecordActivity activity;
	
	ConsumeRecordRefreshListener(ConsumeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
		activity.page = 1;
		activity.recordListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
		// A missing or short page marks the end. For example, with pageSize 10 a last page of 7
		// stops paging and closes both indicators without a request.
		if (activity.records == null || activity.records.size() < activity.pageSize) {
			activity.recordListView.setHasMoreData(false);
			activity.recordListView.onPullDownRefreshComplete();
			activity.recordListView.onPullUpRefreshComplete();
		} else {
			activity.page++;
			activity.initTitleBar();
		}
	}
}
