// Stands in for xUtils 2's db @Id (nothing here reads it).
package com.lidroid.xutils.db.annotation;

public @interface Id {
}
