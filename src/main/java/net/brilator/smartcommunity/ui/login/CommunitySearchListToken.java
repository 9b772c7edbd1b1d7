/*
 * Same Gson list type as CommunityListToken, created by the community search callback, which it
 * holds as outer.
 */
package net.brilator.smartcommunity.ui.login;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunitySearchListToken extends TypeToken<List<ChooseCommunityInfo>> {
	
	final CommunityListCallback outer;

	CommunitySearchListToken(CommunityListCallback outer) {
		this.outer = outer;
	}
}
