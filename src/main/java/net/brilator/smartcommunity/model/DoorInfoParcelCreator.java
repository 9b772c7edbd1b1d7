/*
 * Rebuilds DoorInfo$$Parcelable objects when Android unmarshals a Parcel. Both overrides delegate
 * to public helpers, which can also be called directly without going through the interface.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DoorInfoParcelCreator implements
		Parcelable.Creator<DoorInfo$$Parcelable> {

	public DoorInfo$$Parcelable createInstance(Parcel parcel) {
		return new DoorInfo$$Parcelable(parcel);
	}

	@Override
	public DoorInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The array is empty of objects, and every element starts as null.
	 */
	public DoorInfo$$Parcelable[] newInstanceArray(int size) {
		return new DoorInfo$$Parcelable[size];
	}

	@Override
	public DoorInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
