/*
 * Forwards every click on its view to ContextHelper.handleClick with PayTypeActivity's context,
 * and keeps no state besides the activity reference.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.view.View;

import com.helper.ContextHelper;

class PayTypeClickListener implements View.OnClickListener {
    final PayTypeActivity activity;

    PayTypeClickListener(PayTypeActivity payTypeActivity) {
        activity = payTypeActivity;
    }

    @Override
    public void onClick(View view) {
        ContextHelper.handleClick(activity.context);
    }
}
