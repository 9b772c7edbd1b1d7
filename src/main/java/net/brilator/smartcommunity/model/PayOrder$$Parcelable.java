/*
 * Makes PayOrder passable through an Android Parcel, delegating both directions to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOrder$$Parcelable extends PayOrder implements android.os.Parcelable {
	public PayOrder$$Parcelable(android.os.Parcel in) {
		com.baoyz.pg.b.b(this, in);
	}

	/**
	 * Android's Parcel looks this field up by the name CREATOR.
	 */
	public static final Parcelable.Creator<PayOrder$$Parcelable> CREATOR = new PayOrderParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		com.baoyz.pg.b.a(this, dest);
	}

	public PayOrder$$Parcelable(PayOrder payOrder) {
		com.baoyz.pg.b.a(payOrder, this);
	}
}
