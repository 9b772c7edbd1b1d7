/*
 * Click handler given to the failed-payment dialog; a click finishes the activity passed to the
 * constructor.
 */
package net.brilator.smartcommunity.wxapi;

import android.view.View;

class PayFailureConfirmListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayFailureConfirmListener(WXPayEntryActivity wxpayentryactivity)
    {
        activity = wxpayentryactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
