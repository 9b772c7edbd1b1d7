/*
 * Gson TypeToken subclass capturing List<CircleEnrollInfo>, held by a CircleDetailInfoCallback,
 * for parsing enroll lists.
 */
package net.brilator.smartcommunity.ui.circle;

import java.util.List;

import net.brilator.smartcommunity.model.CircleEnrollInfo;

class DetailEnrollListType extends com.google.gson.reflect.TypeToken<List<CircleEnrollInfo>> {
    final CircleDetailInfoCallback owner;

    DetailEnrollListType(CircleDetailInfoCallback callback) {
        super();
        owner = callback;
    }
}
