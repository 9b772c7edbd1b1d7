/*
 * Parcelable subclass of VisitorOrder. Its Parcel constructor, copy constructor and writeToParcel
 * all hand this object to the com.baoyz.pg helper. Android rebuilds it through the CREATOR field.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorOrder$$Parcelable extends VisitorOrder implements Parcelable {

	/**
	 * The framework finds this field by the name CREATOR when it unmarshals the class.
	 */
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<VisitorOrder$$Parcelable> CREATOR = new VisitorOrderParcelCreator();

	public VisitorOrder$$Parcelable(Parcel parcel) {
		com.baoyz.pg.b.b(this, parcel);
	}

	/**
	 * Builds a Parcelable copy from a plain VisitorOrder by passing both objects to the helper.
	 */
	public VisitorOrder$$Parcelable(VisitorOrder object)  {
		com.baoyz.pg.b.a(object, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		com.baoyz.pg.b.a(this, parcel);
	}

}
