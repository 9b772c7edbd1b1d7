/*
 * Builds Article$$Parcelable objects for Android's Parcelable.Creator contract. Both overridden
 * methods hand off to public helpers, which use the Parcel constructor or allocate an empty typed
 * array.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ArticleParcelCreator implements
		Parcelable.Creator<Article$$Parcelable> {

	public Article$$Parcelable createInstance(Parcel parcel) {
		return new Article$$Parcelable(parcel);
	}

	@Override
	public Article$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The array comes back with every slot null; the caller fills the slots.
	 */
	public Article$$Parcelable[] newInstanceArray(int size) {
		return new Article$$Parcelable[size];
	}

	@Override
	public Article$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
