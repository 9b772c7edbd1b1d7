/*
 * Parcelable.Creator for ComplainInfo$$Parcelable. Each interface method is a one-line delegate to
 * a public helper that holds the real work: constructing from the Parcel or sizing a typed array.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ComplainInfoParcelCreator implements
		Parcelable.Creator<ComplainInfo$$Parcelable> {

	public ComplainInfo$$Parcelable createInstance(Parcel parcel) {
		return new ComplainInfo$$Parcelable(parcel);
	}

	@Override
	public ComplainInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Slots stay null until the unmarshalling code stores objects in them.
	 */
	public ComplainInfo$$Parcelable[] newInstanceArray(int size) {
		return new ComplainInfo$$Parcelable[size];
	}

	@Override
	public ComplainInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
