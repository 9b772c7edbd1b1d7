/*
 * Maps pull gestures on the recharge-record list to page changes on
 * MemberCarRechargeRecordActivity and calls its initTitleBar after each change.
 */
package net.brilator.smartcommunity.ui.member;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class RechargeRecordRefreshListener implements PullRefreshListener<ListView> {
	final MemberCarRechargeRecordActivity outerActivity;

	RechargeRecordRefreshListener(MemberCarRechargeRecordActivity activity) {
		this.outerActivity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
		// A refresh restarts at page 1 and allows loading more again.
		outerActivity.pageNo = 1;
		outerActivity.listView.setHasMoreData(true);
		outerActivity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
		// When the activity reports no more data, pageNo stays unchanged.
		if (outerActivity.checkHasMoreData() == false) {
			outerActivity.listView.setHasMoreData(false);
		} else {
			outerActivity.pageNo++;
			outerActivity.initTitleBar();
		}
	}
}
