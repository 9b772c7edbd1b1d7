/*
 * Pull handler for the evaluation list. Pull-down does nothing. Pull-up asks the activity whether
 * more data exists, then either stops further loading or advances pageNo and reloads.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.widget.ListView;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

class UserAcceptanceRefreshListener implements PullRefreshListener<ListView> {

    final UserAcceptanceListActivity activity;

    UserAcceptanceRefreshListener(UserAcceptanceListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<ListView> refreshView) {
        // updateHasMoreData() gives the answer; false switches the refresh view to its
        // no-more-data state.
        if(!activity.updateHasMoreData()){
            activity.refreshView.setHasMoreData(false);
        }else{
            activity.pageNo++;
            // serviceIndex 1 reloads through initTitleBar, and any other value calls
            // requestMerchantEvaluates.
            if(activity.serviceIndex == 1){
                activity.initTitleBar();
            }else{
                activity.requestMerchantEvaluates();
            }
        }
    }
}
