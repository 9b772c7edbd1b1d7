/*
 * When a category row is tapped, this stores its cateId on ShoppMainActivity and highlights the
 * row in the adapter. It resets paging to page 1, so the next parsed goods page replaces the list,
 * and calls initTitleBar.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppMainCategoryClickListener implements AdapterView.OnItemClickListener {

	final ShoppMainActivity activity;

	ShoppMainCategoryClickListener(ShoppMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ShoppTypeInfo item = (ShoppTypeInfo) activity.typeListView.getItemAtPosition(position);

		activity.cateId = item.cateId;

		activity.typeAdapter.setSelectedPosition(position);

		activity.pageIndex = 1;

		activity.initTitleBar();
	}
}
