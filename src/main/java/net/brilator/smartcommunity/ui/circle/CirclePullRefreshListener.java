/*
 * Drives paging for the circle list from pull gestures. Pull-down restarts at page 1 and
 * re-enables loading more. Pull-up requests the next page only while the fragment reports more
 * data.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class CirclePullRefreshListener implements PullRefreshListener<ListView> {
    final CircleMainFragment fragment;

    CirclePullRefreshListener(CircleMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> pullrefreshlayout) {
        fragment.pageIndex = 1;
        fragment.pullToRefreshListView.setHasMoreData(true);
        fragment.getCircleInfo();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> pullrefreshlayout) {
        // When no more data remains, the list is told to stop offering pull-up and no request is
        // made.
        if (!fragment.hasMoreData()) {
            fragment.pullToRefreshListView.setHasMoreData(false);
            return;
        } else {
            // The page is advanced before the request, and CircleListCallback.onError steps it
            // back if the request fails.
            fragment.pageIndex = 1 + fragment.pageIndex;
            fragment.getCircleInfo();
            return;
        }
    }
}
