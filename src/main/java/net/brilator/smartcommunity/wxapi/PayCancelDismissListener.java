/*
 * Second click handler given to the cancelled-payment dialog; like the other one, a click finishes
 * the stored activity.
 */
package net.brilator.smartcommunity.wxapi;

import android.view.View;

class PayCancelDismissListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayCancelDismissListener(WXPayEntryActivity wxpayentryactivity)
    {
        activity = wxpayentryactivity;

    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
