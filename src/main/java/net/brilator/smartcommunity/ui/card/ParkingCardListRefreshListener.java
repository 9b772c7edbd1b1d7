/*
 * Connects pull gestures on the parking card list to reloading: pull-down calls the activity's
 * initTitleBar, and pull-up does nothing.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ParkingCardListRefreshListener implements PullRefreshListener<ListView> {

	private final ParkingCardListActivity activity;
	
	ParkingCardListRefreshListener(final ParkingCardListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshLayout) {
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshLayout) {
	}

}
