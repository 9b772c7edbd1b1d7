/*
 * Pull handler for the merchant list. Pull-down resets paging to page 1 and re-enables loading
 * more, then calls initTitleBar. Pull-up either marks the end of the data or advances pageNo and
 * calls initTitleBar again.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class MerchantListRefreshListener implements PullRefreshListener<ListView> {

    final MerchantListActivity listActivity;

    MerchantListRefreshListener(MerchantListActivity activity) {
        this.listActivity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {
        listActivity.pageNo = 1;
        listActivity.refreshView.setHasMoreData(true);
        listActivity.initTitleBar();
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
        // A short last page means no more data. For example, with pageSize 10 a fetch of 7 stops
        // here. A null merchants list takes the increment branch.
        if (listActivity.merchants != null && listActivity.merchants.size() < listActivity.pageSize) {
            listActivity.refreshView.setHasMoreData(false);
        } else {
            listActivity.pageNo++;
            listActivity.initTitleBar();
        }
    }
}
