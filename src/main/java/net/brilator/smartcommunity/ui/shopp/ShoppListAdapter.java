/*
 * Merchant list adapter whose shop action opens the phone dialer with the merchant's localTel
 * number; ACTION_DIAL only fills in the number, so the user still places the call.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import net.brilator.smartcommunity.adapter.ShopListAdapter;
import net.brilator.smartcommunity.model.ShoppListInfo;

class ShoppListAdapter extends ShopListAdapter {
	final ShoppListActivity activity;

	ShoppListAdapter(ShoppListActivity shoppListActivity, Context context,
			List<ShoppListInfo> infos) {
		super(context, infos);
		activity = shoppListActivity;
	}


	@Override
	public void onShopClick(final ShoppListInfo info) {
		Uri uri = Uri.parse("tel:" + info.localTel);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
