/*
 * Android Parcelable wrapper that subclasses ShoppListInfo. Both constructors and writeToParcel
 * delegate field handling to the com.baoyz.pg helper. CREATOR links the class to
 * ShoppListInfoParcelCreator.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppListInfo$$Parcelable extends ShoppListInfo implements Parcelable {

	/**
	 * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
	 */
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<ShoppListInfo$$Parcelable> CREATOR = new ShoppListInfoParcelCreator();

	public ShoppListInfo$$Parcelable(Parcel parcel) {
		com.baoyz.pg.b.b(this, parcel);
	}

	/**
	 * Wraps an existing ShoppListInfo by passing the source and this new instance to the helper.
	 */
	public ShoppListInfo$$Parcelable(ShoppListInfo object)  {
		com.baoyz.pg.b.a(object, this);
	}

	@Override
	public int describeContents() {
		// Zero means the parcelled contents contain no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		com.baoyz.pg.b.a(this, parcel);
	}

}
