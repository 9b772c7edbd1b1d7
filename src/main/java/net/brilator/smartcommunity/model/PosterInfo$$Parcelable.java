/*
 * Makes PosterInfo passable through an Android Parcel, delegating both directions to
 * com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PosterInfo$$Parcelable extends PosterInfo implements android.os.Parcelable {
	public PosterInfo$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	public static final Parcelable.Creator<PosterInfo$$Parcelable> CREATOR = new PosterInfoParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	/**
	 * Wraps an existing PosterInfo rather than reading from a Parcel.
	 */
	public PosterInfo$$Parcelable(PosterInfo posterInfo) {
		com.baoyz.pg.b.a(posterInfo, this);
	}
}
