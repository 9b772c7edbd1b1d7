/*
 * Handles message code 0 for RechargeableActivity by registering the app id in obj with wxApi and
 * sending the prepared payReq. RechargeablePayCallback's WeChat branch builds messages of this
 * shape.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Handler;
import android.os.Message;

class RechargeableHandler extends Handler {
    final RechargeableActivity activity;

    RechargeableHandler(RechargeableActivity rechargeableActivity) {
        super();
        activity = rechargeableActivity;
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
