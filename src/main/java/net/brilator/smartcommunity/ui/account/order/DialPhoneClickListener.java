/*
 * Serves as the confirm action of WashCarOrderInfoActivity's merchant phone dialog. It opens the
 * system dialer prefilled with the merchant number, so the user still places the call.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialPhoneClickListener implements View.OnClickListener {
	final WashCarOrderInfoActivity activity;

	DialPhoneClickListener(WashCarOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + activity.merchantTelephone);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		activity.startActivity(intent);
	}
}
