/*
 * Handles messages for the scan-pay screen: for what 0, it registers the app id carried in obj and
 * then sends the already filled wxPayRequest; any other what is ignored.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.os.Handler;
import android.os.Message;

class ScanPayHandler extends Handler {

    final ScanPayActivity activity;

    ScanPayHandler(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            String appId = (String) msg.obj;
            activity.wxApi.registerApp(appId);
            activity.wxApi.sendReq(activity.wxPayRequest);
            break;
        default:
            break;
        }
    }
}
