// Stands in for xUtils 2's ResType: the kind of resource @ResInject loads.
package com.lidroid.xutils.view;

public enum ResType {
	StringArray
}
