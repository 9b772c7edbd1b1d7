/*
 * Receives JPush broadcasts and dispatches them by intent action, logging each action with its
 * extras. A received notification hands its extra JSON to PushMessageTask through TaskExecutor,
 * and that task updates badges and posts EventBus events using this receiver's preferences and
 * unreadCount. An opened notification parses the same extra JSON here and starts an activity
 * chosen by data.msgType. The preferences field is filled lazily in onReceive, before either
 * handler runs.
 */
package net.brilator.smartcommunity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baoyz.pg.PG;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.TaskExecutor;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.ui.card.VistorRecordDetailActivity;
import net.brilator.smartcommunity.ui.complain.ComplainListDetailActivity;
import net.brilator.smartcommunity.ui.index.MessageActivity;
import net.brilator.smartcommunity.ui.index.PropertyMsgActivity;

import org.json.JSONObject;

/**
 * JPush 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Set on the first onReceive; PushMessageTask reads and writes it, so it must be non-null
     * before a task is queued.
     */
    PreferenceHelper preferences;

    /**
     * Builds a debug dump of the extras as one "key:..., value:..." line per key. The notification
     * ID is read as an int, the connection change as a boolean, and every other key with
     * getString. Returns null for a null bundle.
     */
    private static String bundleToString(Bundle bundle) {

        String content = null;

        if (bundle != null) {
            StringBuilder sb = new StringBuilder();
            for (String key : bundle.keySet()) {
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
            content = sb.toString();
        }
        return content;
    }

    private void handleCustomMessage(Context context, Bundle bundle) {

        // 自定义消息暂不处理
    }

    /**
     * Expects the extra to be JSON whose "data" field holds a msgType. For example, a msgType of
     * "2" opens PropertyMsgActivity with messageCategory 2, and a msgType of "3" with a parsable
     * Guest in content opens the visitor detail.
     */
    private void handleNotificationOpened(Context context, String msg) {

        try {
            if (!TextUtils.isEmpty(msg)) {
                // Newlines and tabs are stripped before parsing; any parse error falls to the
                // catch below and is only logged.
                JSONObject jsonObject = new JSONObject(msg.replace("\n", "").replace("\t", ""));
                if (jsonObject.has("data")) {
                    // data is fetched with getString and parsed a second time; msgType is compared
                    // as text, so a numeric 1 and the string "1" both match.
                    JSONObject dataObj = new JSONObject(jsonObject.getString("data"));
                    if (dataObj.has("msgType")) {
                        String msgType = dataObj.getString("msgType");
                        Intent intent = new Intent();
                        // NEW_TASK is needed because a receiver's context is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        if (TextUtils.equals(String.valueOf(1), msgType)) {
                            intent.setClass(context, MessageActivity.class);
                            intent.putExtra("messageCategory", 1);
                        } else if (TextUtils.equals(String.valueOf(2), msgType)) {
                            intent.setClass(context, PropertyMsgActivity.class);
                            intent.putExtra("messageCategory", 2);
                        } else if (TextUtils.equals(String.valueOf(3), msgType)) {
                            if (dataObj.has("content")) {
                                String content = dataObj.getString("content");
                                // If content does not parse to a Guest, no class is set on the
                                // intent.
                                Guest guest = JsonUtils.fromJson(content, Guest.class);
                                if (guest != null) {
                                    intent.setClass(context, VistorRecordDetailActivity.class);
                                    intent.putExtra("GuestParam", PG.createParcelable(guest));
                                    intent.putExtra("title", "访客详情");
                                }
                            }
                        } else if (TextUtils.equals(String.valueOf(4), msgType)) {
                            if (dataObj.has("state")) {
                                String state = dataObj.getString("state");
                                // 1：标识投诉回复通知
                                if (TextUtils.equals(String.valueOf(1), state)) {
                                    intent.setClass(context, ComplainListDetailActivity.class);
                                }
                            }

                        }

                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.e(ex.getMessage(), ex);
        }
    }

    /**
     * 处理收到的通知
     */
    private void handleNotification(Bundle bundle) {

        if (bundle == null) {
            LogUtils.e("JPushReceiver Bundle may be empty");
            return;
        }

        LogUtils.d("[JPushReceiver] 接收到的NotifactionID: " +
                bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        // EXTRA_EXTRA carries the server's JSON; an empty or missing value queues no task.
        String message = bundle != null ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;

        if (!TextUtils.isEmpty(message)) {
            // Parsing and preference writes are handed to TaskExecutor; the task gets this
            // receiver for its preferences and unreadCount.
            TaskExecutor.execute(new PushMessageTask(this, message));
        }
    }

    /**
     * Badge count for msgType 1. PushMessageTask sets it to the stored "msg_bubble" plus one and
     * writes it back.
     */
    int unreadCount;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Lazy init, because PreferenceHelper.getInstance needs a Context and a receiver only gets
        // one here.
        if (preferences == null) {
            preferences = PreferenceHelper.getInstance(context);
        }

        Bundle bundle = intent.getExtras();

        LogUtils.d("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " +
                bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            LogUtils.d("[JPushReceiver] 收到Registration Id : " +
                    bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            /*自定义消息 */
            LogUtils.d("[JPushReceiver] 收到自定义消息: " +
                    bundle.getString(JPushInterface.EXTRA_MESSAGE));

            handleCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            /*通知*/
            LogUtils.d("[JPushReceiver] 收到下发通知");

            handleNotification(bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            /*处理推送的消息*/
            LogUtils.d("[JPushReceiver] 用户Click The Notification");

            // A missing bundle passes null to handleNotificationOpened, which ignores it through
            // its isEmpty check.
            String extras = bundle != null ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;

            // 打开自定义的Activity，这里是响应用户点击推送的通知
            handleNotificationOpened(context, extras);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            /*收到RICH PUSH CALLBACK*/
            LogUtils.d("[JPushReceiver] 收到RICH PUSH CALLBACK: " +
                    bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Read with a false default, so a missing extra logs as disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);

            LogUtils.w("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);

        } else {
            LogUtils.d("[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
