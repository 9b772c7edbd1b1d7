/*
 * Closes the QR code popup stored on the fragment when its content view is tapped, and does
 * nothing if it is already hidden.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final HomeCardAdapter owner;

	PopupDismissListener(HomeCardAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.fragment.popupWindow2.isShowing()) {
			owner.fragment.popupWindow2.dismiss();// 关闭二维码弹框
		}
	}
}
