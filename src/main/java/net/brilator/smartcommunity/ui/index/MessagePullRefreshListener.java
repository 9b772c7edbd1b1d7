/*
 * Drives paging for MessageFragment's notice list. A pull-down restarts from page 1 and turns
 * scroll loading back on. A pull-up either stops loading or requests the next page through
 * getNotice.
 */
package net.brilator.smartcommunity.ui.index;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class MessagePullRefreshListener implements PullRefreshListener<ListView> {

    final MessageFragment messageFragment;

    MessagePullRefreshListener(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        // Resetting to page 1 makes the response replace the list. Scroll loading is switched back
        // on because an earlier short page may have switched it off.
        messageFragment.pageIndex = 1;
        messageFragment.mPullRefresh.setScrollLoadEnabled(true);
        messageFragment.getNotice();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        // A page shorter than pageSize means there is nothing more to load.
        if (messageFragment.mNofityInfos != null && messageFragment.mNofityInfos.size() < messageFragment.pageSize) {
            messageFragment.mPullRefresh.setScrollLoadEnabled(false);
        } else {
            messageFragment.pageIndex++;
            messageFragment.getNotice();
        }
    }
}
