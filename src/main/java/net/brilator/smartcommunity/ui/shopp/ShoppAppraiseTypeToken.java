/*
 * Subclassing Gson's TypeToken captures List<UserEvaluate> at runtime so the appraisal callback
 * can parse a typed list.
 */
package net.brilator.smartcommunity.ui.shopp;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.UserEvaluate;

class ShoppAppraiseTypeToken extends TypeToken<List<UserEvaluate>> {

	final ShoppAppraiseCallback owner;

	ShoppAppraiseTypeToken(ShoppAppraiseCallback owner) {
		this.owner = owner;
	}
}
