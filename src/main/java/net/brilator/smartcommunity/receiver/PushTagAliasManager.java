/*
 * Process-wide entry point for setting the JPush alias and tags. setAlias and setTags validate
 * their input and skip a request whose encrypted form equals what the success callbacks last saved
 * in preferences. Otherwise they post the request to PushTagAliasHandler. AliasResultCallback and
 * TagResultCallback share this instance's context, handler and preferences to store results and
 * retry.
 */
package net.brilator.smartcommunity.receiver;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.TagAliasCallback;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.common.EncryptUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 推送通知Alias和Tag 管理器
 */
public class PushTagAliasManager {

    private static PushTagAliasManager instance;

    /**
     * Lazily created singleton; the Context from the first call is kept and later ones are
     * ignored.
     */
    public static PushTagAliasManager getInstance(Context context) {

        if (instance == null) {
            instance = new PushTagAliasManager(context);
        }
        return instance;
    }

    /**
     * Alias Callback
     */
    private final TagAliasCallback aliasCallback = new AliasResultCallback(this);

    /**
     * Tags Callback
     */
    private final TagAliasCallback tagCallback = new TagResultCallback(this);

    Context context;
    PushTagAliasHandler handler;
    PreferenceHelper preferences;

    private PushTagAliasManager(Context context) {
        this.context = context;
        // The callbacks are field initializers, so they exist before the handler is built with
        // them.
        handler = new PushTagAliasHandler(this.context, aliasCallback, tagCallback);
        preferences = PreferenceHelper.getInstance(context);
    }

    /**
     * 清除Alias和Tags
     */
    public void clearAliasAndTags() {
        // An empty alias skips validation in setAlias and is sent as-is. Tags are cleared by
        // sending an empty set directly, which bypasses setTags' repeat check.
        setAlias("");
        handler.sendMessage(handler.obtainMessage(PushTagAliasHandler.ACTION_SET_TAGS, new HashSet()));
    }

    /**
     * 设置Alias
     *
     * @param alias 别名
     */
    public void setAlias(String alias) {

        if (alias == null) {
            LogUtils.w("Failed to set alias null");
            return;
        }

        // 去除首尾空格
        if (!TextUtils.isEmpty(alias)) {
            alias = alias.trim();
        }
        String oldAlias = preferences.getString("alias");

        // Compared after trimming, so " a1 " and "a1" count as the same alias.
        if (TextUtils.equals(EncryptUtils.encrypt(alias), oldAlias)) {
            LogUtils.i("Local already exists this alias");
            return;
        }

        if (TextUtils.isEmpty(alias) || PushValidator.isValidTagAlias(alias)) {
            handler.sendMessage(handler.obtainMessage(PushTagAliasHandler.ACTION_SET_ALIAS, alias));
        } else {
            LogUtils.w("Invalid format alias");
        }
    }

    /**
     * 设置标签Tags
     *
     * @param tags 标签
     */
    public void setTags(Set<String> tags) {

        if (tags == null) {
            LogUtils.w("Failed to set tags null");
            return;
        }
        // 有效的标签
        Set<String> tagSet = new LinkedHashSet<String>();

        // One invalid tag rejects the whole set, and nothing is sent.
        for (String tag : tags) {
            if (!PushValidator.isValidTagAlias(tag)) {
                LogUtils.w("Invalid format tag");
                return;
            }
            tagSet.add(tag); // 验证通过
        }
        String oldTags = preferences.getString("tags");
        // The key is the LinkedHashSet's toString, so the same tags in a different order count as
        // a change.
        if (TextUtils.equals(EncryptUtils.encrypt(tagSet.toString()), oldTags)) {
            LogUtils.i("Local already exists this tags");
            return;
        }
        // 调用JPush API 设置Tag
        handler.sendMessage(handler.obtainMessage(PushTagAliasHandler.ACTION_SET_TAGS, tagSet));
    }
}
