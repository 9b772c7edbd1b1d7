/*
 * Handles the binding popup: the owner view calls bindOwner(0), the casual-user view bindOwner(2),
 * and the close image dismisses the popup.
 */
package net.brilator.smartcommunity.ui.login;

import android.view.View;

import net.brilator.smartcommunity.R;

class CommunityStyleClickListener implements View.OnClickListener {
	
	final ChooseCommunityActivity activity;

	CommunityStyleClickListener(ChooseCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_commOwner:
			activity.bindOwner(0);
			break;
		case R.id.txt_commCasualUser:
			activity.bindOwner(2);
			break;
		case R.id.img_del:
			// Taps on any other view id fall through and do nothing.
			activity.popupWindow.dismiss();
			break;
		}
	}
	
	
	
}
