/*
 * Parcelable.Creator behind VisitorOrder$$Parcelable.CREATOR. Unmarshalling runs createFromParcel,
 * then createInstance, then the Parcel constructor; newArray delegates to newInstanceArray.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VisitorOrderParcelCreator implements
		Parcelable.Creator<VisitorOrder$$Parcelable> {

	public VisitorOrder$$Parcelable createInstance(Parcel parcel) {
		return new VisitorOrder$$Parcelable(parcel);
	}

	@Override
	public VisitorOrder$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Elements start as null, and a negative size throws NegativeArraySizeException.
	 */
	public VisitorOrder$$Parcelable[] newInstanceArray(int size) {
		return new VisitorOrder$$Parcelable[size];
	}

	@Override
	public VisitorOrder$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
