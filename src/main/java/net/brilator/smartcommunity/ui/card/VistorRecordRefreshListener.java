/*
 * Drives paging of the visitor-record list by changing the activity's page counter and calling
 * initTitleBar to load again.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.ExpandableListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

import net.brilator.smartcommunity.data.JsonUtils;

/*-
 * 访客记录刷新Listener
 *
 */
class VistorRecordRefreshListener 
		implements PullRefreshListener<ExpandableListView> {
	
	final MyVistorRecordListActivity activity;

	VistorRecordRefreshListener(MyVistorRecordListActivity a) {
		activity = a;
	}

	@Override
	public void onPullDownToRefresh(
			PullRefreshLayout<ExpandableListView> refreshView) {
		// Pull-down restarts at page 1 and re-enables loading more, clearing any earlier
		// end-of-data state.
		activity.page = 1;
		activity.refreshExpandListView.setHasMoreData(true);
		activity.initTitleBar();
	}

	@Override
	public void onPullUpToRefresh(
			PullRefreshLayout<ExpandableListView> refreshView) {
		// Pull-up advances the page only when JsonUtils.isNextPage accepts the last pageBean;
		// otherwise the list is marked as having no more data and nothing is loaded.
		if (JsonUtils.isNextPage(activity.pageBean)) {
			activity.page++;
			activity.initTitleBar();
		} else {
			activity.refreshExpandListView.setHasMoreData(false);
		}
	}

}
