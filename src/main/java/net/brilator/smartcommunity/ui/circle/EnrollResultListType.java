/*
 * Gson TypeToken subclass giving EnrollCallback the List<CircleEnrollInfo> type for parsing
 * enrollees.
 */
package net.brilator.smartcommunity.ui.circle;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEnrollInfo;

class EnrollResultListType extends com.google.gson.reflect.TypeToken<List<CircleEnrollInfo>> {
    final EnrollCallback owner;

    EnrollResultListType(EnrollCallback callback) {
        super();
        owner = callback;
    }
}
