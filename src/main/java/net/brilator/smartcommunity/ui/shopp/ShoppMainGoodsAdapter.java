/*
 * Binds the goods of ShoppMainActivity through GoodsBaseAdapter and routes the base adapter's
 * add-to-cart hook to the activity's addToCart with the item's goodsId.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.GoodsBaseAdapter;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppMainGoodsAdapter extends GoodsBaseAdapter {

	final ShoppMainActivity activity;

	ShoppMainGoodsAdapter(ShoppMainActivity activity, Context context, List<ShoppTypeInfo> datas) {
		super(context, datas);

		this.activity = activity;
	}

	@Override
	public void onAddCarClick(ShoppTypeInfo item) {

		activity.addToCart(item.goodsId);
	}

}
