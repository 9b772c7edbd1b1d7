/*
 * Shared click handler for the phone text in ShopListAdapter rows. When the view is
 * tv_shop_distance and carries a ShoppListInfo tag, it passes that shop to onShopClick.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppListInfo;

class ShopDistanceClickListener implements View.OnClickListener{

	final ShopListAdapter adapter;
	
	ShopDistanceClickListener(ShopListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_shop_distance:
			if(v.getTag() != null && v.getTag() instanceof ShoppListInfo){
				adapter.onShopClick((ShoppListInfo) v.getTag());
			}
			break;

		default:
			break;
		}
	}

}
