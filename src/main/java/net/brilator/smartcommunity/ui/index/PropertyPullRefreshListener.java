/*
 * Pages PropertyFragment's notice list. A pull-down resets to page 1 and marks more data as
 * available. A pull-up either marks the end or fetches the next page through getNotice.
 */
package net.brilator.smartcommunity.ui.index;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class PropertyPullRefreshListener implements PullRefreshListener<ListView> {

    final PropertyFragment propertyFragment;

    PropertyPullRefreshListener(PropertyFragment propertyFragment) {
        this.propertyFragment = propertyFragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        propertyFragment.pageIndex = 1;
        propertyFragment.mPullRefresh.setHasMoreData(true);
        propertyFragment.getNotice();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        // A page shorter than pageSize means there is nothing more to load.
        if (propertyFragment.mNofityInfos != null && propertyFragment.mNofityInfos.size() < propertyFragment.pageSize) {
            propertyFragment.mPullRefresh.setHasMoreData(false);
        } else {
            // If pageSize were 10, a last page of 7 items ends paging above. A full page of 10, or
            // no parsed page at all (null), advances pageIndex and requests again.
            propertyFragment.pageIndex++;
            propertyFragment.getNotice();
        }
    }
}
