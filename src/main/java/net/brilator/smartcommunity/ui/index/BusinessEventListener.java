/*
 * Handles a tap on the title bar's right button by starting FoundEventActivity from the business
 * fragment's mMainActivity through ActivityHelper, with 1003 as the third argument.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.ui.TitleRightCallback;
import net.brilator.smartcommunity.ui.circle.FoundEventActivity;

class BusinessEventListener implements TitleRightCallback {

    final BusinessFragment businessFragment;

    BusinessEventListener(BusinessFragment businessFragment) {
        this.businessFragment = businessFragment;
    }

    @Override
    public void onTitleRightClick() {
        ActivityHelper.startActivity(businessFragment.mMainActivity, FoundEventActivity.class, 1003);
    }
}
