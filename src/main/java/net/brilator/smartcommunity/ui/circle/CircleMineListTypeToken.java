/*
 * Subclassing TypeToken captures List<CircleEventInfo>, so getType() gives Gson the full generic
 * type when the event list is parsed.
 */
package net.brilator.smartcommunity.ui.circle;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMineListTypeToken extends TypeToken<List<CircleEventInfo>> {
    final CircleMineListCallback callback;
    CircleMineListTypeToken(CircleMineListCallback callback){
        this.callback=callback;
    }
}
