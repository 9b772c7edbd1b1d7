/*
 * Resets the login screen's history arrow icon to the down arrow whenever the account history
 * popup closes, however it was dismissed.
 */
package net.brilator.smartcommunity.ui.login;

import android.widget.PopupWindow;

import net.brilator.smartcommunity.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final LoginActivity activity;

	PopupDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.historyIcon.setImageResource(R.drawable.down_small);

	}

}
