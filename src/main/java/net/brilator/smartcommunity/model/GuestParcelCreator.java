/*
 * Supplies Android with Guest$$Parcelable instances read from a Parcel, along with typed arrays.
 * Every interface method forwards to its matching public helper.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class GuestParcelCreator implements
		Parcelable.Creator<Guest$$Parcelable> {

	public Guest$$Parcelable createInstance(Parcel parcel) {
		return new Guest$$Parcelable(parcel);
	}

	@Override
	public Guest$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The array is returned with every slot null; it holds no Guest objects yet.
	 */
	public Guest$$Parcelable[] newInstanceArray(int size) {
		return new Guest$$Parcelable[size];
	}

	@Override
	public Guest$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
