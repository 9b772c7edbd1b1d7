/*
 * Reloads community data when HomeFragment's layout is pulled down; pulling up does nothing.
 */
package net.brilator.smartcommunity.ui.index;

import android.widget.LinearLayout;

import com.brinelin.library.widget.pullRefresh.PullRefreshLayout;
import com.brinelin.library.widget.pullRefresh.PullRefreshListener;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;

class HomeRefreshListener implements PullRefreshListener<LinearLayout>{
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onPullDownToRefresh(PullRefreshLayout<LinearLayout> parent) {
        // Resets to the first community before reloading. A logged-out user sees a login prompt,
        // but the reload still runs.
        fragment.currentCommunityIndex = 0;
        if (!MyApplication.isLoggedIn()) {
            fragment.mMainActivity.showToastRes(R.string.app_login);
        }
        // A current community with a non-empty commID overrides the stored communityId; otherwise
        // the last stored id is reused.
        if (fragment.mCurrentCommunity != null
                && !fragment.mCurrentCommunity.commID.equals("")) {
            fragment.communityId = fragment.mCurrentCommunity.commID;
        }
        fragment.getCommunityInfo(fragment.communityId);
    }

    @Override
    public void onPullUpToRefresh(PullRefreshLayout<LinearLayout> parent) {}
}
