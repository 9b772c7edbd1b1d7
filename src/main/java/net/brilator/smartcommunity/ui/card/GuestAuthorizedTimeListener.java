/*
 * Turns the checked time radio button into the authorization type: one-time gives 1 and one-day
 * gives 0.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.RadioGroup;

import net.brilator.smartcommunity.R;

class GuestAuthorizedTimeListener implements RadioGroup.OnCheckedChangeListener {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedTimeListener(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves authorizationType unchanged.
		switch (checkedId) {
		case R.id.rdb_one_time:
			activity.authorizationType = 1;
			break;
		case R.id.rdb_one_day:
			activity.authorizationType = 0;
		}
	}
}
