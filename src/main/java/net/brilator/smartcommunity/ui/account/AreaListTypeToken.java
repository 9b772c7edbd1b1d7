/*
 * Gson type token describing List<AreaInfo>, so an area-level district response can be parsed into
 * typed items.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.AreaInfo;

class AreaListTypeToken extends TypeToken<List<AreaInfo>> {
    AreaListTypeToken(DistrictParseTask outer) {
    }
}
