/*
 * Drives paging of the application record list from pull gestures: it sets the activity's shared
 * page counter, then calls the activity's initTitleBar.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

import net.brilator.smartcommunity.data.JsonUtils;

class ParkingApplyRecordRefreshListener implements PullRefreshListener<ListView> {

	private final ParkingApplyRecordActivity activity;
	
	ParkingApplyRecordRefreshListener(final ParkingApplyRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshLayout) {
		// Pull-down starts again at page 1 and turns load-more back on, after the callback may
		// have turned it off on the last page.
		activity.page = 1;
		activity.refreshListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshLayout) {
		// With no next page, nothing is requested and load-more is switched off. Otherwise page
		// goes up by one, for example from 2 to 3, before initTitleBar is called.
		if (!JsonUtils.isNextPage(activity.pageBean)) {
			activity.refreshListView.setHasMoreData(false);
		} else {
			activity.page++;
			activity.initTitleBar();
		}
	}
}
