/*
 * Makes ParkingCardInfo passable through an Android Parcel, delegating both directions to
 * com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingCardInfo$$Parcelable extends ParkingCardInfo implements android.os.Parcelable {
	public ParkingCardInfo$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	public static final Parcelable.Creator<ParkingCardInfo$$Parcelable> CREATOR = new ParkingCardInfoParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel is read in write order, so this method and the Parcel constructor must stay
		// paired.
		com.baoyz.pg.b.a(this, dest);
	}

	public ParkingCardInfo$$Parcelable(ParkingCardInfo parkingCardInfo) {
		com.baoyz.pg.b.a(parkingCardInfo, this);
	}
}
