/*
 * Opens the phone dialer pre-filled with the merchant number that the detail callback stored on
 * the activity.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨号到商户的点击监听器
 */
class ServiceOrderDialClickListener implements View.OnClickListener{
	final ServiceOrderDetailActivity activity;

	@Override
	public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + activity.shopPhone);
		// ACTION_DIAL only fills in the number in the dialer; the user still has to place the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}

    ServiceOrderDialClickListener(ServiceOrderDetailActivity activity) {
        this.activity = activity;
    }
}
