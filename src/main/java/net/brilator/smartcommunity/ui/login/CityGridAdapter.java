/*
 * Grid adapter for hot-city names that hands the context and name array to its parent adapter and
 * keeps the creating callback and a size value.
 */
package net.brilator.smartcommunity.ui.login;

import android.content.Context;

import net.brilator.smartcommunity.adapter.PropertyMsgAdapter;

class CityGridAdapter extends PropertyMsgAdapter {
	
	final CityListCallback parentCallback;
	final int columnCount;

	CityGridAdapter(CityListCallback parent, Context context, String[] cities, int columns) {
		super(context, cities);
		this.parentCallback = parent;
		// The only caller shown passes a quarter of the screen width here.
		this.columnCount = columns;
	}
}
