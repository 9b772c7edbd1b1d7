/*
 * Implements Parcelable.Creator for CommunityInfo$$Parcelable. Reading a Parcel goes through
 * createInstance and the wrapper's Parcel constructor, and array requests go through
 * newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CommunityInfoParcelCreator implements
		Parcelable.Creator<CommunityInfo$$Parcelable> {

	public CommunityInfo$$Parcelable createInstance(Parcel parcel) {
		return new CommunityInfo$$Parcelable(parcel);
	}

	@Override
	public CommunityInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * A size of zero gives an empty array, and a negative size throws NegativeArraySizeException.
	 */
	public CommunityInfo$$Parcelable[] newInstanceArray(int size) {
		return new CommunityInfo$$Parcelable[size];
	}

	@Override
	public CommunityInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
