// Stands in for ParcelableGenerator's PG under its obfuscated name.
package com.baoyz.pg;

public class a {
	public static android.os.Parcelable a(Object source) {
		return PG.createParcelable(source);
	}
}
