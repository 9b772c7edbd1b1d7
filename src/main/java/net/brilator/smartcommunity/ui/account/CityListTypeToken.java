/*
 * Gson type token describing List<CityInfo>, so a city-level district response can be parsed into
 * typed items.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CityInfo;

class CityListTypeToken extends TypeToken<List<CityInfo>> {
    CityListTypeToken(DistrictParseTask outer) {
    }
}
