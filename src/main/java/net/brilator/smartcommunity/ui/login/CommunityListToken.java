/*
 * Gson type token for List<ChooseCommunityInfo> used by the city callback; getType() reads the
 * type argument fixed in this subclass declaration.
 */
package net.brilator.smartcommunity.ui.login;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunityListToken extends TypeToken<List<ChooseCommunityInfo>> {
	
	final CityListCallback outer;

	CommunityListToken(CityListCallback outer) {
		this.outer = outer;
	}
}
