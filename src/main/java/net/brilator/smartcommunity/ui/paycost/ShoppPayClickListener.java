/*
 * Forwards every click on its view to com.helper.ContextHelper.handleClick with ShoppPayActivity's
 * context; the clicked view is not inspected.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.view.View;

class ShoppPayClickListener implements android.view.View.OnClickListener {

    final ShoppPayActivity activity;

    ShoppPayClickListener(ShoppPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.helper.ContextHelper.handleClick(activity.context);
    }

}
