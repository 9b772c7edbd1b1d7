/*
 * Makes Guest passable through an Android Parcel, delegating both directions to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Guest$$Parcelable extends Guest implements android.os.Parcelable {
	public Guest$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	public static final Parcelable.Creator<Guest$$Parcelable> CREATOR = new GuestParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is not passed on, so it has no effect on what is written.
		com.baoyz.pg.b.a(this, dest);
	}

	public Guest$$Parcelable(Guest guest) {
		com.baoyz.pg.b.a(guest, this);
	}
}
