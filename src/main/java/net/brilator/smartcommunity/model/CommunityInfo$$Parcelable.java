/*
 * Subclass of CommunityInfo that implements Android's Parcelable; the Parcel constructor and
 * writeToParcel both hand their work to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityInfo$$Parcelable extends CommunityInfo implements Parcelable {

    /**
     * Android reads this static CREATOR, from CommunityInfoParcelCreator, when rebuilding from a
     * Parcel.
     */
    public static final Parcelable.Creator<CommunityInfo$$Parcelable> CREATOR = new CommunityInfoParcelCreator();

    public CommunityInfo$$Parcelable(Parcel parcel) {
        com.baoyz.pg.b.b(this, parcel);
    }

    public CommunityInfo$$Parcelable(CommunityInfo communityInfo) {
        com.baoyz.pg.b.a(communityInfo, this);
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
