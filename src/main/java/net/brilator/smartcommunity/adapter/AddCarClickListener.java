/*
 * Forwards taps on a goods row's add-to-cart image to GoodsBaseAdapter.onAddCarClick, passing the
 * ShoppTypeInfo stored as that view's tag; any other view or tag is ignored.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

class AddCarClickListener implements View.OnClickListener {

	final GoodsBaseAdapter adapter;

	AddCarClickListener(GoodsBaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null && v.getTag() instanceof ShoppTypeInfo) {
			switch (v.getId()) {
			case R.id.img_addCar:
				adapter.onAddCarClick((ShoppTypeInfo) v.getTag());
				break;
			}
		}
	}

}
