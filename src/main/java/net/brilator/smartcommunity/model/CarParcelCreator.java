/*
 * Creator that Android calls to rebuild Car$$Parcelable instances from a Parcel. createFromParcel
 * forwards to createInstance, and newArray forwards to newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CarParcelCreator implements Parcelable.Creator<Car$$Parcelable> {

	public Car$$Parcelable createInstance(Parcel parcel) {
		return new Car$$Parcelable(parcel);
	}

	@Override
	public Car$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * All elements start as null, as with any new Java object array.
	 */
	public Car$$Parcelable[] newInstanceArray(int size) {
		return new Car$$Parcelable[size];
	}

	@Override
	public Car$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
