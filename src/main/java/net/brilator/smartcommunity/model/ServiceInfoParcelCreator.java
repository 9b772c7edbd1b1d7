/*
 * Parcelable.Creator for ServiceInfo$$Parcelable. createFromParcel forwards through createInstance
 * to the Parcel constructor, and newArray forwards to newInstanceArray for typed array allocation.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceInfoParcelCreator implements
		Parcelable.Creator<ServiceInfo$$Parcelable> {

	public ServiceInfo$$Parcelable createInstance(Parcel parcel) {
		return new ServiceInfo$$Parcelable(parcel);
	}

	@Override
	public ServiceInfo$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The array is sized by the caller, and each slot starts as null.
	 */
	public ServiceInfo$$Parcelable[] newInstanceArray(int size) {
		return new ServiceInfo$$Parcelable[size];
	}

	@Override
	public ServiceInfo$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
