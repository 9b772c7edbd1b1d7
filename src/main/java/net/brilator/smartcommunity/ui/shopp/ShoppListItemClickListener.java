/*
 * Opens a merchant's shop when its row is tapped, passing the ShoppListInfo under "shoppInfo". If
 * outsideOrder is not the string "true", a dialog says the merchant is resting and takes no new
 * orders.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.model.ShoppListInfo;

/**
 * 点击某个商家
 */
class ShoppListItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppListActivity activity;


	ShoppListItemClickListener(ShoppListActivity shoppListActivity) {
		activity = shoppListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShoppListInfo info = (ShoppListInfo) activity.listView.getItemAtPosition(position);
		// Compared as exact text, so any other value, including "TRUE", is treated as closed.
		if (info.outsideOrder.equals("true")) {
			ActivityHelper.startActivity(activity, ShoppMainActivity.class, "shoppInfo", info);
		} else {
			activity.loadingDialog = ActivityHelper.createDialog(activity, null, "商家休息中，暂时不接受新订单",
					new HideDatePickerListener(this), "确定", true);
			activity.loadingDialog.show();
		}
	}
}
