// Stands in for xUtils 2's db @Column (nothing here reads it).
package com.lidroid.xutils.db.annotation;

public @interface Column {
	String column();
}
