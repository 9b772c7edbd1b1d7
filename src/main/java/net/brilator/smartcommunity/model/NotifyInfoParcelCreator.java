/*
 * Creator that turns a Parcel back into NotifyInfo$$Parcelable. Both contract methods are thin
 * forwards to public helpers that do the construction and array allocation.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyInfoParcelCreator implements
		Parcelable.Creator<NotifyInfo$$Parcelable> {

	public NotifyInfo$$Parcelable createInstance(Parcel parcel) {
		return new NotifyInfo$$Parcelable(parcel);
	}

	@Override
	public NotifyInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Elements start as null until the caller stores unmarshalled objects in them.
	 */
	public NotifyInfo$$Parcelable[] newInstanceArray(int size) {
		return new NotifyInfo$$Parcelable[size];
	}

	@Override
	public NotifyInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
