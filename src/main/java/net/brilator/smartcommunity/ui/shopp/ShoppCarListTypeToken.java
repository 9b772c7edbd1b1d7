/*
 * Gson type token for List<ShoppCarInfo>, whose getType() is passed to JsonUtils.fromJsonType to
 * parse the cart list.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppCarInfo;

class ShoppCarListTypeToken extends TypeToken<List<ShoppCarInfo>> {
	final ParseCarListRunnable outer;

	ShoppCarListTypeToken(ParseCarListRunnable carListRunnable) {
		outer = carListRunnable;
	}
}
