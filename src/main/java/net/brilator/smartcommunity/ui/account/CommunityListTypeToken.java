/*
 * Gson type token describing List<SetCommInfo>, used by SetCommunityCallback to parse the
 * community list response.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.SetCommInfo;

class CommunityListTypeToken extends TypeToken<List<SetCommInfo>> {
    CommunityListTypeToken(SetCommunityCallback outer) {
    }
}
