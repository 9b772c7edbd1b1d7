/*
 * Serves as the confirm action of WashCarOrderInfoActivity's cancel dialog, and a click sends the
 * cancel request.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener {
	final WashCarOrderInfoActivity activity;

	CancelOrderClickListener(WashCarOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelOrder();
	}
}
