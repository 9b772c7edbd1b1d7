/*
 * Sends the WeChat payment request. On what 0 it registers the appId carried in obj and sends
 * activity.wxRequest, which PayCallback filled before posting.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.os.Handler;
import android.os.Message;

/**
 * 接口缴费的消息处理类
 */
class PayHandler extends Handler {
    final TenementPayActivity activity;

    PayHandler(TenementPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                String appId = (String) msg.obj;
                activity.wxApi.registerApp(appId);
                activity.wxApi.sendReq(activity.wxRequest);
                break;
            default:
                break;
        }
    }
}
