/*
 * Forwards every click on its view to ContextHelper.handleClick, passing the activity held by the
 * given ParkingCardPayFragment.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final ParkingCardPayFragment fragment;

    HelpClickListener(ParkingCardPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.helper.ContextHelper.handleClick(fragment.mActivity);
    }
}
