/*
 * Subclassing TypeToken with a concrete type argument keeps List<CircleEventInfo> available at
 * runtime, which erasure would otherwise drop during parsing.
 */
package net.brilator.smartcommunity.ui.index;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEventInfo;

// Carries the generic list type for JSON parsing.
class CircleEventListToken extends TypeToken<List<CircleEventInfo>> {

    final BusinessEventCallback outer;

    CircleEventListToken(BusinessEventCallback businessEventCallback) {
        outer = businessEventCallback;
    }
}
