/*
 * Makes RechargeableCard passable through an Android Parcel, delegating both directions to
 * com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeableCard$$Parcelable extends RechargeableCard implements android.os.Parcelable {
	public RechargeableCard$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	/**
	 * Android finds this static field by the name CREATOR to rebuild instances.
	 */
	public static final Parcelable.Creator<RechargeableCard$$Parcelable> CREATOR = new RechargeableCardParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	/**
	 * Wraps an existing RechargeableCard instead of reading a Parcel.
	 */
	public RechargeableCard$$Parcelable(RechargeableCard rechargeableCard) {
		com.baoyz.pg.b.a(rechargeableCard, this);
	}
}
