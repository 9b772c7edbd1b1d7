/*
 * Extends ShoppItemAdapter for the search results and forwards its addToCart hook to
 * ShoppSearchActivity.addToCart with the tapped item's goodsId.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.ShoppItemAdapter;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppSearchGoodsAdapter extends ShoppItemAdapter {

	final ShoppSearchActivity activity;

	ShoppSearchGoodsAdapter(ShoppSearchActivity activity, Context context, List<ShoppTypeInfo> datas) {
		super(context, datas);
		this.activity = activity;
	}

	@Override
	public void addToCart(ShoppTypeInfo item) {

		activity.addToCart(item.goodsId);

	}

}
