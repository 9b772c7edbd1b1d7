/*
 * Second click handler given to the failed-payment dialog; a click finishes the activity passed to
 * the constructor.
 */
package net.brilator.smartcommunity.wxapi;

import android.view.View;

class PayFailureCancelListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayFailureCancelListener(WXPayEntryActivity wxpayentryactivity)
    {
        activity = wxpayentryactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
