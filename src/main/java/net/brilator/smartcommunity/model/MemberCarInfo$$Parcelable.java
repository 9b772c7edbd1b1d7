/*
 * Makes MemberCarInfo, the member card carried by orders and payments, passable through an Android
 * Parcel via com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberCarInfo$$Parcelable extends MemberCarInfo implements android.os.Parcelable {
	public MemberCarInfo$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	/**
	 * Instances are rebuilt through this exact name, so removing it breaks unparceling.
	 */
	public static final Parcelable.Creator<MemberCarInfo$$Parcelable> CREATOR = new MemberCarInfoParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	public MemberCarInfo$$Parcelable(MemberCarInfo memberCarInfo) {
		com.baoyz.pg.b.a(memberCarInfo, this);
	}
}
