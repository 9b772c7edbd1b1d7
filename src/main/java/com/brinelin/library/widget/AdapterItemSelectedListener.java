/*
 * Selection callbacks for EcoGallery, which receive the gallery itself as an ItemAdapterView.
 */
package com.brinelin.library.widget;

import android.view.View;

public interface AdapterItemSelectedListener {
	void onItemSelected(ItemAdapterView<?> parent, View view, int position, long id);

	void onNothingSelected(ItemAdapterView<?> parent);
}
