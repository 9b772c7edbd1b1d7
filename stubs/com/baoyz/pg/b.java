// Stands in for ParcelableGenerator's ParcelUtil (obfuscated as b): copies and parcels a model's fields by reflection.
package com.baoyz.pg;

import android.os.Parcel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class b {

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL | Modifier.TRANSIENT)) == 0) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	public static void a(Object source, Object target) {
		try {
			for (Field field : fields(source.getClass())) {
				field.set(target, field.get(source));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void a(Object source, Parcel dest) {
		try {
			for (Field field : fields(source.getClass())) {
				dest.writeValue(field.get(source));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void b(Object target, Parcel in) {
		try {
			for (Field field : fields(target.getClass())) {
				Object value = in.readValue(target.getClass().getClassLoader());
				if (value != null || !field.getType().isPrimitive()) {
					field.set(target, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
