/*
 * Cart list adapter that, when a row's quantity changes, writes the new count into that row's
 * ShoppCarInfo and recomputes the selection through the activity reached via the handler.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.EditShoppCarAdapter;
import net.brilator.smartcommunity.model.ShoppCarInfo;

class ShoppCarAdapter extends EditShoppCarAdapter {
	final ShoppCarHandler handler;

	ShoppCarAdapter(ShoppCarHandler shoppCarHandler, Context context, List<ShoppCarInfo> infos) {
		super(context, infos);
		handler = shoppCarHandler;
	}

	@Override
	public void onNumChange(final ShoppCarInfo cartInfo, final int count, final int position) {

		cartInfo.goodsAmount = count;
		handler.activity.updateSelection(handler.activity.cartAdapter.getItems(), 0);
	}
}
