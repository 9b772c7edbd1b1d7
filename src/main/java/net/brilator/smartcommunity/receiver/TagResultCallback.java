/*
 * Handles JPush's result for a tag request. On code 0 it stores the encrypted toString of the
 * returned set, which PushTagAliasManager.setTags compares against to skip repeats. On code 6002,
 * logged as a timeout, it queues the same tags again one minute later when a network is available.
 */
package net.brilator.smartcommunity.receiver;

import cn.jpush.android.api.TagAliasCallback;

import com.brinelin.library.common.EncryptUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

/**
 * Tags 设置成功与错误处理回调
 */
class TagResultCallback implements TagAliasCallback {

    final PushTagAliasManager manager;

    TagResultCallback(PushTagAliasManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

        switch (code) {
            case 0: {
                LogUtils.i("Set tag success");
                // 保存
                manager.preferences.saveString("tags", EncryptUtils.encrypt(tags.toString()));
                break;
            }
            case 6002: {
                LogUtils.i("Failed to set tags due to timeout. Try again after 60s.");
                if (com.brinelin.library.common.NetworkUtils.isNetworkAvailable(manager.context)) {
                    // The retry reuses the returned set directly, skipping setTags' validation and
                    // repeat check.
                    manager.handler.sendMessageDelayed(
                            manager.handler.obtainMessage(PushTagAliasHandler.ACTION_SET_TAGS, tags),
                            1000 * 60);
                } else {
                    LogUtils.i("No network");
                }
                break;
            }
            default: {
                LogUtils.e("Failed with errorCode = " + code);
                break;
            }
        }
    }
}
