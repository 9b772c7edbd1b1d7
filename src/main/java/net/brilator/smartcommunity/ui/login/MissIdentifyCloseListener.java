/*
 * Click listener that finishes MissIdentifyNumPage when its view is clicked.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;

class MissIdentifyCloseListener implements View.OnClickListener {

	final MissIdentifyNumPage page;

	MissIdentifyCloseListener(MissIdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		page.finish();
	}

}
