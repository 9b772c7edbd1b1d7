/*
 * Opens ShoppDetailActivity for the tapped row of ShoppMainActivity's goods list, reading the
 * ShoppTypeInfo at that position and passing its goodsId under the extra key goodsId.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppMainGoodsClickListener implements AdapterView.OnItemClickListener {

	final ShoppMainActivity activity;

	ShoppMainGoodsClickListener(ShoppMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ShoppTypeInfo item = (ShoppTypeInfo) activity.listView.getItemAtPosition(position);

		ActivityHelper.startActivity(activity, ShoppDetailActivity.class, "goodsId", item.goodsId);
	}

}
