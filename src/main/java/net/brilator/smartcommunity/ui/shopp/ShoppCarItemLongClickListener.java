/*
 * Starts deleting a cart row on long press. It records the row's ShoppCarInfo here and its
 * position on the activity, then shows a confirm dialog whose DeleteConfirmListener reads both
 * back.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppCarInfo;

/**
 * 购物车列表子项的长按事件
 */
class ShoppCarItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ShoppCarActivity activity;
	/**
	 * Overwritten on each long press and read by DeleteConfirmListener, so it always holds the
	 * last pressed row.
	 */
	ShoppCarInfo cartInfo;

	ShoppCarItemLongClickListener(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

		if (activity.cartAdapter == null) {
			return false;
		}
		if (view instanceof TextView) {
			return false;
		} else {
			cartInfo = (ShoppCarInfo) activity.listView.getItemAtPosition(position);
			activity.selectedPosition = position;

			activity.dialog = ActivityHelper.createDialog(activity, null, activity.getString(R.string.shopp_del_is_checked),
					new DeleteConfirmListener(this), activity.getString(R.string.app_ok), true);
			activity.dialog.show();
			return true;
		}
	}
}
