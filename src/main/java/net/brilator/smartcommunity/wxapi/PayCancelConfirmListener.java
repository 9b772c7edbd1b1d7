/*
 * Click handler given to the cancelled-payment dialog; a click finishes the activity passed to the
 * constructor.
 */
package net.brilator.smartcommunity.wxapi;

import android.view.View;

class PayCancelConfirmListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    PayCancelConfirmListener(WXPayEntryActivity wxpayentryactivity)
    {
        activity = wxpayentryactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
