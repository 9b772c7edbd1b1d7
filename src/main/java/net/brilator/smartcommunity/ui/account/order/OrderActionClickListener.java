/*
 * Sends every tap on the bound view to the activity's cancelOrder, with no check or confirmation
 * of its own.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

class OrderActionClickListener implements  View.OnClickListener
{
    final ShoppOrderDetailActivity activity;

    OrderActionClickListener(ShoppOrderDetailActivity activityt)
    {
        this.activity = activityt;
    }

    @Override
    public void onClick(View v)
    {
        activity.cancelOrder();
    }
}
