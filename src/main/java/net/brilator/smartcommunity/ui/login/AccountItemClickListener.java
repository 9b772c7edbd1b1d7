/*
 * Fills the login screen's user name field with the account picked from the history list, puts the
 * cursor after the text and closes the history list.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final LoginActivity activity;

	AccountItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks that arrive before the history adapter exists are ignored.
		if (activity.historyAdapter != null) {
			String item = activity.historyAdapter.getItem(position);
			activity.userNameEdit.setText(item);
			activity.userNameEdit.setSelection(item.length());
			activity.hideHistory();
		}
	}
}
