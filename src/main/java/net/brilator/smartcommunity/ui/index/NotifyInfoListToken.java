package net.brilator.smartcommunity.ui.index;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.NotifyInfo;

// Carries the generic list type for JSON parsing.
class NotifyInfoListToken extends TypeToken<List<NotifyInfo>> {
    /**
     * This only holds the callback. Gson reads the list type from the generic superclass.
     */
    final MessageNoticeCallback outer;

    NotifyInfoListToken(MessageNoticeCallback messageNoticeCallback) {
        outer = messageNoticeCallback;
    }
}
