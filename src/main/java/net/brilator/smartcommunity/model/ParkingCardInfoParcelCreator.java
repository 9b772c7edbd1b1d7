/*
 * Implements Android's Parcelable.Creator for ParkingCardInfo$$Parcelable. createFromParcel goes
 * through createInstance to the Parcel constructor, and newArray goes through newInstanceArray to
 * build a typed array.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ParkingCardInfoParcelCreator implements
		Parcelable.Creator<ParkingCardInfo$$Parcelable> {

	public ParkingCardInfo$$Parcelable createInstance(Parcel parcel) {
		return new ParkingCardInfo$$Parcelable(parcel);
	}

	@Override
	public ParkingCardInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * A size of zero yields an empty array, and otherwise every element starts as null.
	 */
	public ParkingCardInfo$$Parcelable[] newInstanceArray(int size) {
		return new ParkingCardInfo$$Parcelable[size];
	}

	@Override
	public ParkingCardInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
