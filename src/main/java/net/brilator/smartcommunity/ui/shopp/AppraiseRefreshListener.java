/*
 * Drives paging of ShoppAppraiseActivity from pull gestures: pulling down restarts at page 1,
 * pulling up asks for the next page, and both reload through the activity's initTitleBar.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class AppraiseRefreshListener implements PullRefreshListener<ListView> {

	AppraiseRefreshListener(ShoppAppraiseActivity activity) {
		super();
		this.activity = activity;
	}

	final ShoppAppraiseActivity activity;

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
		activity.page = 1;
		activity.refreshListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
		// A list shorter than pageSize means the last page has arrived, so loading stops; a null
		// list still advances the page.
		if (activity.evaluates != null
				&& activity.evaluates.size() < activity.pageSize) {
			activity.refreshListView.setHasMoreData(false);
			return;
		}

		activity.page += 1;
		activity.initTitleBar();
	}
}
