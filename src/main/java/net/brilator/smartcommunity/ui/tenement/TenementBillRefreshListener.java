/*
 * Bridges the bill list's pull-to-refresh gestures to the activity: pulling down reruns the bill
 * request through initTitleBar, while pulling up does nothing, matching the activity's disabled
 * pull-load.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class TenementBillRefreshListener implements PullRefreshListener<ListView> {
	final TenementBillActivity activity;
	
	TenementBillRefreshListener(TenementBillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
		
	}
}
