/*
 * Sends every click on its view to the main activity's gotoLogin, reached through HomeFragment's
 * mMainActivity.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener{
    final HomeFragment fragment;

    HomeActionClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mMainActivity.gotoLogin();
    }
}
