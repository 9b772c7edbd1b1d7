// Stands in for ParcelableGenerator's PG: wraps a model in its generated X$$Parcelable class.
package com.baoyz.pg;

public class PG {
	public static android.os.Parcelable createParcelable(Object source) {
		if (source == null || source instanceof android.os.Parcelable) {
			return (android.os.Parcelable) source;
		}
		try {
			Class<?> type = Class.forName(source.getClass().getName() + "$$Parcelable", true, source.getClass().getClassLoader());
			return (android.os.Parcelable) type.getConstructor(source.getClass()).newInstance(source);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}
}
