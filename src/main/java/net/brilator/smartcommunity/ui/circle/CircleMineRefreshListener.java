/*
 * Pull-to-refresh handler for CircleMineFragment's list. Pulling down reloads from page 1. Pulling
 * up loads the next page only while hasMoreData reports a full last page.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class CircleMineRefreshListener implements PullRefreshListener<ListView>
{
	final CircleMineFragment fragment;
	
	CircleMineRefreshListener(CircleMineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView)
	{
		fragment.pageIndex = 1;
		fragment.pullToRefreshListView.setHasMoreData(true);
		fragment.getMineInfo();
	}
	
	@Override
	public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView)
	{
		// hasMoreData already updates the pull view, so the false branch only repeats that state.
		if (!fragment.hasMoreData()) {
			fragment.pullToRefreshListView.setHasMoreData(false);
		} else {
			fragment.pageIndex++;
			fragment.getMineInfo();
		}
	}
}
