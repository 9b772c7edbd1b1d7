/*
 * Toggles a cart row's checkbox when the row is tapped and saves the new state under that position
 * in the adapter's checked map. It then recomputes the selection. Taps on TextView rows, and taps
 * before the adapter exists, do nothing.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import net.brilator.smartcommunity.adapter.EditShoppCarViewHolder;

/**
 * 购物车列表Item点击监听器
 */
class ShoppCarItemClickListener implements AdapterView.OnItemClickListener {
	final ShoppCarActivity activity;

	ShoppCarItemClickListener(ShoppCarActivity shoppCarActivity) {
		activity = shoppCarActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (view instanceof TextView) {
		} else {
			if (activity.cartAdapter == null) {
				return;
			}
			EditShoppCarViewHolder holder = (EditShoppCarViewHolder) view.getTag();
			holder.checkBox.toggle();// 反选
			activity.cartAdapter.checkedMap.put(position, holder.checkBox.isChecked());// 把选中状态保存到集合中
			activity.updateSelection(activity.cartAdapter.getItems(), 0);
		}
	}
}
