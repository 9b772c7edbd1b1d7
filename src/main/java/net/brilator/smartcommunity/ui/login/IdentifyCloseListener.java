/*
 * Click listener that finishes IdentifyNumPage when its view is clicked.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;

class IdentifyCloseListener implements View.OnClickListener {

	final IdentifyNumPage page;

	IdentifyCloseListener(IdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}

}
