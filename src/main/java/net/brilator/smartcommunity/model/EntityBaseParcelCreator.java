/*
 * Creator for EntityBase$$Parcelable. createFromParcel delegates to createInstance, which calls
 * the Parcel constructor, and newArray delegates to newInstanceArray for typed array allocation.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EntityBaseParcelCreator implements Parcelable.Creator<EntityBase$$Parcelable> {

	public EntityBase$$Parcelable createInstance(Parcel parcel) {
		return new EntityBase$$Parcelable(parcel);
	}

	@Override
	public EntityBase$$Parcelable createFromParcel(Parcel parcel) {
		return createInstance(parcel);
	}

	/**
	 * The size comes from the framework, and each slot starts as null.
	 */
	public EntityBase$$Parcelable[] newInstanceArray(int size) {
		return new EntityBase$$Parcelable[size];
	}

	@Override
	public EntityBase$$Parcelable[] newArray(int size) {
		return newInstanceArray(size);
	}
}
