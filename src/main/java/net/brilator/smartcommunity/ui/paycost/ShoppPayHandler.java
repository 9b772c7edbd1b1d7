/*
 * Launches a WeChat payment on this handler's thread. A message with what 0 carries an app id,
 * which is registered with wxApi before the activity's payRequest is sent. Messages with other
 * codes are ignored.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.os.Handler;
import android.os.Message;

class ShoppPayHandler extends Handler {
    final ShoppPayActivity activity;

    ShoppPayHandler(ShoppPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String appid = (String) msg.obj;
                activity.wxApi.registerApp(appid);
                activity.wxApi.sendReq(activity.payRequest);
                break;
        }
    }
}
