/*
 * Routes pull gestures on MyCarActivity's list: pulling down calls the activity's initTitleBar,
 * and pulling up does nothing.
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class MyCarRefreshListener implements PullRefreshListener<ListView> {
    final MyCarActivity activity;

    MyCarRefreshListener(MyCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
        activity.initTitleBar();
    }

    /**
     * Empty, so a pull-up gesture triggers no request.
     */
    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
    }
}
