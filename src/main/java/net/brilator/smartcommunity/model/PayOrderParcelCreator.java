/*
 * Rebuilds PayOrder$$Parcelable from a Parcel for the Android framework. The overridden methods
 * forward to createInstance and newInstanceArray, which hold the only logic in the class.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PayOrderParcelCreator implements
		Parcelable.Creator<PayOrder$$Parcelable> {

	public PayOrder$$Parcelable createInstance(Parcel parcel) {
		return new PayOrder$$Parcelable(parcel);
	}

	@Override
	public PayOrder$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The array holds no objects yet; each slot is null.
	 */
	public PayOrder$$Parcelable[] newInstanceArray(int size) {
		return new PayOrder$$Parcelable[size];
	}

	@Override
	public PayOrder$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
