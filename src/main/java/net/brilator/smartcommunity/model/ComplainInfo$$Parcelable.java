/*
 * Subclass of ComplainInfo that implements Android's Parcelable; the Parcel constructor and
 * writeToParcel both hand their work to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplainInfo$$Parcelable extends ComplainInfo implements Parcelable {

    /**
     * Android reads this static CREATOR, from ComplainInfoParcelCreator, when rebuilding from a
     * Parcel.
     */
    public static final Parcelable.Creator<ComplainInfo$$Parcelable> CREATOR = new ComplainInfoParcelCreator();

    public ComplainInfo$$Parcelable(Parcel parcel) {
        com.baoyz.pg.b.b(this, parcel);
    }

    public ComplainInfo$$Parcelable(ComplainInfo complainInfo) {
        com.baoyz.pg.b.a(complainInfo, this);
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
