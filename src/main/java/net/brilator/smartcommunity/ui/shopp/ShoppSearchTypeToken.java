/*
 * Subclassing Gson's TypeToken captures List<ShoppTypeInfo> at runtime so search results parse as
 * a typed list.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppSearchTypeToken extends TypeToken<List<ShoppTypeInfo>> {

	final ShoppSearchLoadCallback owner;

	ShoppSearchTypeToken(ShoppSearchLoadCallback owner) {
		this.owner = owner;
	}
}
