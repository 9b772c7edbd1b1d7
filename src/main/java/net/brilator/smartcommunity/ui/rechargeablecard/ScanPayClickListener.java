/*
 * Click listener that ignores which view was clicked and forwards each click to
 * ContextHelper.handleClick with the activity's context.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.view.View;

import com.helper.ContextHelper;

class ScanPayClickListener implements View.OnClickListener {

    final ScanPayActivity activity;

    ScanPayClickListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        ContextHelper.handleClick(activity.context);
    }
}
