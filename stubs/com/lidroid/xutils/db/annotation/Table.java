// Stands in for xUtils 2's db @Table (nothing here reads it).
package com.lidroid.xutils.db.annotation;

public @interface Table {
	String name();
}
