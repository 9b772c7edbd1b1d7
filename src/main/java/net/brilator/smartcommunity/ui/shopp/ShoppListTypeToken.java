/*
 * Subclassing Gson's TypeToken captures List<ShoppListInfo> at runtime for the merchant list
 * parser.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppListInfo;

class ShoppListTypeToken extends TypeToken<List<ShoppListInfo>> {

	final ShoppListCallback owner;

	ShoppListTypeToken(ShoppListCallback owner) {
		this.owner = owner;
	}
}
