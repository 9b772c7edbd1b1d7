/*
 * A pull-down on the family list calls the activity's initTitleBar. A pull-up does nothing, and no
 * paging state is kept here.
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * 刷新列表
 */
class FamilyListRefreshListener implements PullRefreshListener<ListView> {

    /**
     * 外部类
     */
    final MyFamilyListActivity activity;

    FamilyListRefreshListener(MyFamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {
        activity.initTitleBar();
    }

    /**
     * Left empty, so a pull-up starts no request from this listener.
     */
    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> listViewPullRefreshLayout) {

    }
}
