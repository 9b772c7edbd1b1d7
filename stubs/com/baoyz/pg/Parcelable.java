// Stands in for ParcelableGenerator's @Parcelable: marks the models whose X$$Parcelable classes sit beside them.
package com.baoyz.pg;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface Parcelable {
}
