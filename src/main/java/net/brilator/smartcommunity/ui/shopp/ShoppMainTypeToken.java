/*
 * Subclassing Gson's TypeToken captures List<ShoppTypeInfo> at runtime for parsing the main
 * screen's goods array.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppMainTypeToken extends TypeToken<List<ShoppTypeInfo>> {

	final ShoppMainLoadCallback owner;

	ShoppMainTypeToken(ShoppMainLoadCallback owner) {
		this.owner = owner;
	}
}
