/*
 * Gson type token for List<ShoppTypeInfo>, holding the generic list type for JSON parsing on the
 * detail page.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppTypeListTypeToken extends TypeToken<List<ShoppTypeInfo>> {
	final ShoppDetailActivity activity;

	ShoppTypeListTypeToken(ShoppDetailActivity shoppDetailActivity) {
		activity = shoppDetailActivity;
	}
}
