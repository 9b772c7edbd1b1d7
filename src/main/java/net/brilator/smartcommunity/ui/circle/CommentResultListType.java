/*
 * Gson TypeToken subclass giving CommentCallback the List<CircleEventInfo> type for parsing
 * returned comments.
 */
package net.brilator.smartcommunity.ui.circle;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CommentResultListType extends com.google.gson.reflect.TypeToken<List<CircleEventInfo>> {
    final CommentCallback owner;

    CommentResultListType(CommentCallback callback) {
        super();
        owner = callback;
    }
}
