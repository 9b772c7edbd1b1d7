/*
 * Drives paging of ParkingTemporaryRecordActivity's list. Pull-down restarts at page 1 and
 * re-enables loading more. Pull-up asks for the next page only when the last page came back full.
 * It shares pageIndex, pageSize and records with ParkingRecordCallback, which fills records from
 * each reply.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class ParkingRecordRefreshListener implements PullRefreshListener<ListView> {

    final ParkingTemporaryRecordActivity activity;

    ParkingRecordRefreshListener(ParkingTemporaryRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
        activity.pageIndex = 1;
        activity.refreshView.setHasMoreData(true);
        activity.loadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
        // a page shorter than the page size means there is nothing more to load
        if (activity.records == null || activity.records.size() < activity.pageSize) {
            // Example: with pageSize 10, a last page of 7 records stops paging here. Both
            // animations are ended here because no request will end them.
            activity.refreshView.setHasMoreData(false);
            activity.refreshView.onPullDownRefreshComplete();
            activity.refreshView.onPullUpRefreshComplete();
        } else {
            // Example: a full page of 10 moves pageIndex from 2 to 3 before loading.
            activity.pageIndex += 1;
            activity.loadRecords();
        }
    }

}
