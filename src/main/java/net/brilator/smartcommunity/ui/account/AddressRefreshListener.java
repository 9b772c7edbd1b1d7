package net.brilator.smartcommunity.ui.account;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

/**
 * Connects the pull-to-refresh address list to its activity: pulling down asks the activity to
 * request the whole delivery address list again.
 */
class AddressRefreshListener implements PullRefreshListener<ListView> {
    final DeliveryAddressActivity activity;

    AddressRefreshListener(DeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> view) {
        activity.requestAddressList();
    }

    /**
     * Left empty, so pulling up on the address list loads nothing more.
     */
    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> view) {
    }
}
