/*
 * Gson type token describing List<ProvinceInfo>, so a province-level district response can be
 * parsed into typed items.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ProvinceInfo;

class ProvinceListTypeToken extends TypeToken<List<ProvinceInfo>> {
    ProvinceListTypeToken(DistrictParseTask outer) {
    }
}
