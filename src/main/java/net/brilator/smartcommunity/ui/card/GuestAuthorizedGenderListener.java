/*
 * Turns the checked gender radio button into the activity's gender code: male gives 0 and female
 * gives 1.
 */
package net.brilator.smartcommunity.ui.card;

import android.widget.RadioGroup;

import net.brilator.smartcommunity.R;

class GuestAuthorizedGenderListener implements RadioGroup.OnCheckedChangeListener {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedGenderListener(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves gender unchanged.
		switch (checkedId) {
		case R.id.rdb_male:
			activity.gender = 0;
			break;
		case R.id.rdb_female:
			activity.gender = 1;
		}
	}
}
