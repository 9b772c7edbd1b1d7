/*
 * Queues JPush alias and tag requests on the main looper. PushTagAliasManager and the two result
 * callbacks send ACTION_SET_ALIAS or ACTION_SET_TAGS messages. handleMessage forwards msg.obj to
 * JPushInterface.setAliasAndTags with the matching callback, so first attempts and retries go
 * through one path.
 */
package net.brilator.smartcommunity.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

/**
 * Push Tag 和 Alias 处理器
 */
class PushTagAliasHandler extends Handler {

    private static final int ACTION_DELAY = 1003;
    /**
     * 设置别名
     */
    public static final int ACTION_SET_ALIAS = 1001;
    /**
     * 设置标签
     */
    public static final int ACTION_SET_TAGS = 1002;
    TagAliasCallback aliasCallback;
    TagAliasCallback tagCallback;

    private Context context;

    public PushTagAliasHandler(Context context, TagAliasCallback aliasCallback, TagAliasCallback tagCallback) {
        // Bound to the main looper, so messages run there whatever thread sends them.
        super(Looper.getMainLooper());
        this.context = context;
        this.aliasCallback = aliasCallback;
        this.tagCallback = tagCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (context == null) {
            return;
        }
        // msg.obj must be a String for alias messages and a Set<String> for tag messages; the
        // casts throw otherwise.
        switch (msg.what) {
            case ACTION_SET_ALIAS: {
                LogUtils.d("Set alias in handler.");

                // Call JPush API
                JPushInterface.setAliasAndTags(
                        context.getApplicationContext(),
                        (String) msg.obj,
                        null,
                        aliasCallback);

                break;
            }

            case ACTION_SET_TAGS: {
                LogUtils.d("Set tags in handler.");

                // 调用JPush API
                JPushInterface.setAliasAndTags(
                        context.getApplicationContext(),
                        null,
                        (Set<String>) msg.obj, tagCallback);

                break;
            }

            // Handled as a no-op, so it is not logged as unhandled like other unknown codes.
            case ACTION_DELAY: {
                break;
            }

            default: {
                LogUtils.i("Unhandled msg - " + msg.what);
            }
        }
    }
}
