/*
 * Gson type token for List<CommunityInfo>, so the community callback can parse a JSON array into
 * typed community entries.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CommunityInfo;

class ApplyParkingCardCommunityListType extends TypeToken<List<CommunityInfo>> {
	final ApplyParkingCardCommunityCallback callback;

	ApplyParkingCardCommunityListType(ApplyParkingCardCommunityCallback callback) {
		this.callback = callback;
	}
}
