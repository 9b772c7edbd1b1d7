/*
 * Subclass of Car that implements Android's Parcelable; the Parcel constructor and writeToParcel
 * both hand their work to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Car$$Parcelable extends Car implements Parcelable {

    /**
     * Android reads this static CREATOR, from CarParcelCreator, when rebuilding from a Parcel.
     */
    public static final Parcelable.Creator<Car$$Parcelable> CREATOR = new CarParcelCreator();

    public Car$$Parcelable(Parcel parcel) {
        com.baoyz.pg.b.b(this, parcel);
    }

    public Car$$Parcelable(Car car) {
        com.baoyz.pg.b.a(car, this);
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
