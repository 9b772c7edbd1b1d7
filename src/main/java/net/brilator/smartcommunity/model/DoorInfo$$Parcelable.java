/*
 * Makes DoorInfo passable through an Android Parcel, delegating both directions to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoorInfo$$Parcelable extends DoorInfo implements android.os.Parcelable {
	public DoorInfo$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<DoorInfo$$Parcelable> CREATOR = new DoorInfoParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	public DoorInfo$$Parcelable(DoorInfo doorInfo) {
		com.baoyz.pg.b.a(doorInfo, this);
	}
}
