/*
 * Parcelable.Creator for PosterInfo$$Parcelable. Reading a Parcel calls the wrapper's Parcel
 * constructor through createInstance, and newArray allocates through newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PosterInfoParcelCreator implements
		Parcelable.Creator<PosterInfo$$Parcelable> {

	public PosterInfo$$Parcelable createInstance(Parcel parcel) {
		return new PosterInfo$$Parcelable(parcel);
	}

	@Override
	public PosterInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * All slots start as null until the unmarshalling code fills them in.
	 */
	public PosterInfo$$Parcelable[] newInstanceArray(int size) {
		return new PosterInfo$$Parcelable[size];
	}

	@Override
	public PosterInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
