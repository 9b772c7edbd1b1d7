/*
 * Subclassing TypeToken captures List<CircleEnrollInfo>, so getType() gives Gson the full generic
 * type for parsing the enroll list.
 */
package net.brilator.smartcommunity.ui.circle;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEnrollInfo;

class CircleEnrollListTypeToken extends TypeToken<List<CircleEnrollInfo>> {
    final CircleApplyListCallback callback;
    CircleEnrollListTypeToken(CircleApplyListCallback callback){
        this.callback=callback;
    }

}
