/*
 * Creator for ShoppListInfo$$Parcelable, which that class exposes as its CREATOR. createFromParcel
 * calls the Parcel constructor through createInstance, and newArray delegates to newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ShoppListInfoParcelCreator implements
		Parcelable.Creator<ShoppListInfo$$Parcelable> {

	public ShoppListInfo$$Parcelable createInstance(Parcel parcel) {
		return new ShoppListInfo$$Parcelable(parcel);
	}

	@Override
	public ShoppListInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Every slot in the new array is null.
	 */
	public ShoppListInfo$$Parcelable[] newInstanceArray(int size) {
		return new ShoppListInfo$$Parcelable[size];
	}

	@Override
	public ShoppListInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
