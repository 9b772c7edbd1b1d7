/*
 * Item-click callback that gets the gallery as an ItemAdapterView rather than the platform
 * AdapterView.
 */
package com.brinelin.library.widget;

import android.view.View;

public interface AdapterItemClickListener {
	void onItemClick(ItemAdapterView<?> parent, View view, int position, long id);
}
