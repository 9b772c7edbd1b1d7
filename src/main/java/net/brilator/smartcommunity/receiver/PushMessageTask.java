/*
 * Parses a received notification's extra JSON and fans it out to app state. It reads a "data"
 * object, then runs independent checks on its msgType; each check may update preferences or
 * MyApplication and post an EventBus event under a topic string. A "badge" field in data is
 * handled whatever the msgType. Any exception is caught and logged, so a malformed message ends
 * only this run.
 */
package net.brilator.smartcommunity.receiver;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.NotifyInfo;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * Keeps the receiver to reach its preferences and unreadCount.
 */
class PushMessageTask implements Runnable {

    final JPushReceiver receiver;

    final String message;

    PushMessageTask(JPushReceiver receiver, String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public void run() {

        try {
            JSONObject jsonObject = new JSONObject(message.replace("\n", "").replace("\t", ""));

            if (jsonObject.has("data")) {
                JSONObject dataObj = new JSONObject(jsonObject.getString("data"));

                if (dataObj.has("msgType")) {

                    // systemTime is only used as a presence check: the parking-card branch needs
                    // it non-empty.
                    String systemTime = dataObj.has("systemTime") ? dataObj.getString("systemTime") : null;

                    String msgType = dataObj.getString("msgType");
                    //停车状态更新会有通知消息推送过来
                    if (TextUtils.equals(String.valueOf(1), msgType) && !TextUtils.isEmpty(systemTime) && dataObj.has("content")) {
                        String content = dataObj.getString("content");
                        NotifyInfo notifyInfo = JsonUtils.fromJson(content, NotifyInfo.class);

                        if (notifyInfo != null) {
                            if (TextUtils.isEmpty(notifyInfo.userTelephone)) {
                                notifyInfo.userTelephone = MyApplication.getUserTelephone();
                            }

                            // Only content with msgType 0 and isAuto 0 triggers a parking-card
                            // refresh; other values post nothing here.
                            if (notifyInfo.msgType == 0 && notifyInfo.isAuto == 0) {
                                EventBus.getDefault().post(notifyInfo, "eventbus_refreshParkingCard");
                            }
                        }
                    }

                    //如果是1,则表示该条消息是消息通知，消息中心红点+1
                    if (TextUtils.equals(String.valueOf(1), msgType)) {

                        // The count stored in "msg_bubble" goes up by one. The posted 0 only acts
                        // as a trigger.
                        receiver.unreadCount = receiver.preferences.getInt("msg_bubble", 0) + 1;
                        // Persisted before the event is posted; for example, a stored 3 becomes 4
                        // here.
                        receiver.preferences.putValue("msg_bubble", receiver.unreadCount);

                        EventBus.getDefault().post(0, "msg_bubble");
                    }

                    //小区物业消息栏的红点显示
                    if (TextUtils.equals(String.valueOf(2), msgType)) {
                        // Unlike msg_bubble, this is a flag set to 1, not a counter, so repeated
                        // property messages leave it at 1.
                        receiver.preferences.putValue("tenement_bubble", 1);

                        EventBus.getDefault().post(0, "tenement_bubble");
                    }

                    //如果是5，则表示商家信息
                    if (TextUtils.equals(String.valueOf(5), msgType) && dataObj.has("content")) {

                        String content = dataObj.getString("content");

                        EventBus.getDefault().post(content, "merchant");
                    }

                    //如果是8，则通知刷新会员车辆
                    if (TextUtils.equals(String.valueOf(8), msgType) && dataObj.has("content")) {
                        String content = dataObj.getString("content");

                        EventBus.getDefault().post(content, "memberCar");
                    }

                    if (TextUtils.equals(String.valueOf(10), msgType) && dataObj.has("ownerFlag")) {
                        // getInt throws if ownerFlag is not numeric, which ends the whole run in
                        // the catch and skips the badge check.
                        int ownerFlag = dataObj.getInt("ownerFlag");

                        MyApplication.setOwnerFlag(ownerFlag);
                        receiver.preferences.putValue("ownerFlag", ownerFlag);
                        MyApplication.setOwnerFlag(ownerFlag);
                        EventBus.getDefault().post(0, "eventbus_refreshCommunityInfo");
                    }

                    //公告提醒 通知首页提醒
                    if (TextUtils.equals(String.valueOf(14), msgType) && dataObj.has("content")) {

                        String content = dataObj.getString("content");

                        EventBus.getDefault().post(content, "eventbus_refreshNotice");
                    }
                }

                // Checked outside the msgType block, so a data object with a badge but no msgType
                // still posts complain_reply.
                if(dataObj.has("badge")){
                    int complainReplyCount = dataObj.getInt("badge");

                    EventBus.getDefault().post(complainReplyCount, "complain_reply");
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
    }
}
