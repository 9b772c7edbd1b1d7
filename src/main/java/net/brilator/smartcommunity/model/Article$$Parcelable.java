/*
 * Subclass of Article that implements Android's Parcelable; the Parcel constructor and
 * writeToParcel both hand their work to com.baoyz.pg.b.
 */
package net.brilator.smartcommunity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Article$$Parcelable extends Article implements Parcelable {

    /**
     * Android reads this static CREATOR, from ArticleParcelCreator, when rebuilding the object
     * from a Parcel.
     */
    public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new ArticleParcelCreator();

    public Article$$Parcelable(Parcel parcel) {
        com.baoyz.pg.b.b(this, parcel);
    }

    public Article$$Parcelable(Article article) {
        com.baoyz.pg.b.a(article, this);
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
