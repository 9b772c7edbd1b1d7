/*
 * Click handler for the dialog built in ServiceListItemClickListener; it reaches the list activity
 * through that listener, whose dialog field must already hold the shown dialog.
 */
package net.brilator.smartcommunity.ui.service;

import android.view.View;

/**
 * Dismisses the closed-merchant dialog held by ServiceListActivity.
 */
class ServiceClosedDialogListener implements View.OnClickListener {
	final ServiceListItemClickListener itemClickListener;

	ServiceClosedDialogListener(ServiceListItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		itemClickListener.listActivity.dialog.dismiss();
	}
}
