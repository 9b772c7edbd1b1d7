/*
 * Drives paging for MemberCarListActivity. Pulling down restarts at page 1 and re-enables loading
 * more, while pulling up asks for the next page only if the previous page was full.
 */
package net.brilator.smartcommunity.ui.member;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class MemberCarListRefreshListener implements PullRefreshListener<ListView> {
    MemberCarListRefreshListener(MemberCarListActivity activity) {
        listActivity = activity;
    }

    final MemberCarListActivity listActivity;

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
        listActivity.pageNo = 1;
        listActivity.listView.setHasMoreData(true);
        listActivity.initTitleBar();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
        // With pageSize 30, a last page of 12 cards ends scrolling, while 30 cards, or no list
        // yet, requests page pageNo+1.
        if (listActivity.carList != null && listActivity.carList.size() < listActivity.pageSize) {
            listActivity.listView.setHasMoreData(false);
        } else {
            listActivity.pageNo++;
            listActivity.initTitleBar();
        }
    }
}
