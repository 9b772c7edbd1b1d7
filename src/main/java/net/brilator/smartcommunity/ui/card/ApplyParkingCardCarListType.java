/*
 * Gson type token that carries the generic List<Car> type, so the car-list reply parses into Car
 * objects.
 */
package net.brilator.smartcommunity.ui.card;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.Car;

class ApplyParkingCardCarListType extends TypeToken<List<Car>> {
	final ApplyParkingCardCarListCallback callback;

	ApplyParkingCardCarListType(ApplyParkingCardCarListCallback callback) {
		this.callback = callback;
	}

}
