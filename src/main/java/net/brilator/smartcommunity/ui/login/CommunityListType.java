/*
 * Carries the generic type List<ChooseCommunityInfo> to Gson, which reads the type argument from a
 * TypeToken subclass at runtime.
 */
package net.brilator.smartcommunity.ui.login;

import java.util.List;

import net.brilator.smartcommunity.model.ChooseCommunityInfo;

class CommunityListType extends
		com.google.gson.reflect.TypeToken<List<ChooseCommunityInfo>> {
	final ChooseCommunityCallback outer;

	CommunityListType(ChooseCommunityCallback outer) {
		this.outer = outer;
	}

}
