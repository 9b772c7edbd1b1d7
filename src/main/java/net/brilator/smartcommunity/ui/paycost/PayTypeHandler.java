/*
 * Runs on the Looper of the thread that created it. For message code 0 it registers the app id
 * carried in obj with the activity's wxApi and then sends the already filled activity.payReq; it
 * ignores other codes.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Handler;
import android.os.Message;

class PayTypeHandler extends Handler {
    final PayTypeActivity activity;

    PayTypeHandler(PayTypeActivity payTypeActivity) {
        super();
        activity = payTypeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                String appId = (String) message.obj;
                activity.wxApi.registerApp(appId);
                activity.wxApi.sendReq(activity.payReq);
                break;
        }
    }
}
