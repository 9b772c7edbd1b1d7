/*
 * Makes NotifyInfo passable through an Android Parcel, delegating both directions to
 * com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyInfo$$Parcelable extends NotifyInfo implements android.os.Parcelable {
	public NotifyInfo$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	public static final Parcelable.Creator<NotifyInfo$$Parcelable> CREATOR = new NotifyInfoParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	/**
	 * Takes an existing NotifyInfo instead of reading from a Parcel.
	 */
	public NotifyInfo$$Parcelable(NotifyInfo notifyInfo) {
		com.baoyz.pg.b.a(notifyInfo, this);
	}
}
