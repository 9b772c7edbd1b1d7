/*
 * Parses a district response into activity.items on a worker thread, choosing the Gson list type
 * from the callback's type, then notifies the activity's loader handler.
 */
package net.brilator.smartcommunity.ui.account;

import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.data.JsonUtils;

class DistrictParseTask implements Runnable {

    final DistrictLoadCallback owner;
    final String json;

    DistrictParseTask(DistrictLoadCallback callback, String result) {
        owner = callback;
        json = result;
    }

    @Override
    public void run() {
        try {
            // A type other than 1, 2 or 3 matches no branch and leaves items unchanged.
            if (owner.type == 1) {
                owner.activity.items = (List) JsonUtils.fromJsonType(json, new ProvinceListTypeToken(this).getType());
            }
            if (owner.type == 2) {
                owner.activity.items = (List) JsonUtils.fromJsonType(json, new CityListTypeToken(this).getType());
            }
            if (owner.type == 3) {
                owner.activity.items = (List) JsonUtils.fromJsonType(json, new AreaListTypeToken(this).getType());
            }
        } catch (Exception e) {
            // A parse exception is only logged, and items keeps its previous value.
            LogUtils.e(e.getMessage(), e);
        }
        // Sent after the catch, so a parse failure still reaches DistrictHandler and the loading
        // indicator is dismissed.
        owner.activity.loader.sendEmptyMessage(0);
    }
}
