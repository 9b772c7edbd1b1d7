/*
 * Applies the select-all checkbox to every cart row. Checking marks each position in the adapter's
 * checked map, and unchecking clears the positions that were set. Both paths redraw the list and
 * recompute the selection.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.widget.CompoundButton;

/**
 * 全选/反选 事件监听
 */
class CheckAllListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppCarActivity activity;

	CheckAllListener(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {// 全选
			for (int i = 0; i < activity.cartInfos.size(); i++) {
				activity.cartAdapter.checkedMap.put(i, true);
			}
			activity.cartAdapter.notifyDataSetChanged();
		} else {// 反选
			for (int i = 0; i < activity.cartInfos.size(); i++) {
				if (activity.cartAdapter.checkedMap.get(i)) {
					activity.cartAdapter.checkedMap.put(i, false);
				}
			}
			activity.cartAdapter.notifyDataSetChanged();
		}
		// Runs after either branch, so the totals follow the new check states.
		activity.updateSelection(activity.cartAdapter.getItems(), 0);
	}
}
