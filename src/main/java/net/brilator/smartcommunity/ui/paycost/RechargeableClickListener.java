/*
 * Forwards every click on its view to ContextHelper.handleClick with RechargeableActivity's
 * context, and keeps no state besides the activity reference.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.view.View;

import com.helper.ContextHelper;

class RechargeableClickListener implements View.OnClickListener {
    final RechargeableActivity activity;

    RechargeableClickListener(RechargeableActivity rechargeableActivity) {
        activity = rechargeableActivity;
    }

    @Override
    public void onClick(View view) {
        ContextHelper.handleClick(activity.context);
    }
}
