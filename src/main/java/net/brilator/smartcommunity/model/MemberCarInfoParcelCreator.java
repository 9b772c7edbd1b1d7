/*
 * Parcelable.Creator for MemberCarInfo$$Parcelable. Unmarshalling flows from createFromParcel to
 * createInstance and then to the wrapper's Parcel constructor, and newArray delegates to
 * newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberCarInfoParcelCreator implements
		Parcelable.Creator<MemberCarInfo$$Parcelable> {

	public MemberCarInfo$$Parcelable createInstance(Parcel parcel) {
		return new MemberCarInfo$$Parcelable(parcel);
	}

	@Override
	public MemberCarInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Every slot is null, and a negative size throws NegativeArraySizeException before any
	 * allocation takes place.
	 */
	public MemberCarInfo$$Parcelable[] newInstanceArray(int size) {
		return new MemberCarInfo$$Parcelable[size];
	}

	@Override
	public MemberCarInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
