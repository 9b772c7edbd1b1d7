/*
 * Creator used when Android unmarshals RechargeableCard$$Parcelable. Both interface methods
 * delegate to public helpers, one wrapping the Parcel constructor and the other allocating a typed
 * array of the requested size.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RechargeableCardParcelCreator implements
		Parcelable.Creator<RechargeableCard$$Parcelable> {

	public RechargeableCard$$Parcelable createInstance(Parcel parcel) {
		return new RechargeableCard$$Parcelable(parcel);
	}

	@Override
	public RechargeableCard$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * Every element is null on return, and a negative size throws NegativeArraySizeException.
	 */
	public RechargeableCard$$Parcelable[] newInstanceArray(int size) {
		return new RechargeableCard$$Parcelable[size];
	}

	@Override
	public RechargeableCard$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
