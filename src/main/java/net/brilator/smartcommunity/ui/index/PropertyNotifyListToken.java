/*
 * Subclassing TypeToken with a concrete type argument keeps List<PropertyNotify> available at
 * runtime, where erasure would otherwise lose the element type.
 */
package net.brilator.smartcommunity.ui.index;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.PropertyNotify;

// Carries the generic list type for JSON parsing.
class PropertyNotifyListToken extends TypeToken<List<PropertyNotify>> {
    final PropertyNoticeCallback outer;

    PropertyNotifyListToken(PropertyNoticeCallback propertyNoticeCallback) {
        outer = propertyNoticeCallback;
    }
}
