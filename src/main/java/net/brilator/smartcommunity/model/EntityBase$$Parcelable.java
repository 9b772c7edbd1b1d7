/*
 * Makes the shared EntityBase type passable through an Android Parcel, delegating both directions
 * to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EntityBase$$Parcelable extends EntityBase implements android.os.Parcelable {
	public EntityBase$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	public static final Parcelable.Creator<EntityBase$$Parcelable> CREATOR = new EntityBaseParcelCreator();

	@Override
	public int describeContents() {
		// Zero says the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	public EntityBase$$Parcelable(EntityBase entityBase) {
		com.baoyz.pg.b.a(entityBase, this);
	}
}
