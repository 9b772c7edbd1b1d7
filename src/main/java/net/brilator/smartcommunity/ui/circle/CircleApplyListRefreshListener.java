/*
 * Pull-to-refresh handler for CircleApplyListActivity's list, writing the activity's paging fields
 * before calling its initTitleBar. Pulling down resets to page 1 and re-enables loading more.
 * Pulling up either marks the list finished or advances one page.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class CircleApplyListRefreshListener implements PullRefreshListener<ListView>
{
	final CircleApplyListActivity activity;
	
	CircleApplyListRefreshListener(CircleApplyListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView)
	{
		activity.pageIndex = 1;
		activity.pullRefreshView.setHasMoreData(true);
		activity.initTitleBar();
	}
	
	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView)
	{
		// A list shorter than pageRows counts as the last page, so no further request is made. A
		// null list falls through to the next-page branch.
		if (activity.enrollInfos != null && activity.enrollInfos.size() < activity.pageRows) {
			activity.pullRefreshView.setHasMoreData(false);
		} else {
			activity.pageIndex++;
			activity.initTitleBar();
		}
	}
}
