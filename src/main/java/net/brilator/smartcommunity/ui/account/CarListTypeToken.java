/*
 * Captures the generic type List<Car> for JSON parsing in CarListCallback; the owner reference is
 * stored but not read here.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.Car;

/**
 * 车辆列表类型
 * 
 */
class CarListTypeToken extends TypeToken<List<Car>> {
	final CarListCallback owner;

	CarListTypeToken(CarListCallback owner) {
		this.owner = owner;
	}

}
