/*
 * Handles JPush's result for an alias request sent through PushTagAliasHandler. On code 0 it
 * stores the encrypted alias, which PushTagAliasManager.setAlias compares against to skip repeats.
 * On code 6002, which the log reports as a timeout, it queues the same alias again one minute
 * later if a network is available.
 */
package net.brilator.smartcommunity.receiver;

import cn.jpush.android.api.TagAliasCallback;

import com.brinelin.library.common.EncryptUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.Set;

/**
 * Alias 设置成功与错误处理结果回调
 */
class AliasResultCallback implements TagAliasCallback {

    final PushTagAliasManager manager;

    AliasResultCallback(PushTagAliasManager manager) {
        this.manager = manager;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {

        switch (code) {
            case 0: {
                LogUtils.i("Set alias success");
                // Saved only on code 0, so a failed alias is sent again on the next setAlias call.
                manager.preferences.saveString("alias", EncryptUtils.encrypt(alias));
                break;
            }
            case 6002: {
                LogUtils.i("Failed to set alias due to timeout. Try again after 60s.");
                if (com.brinelin.library.common.NetworkUtils.isNetworkAvailable(manager.context)) {
                    manager.handler.sendMessageDelayed(
                            manager.handler.obtainMessage(PushTagAliasHandler.ACTION_SET_ALIAS, alias),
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
