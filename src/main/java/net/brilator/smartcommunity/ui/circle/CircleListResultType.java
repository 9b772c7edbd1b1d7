/*
 * Gson TypeToken subclass capturing List<CircleEventInfo> so CircleListCallback can parse its
 * response into typed elements.
 */
package net.brilator.smartcommunity.ui.circle;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleListResultType extends com.google.gson.reflect.TypeToken<List<CircleEventInfo>> {
    final CircleListCallback owner;

    CircleListResultType(CircleListCallback callback) {
        super();
        owner = callback;
    }
}
