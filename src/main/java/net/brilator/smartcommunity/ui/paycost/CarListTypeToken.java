/*
 * Captures the generic type List<Car> at runtime so Gson can turn a JSON array into Car objects
 * for CarListCallback; owner is only stored.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.Car;

class CarListTypeToken extends TypeToken<List<Car>> {
    final CarListCallback owner;

    CarListTypeToken(CarListCallback owner) {
        this.owner = owner;
    }
}
