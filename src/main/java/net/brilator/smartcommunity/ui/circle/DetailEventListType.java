/*
 * Gson TypeToken subclass capturing List<CircleEventInfo>, held by a CircleDetailInfoCallback, for
 * parsing event lists.
 */
package net.brilator.smartcommunity.ui.circle;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEventInfo;

class DetailEventListType extends com.google.gson.reflect.TypeToken<List<CircleEventInfo>> {
    final CircleDetailInfoCallback owner;

    DetailEventListType(CircleDetailInfoCallback callback) {
        super();
        owner = callback;
    }
}
