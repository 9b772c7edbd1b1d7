/*
 * Routes clicks on the pay, cancel and look-status views of MerchantOrderAdapter rows to the
 * adapter's matching hook, passing the MerchantOrder read from the view's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MerchantOrder;

class MerchantOrderClickListener implements View.OnClickListener {
	final MerchantOrderAdapter adapter;

	MerchantOrderClickListener(MerchantOrderAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void onClick(View v) {
		// Views without a MerchantOrder tag are ignored, and view ids other than the three below
		// do nothing.
		if (v.getTag() != null && (v.getTag() instanceof MerchantOrder)) {
			switch (v.getId()) {
			case R.id.view_pay:
				adapter.onPayClick((MerchantOrder) v.getTag());
				break;

			case R.id.view_cancel:
				adapter.onCancelClick((MerchantOrder) v.getTag());
				break;

			case R.id.txt_lookStatus:
				adapter.onLookStatusClick((MerchantOrder) v.getTag());
				break;

			}

		}
	}
}
