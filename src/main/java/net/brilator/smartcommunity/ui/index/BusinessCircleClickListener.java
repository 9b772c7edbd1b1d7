/*
 * Click listener for BusinessFragment that opens CircleMineActivity through ActivityHelper, using
 * the fragment's mMainActivity as the starting context, so that field must be set before any click
 * arrives.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.ui.circle.CircleMineActivity;

class BusinessCircleClickListener implements View.OnClickListener {

    final BusinessFragment businessFragment;

    BusinessCircleClickListener(BusinessFragment businessFragment) {
        this.businessFragment = businessFragment;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.startActivity(businessFragment.mMainActivity, CircleMineActivity.class);
    }
}
