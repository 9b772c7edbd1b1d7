/*
 * Confirms a long-press delete: closes the activity's dialog, then removes the goods at the
 * position and goods id that the long-click listener recorded before showing it.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
	final ShoppCarItemLongClickListener longClickListener;

	DeleteConfirmListener(ShoppCarItemLongClickListener shoppCarItemLongClickListener) {
		longClickListener = shoppCarItemLongClickListener;
	}

	@Override
	public void onClick(View v) {
		longClickListener.activity.dialog.dismiss();
		longClickListener.activity.removeGoods(longClickListener.activity.selectedPosition, longClickListener.cartInfo.goodsId);
	}
}
