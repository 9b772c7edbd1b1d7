/*
 * Reloads the rechargeable card data on pull-down through initTitleBar. Pull-up gestures are
 * ignored because there are no further pages to load.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.LinearLayout;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class RechargeableCardRefreshListener implements PullRefreshListener<LinearLayout> {
	final RechargeableCardActivity activity;

	RechargeableCardRefreshListener(RechargeableCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<LinearLayout> refreshView) {
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<LinearLayout> refreshView) {
		// nohting to do.
	}
}
