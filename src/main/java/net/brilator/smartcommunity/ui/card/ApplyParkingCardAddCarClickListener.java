/*
 * Click listener that starts the add-car activity from the parking-card application activity and
 * passes the number 105 to the helper that launches it.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.ui.account.AddCarActivity;

class ApplyParkingCardAddCarClickListener implements View.OnClickListener {
	final ApplyParkingCardActivity activity;
	
	ApplyParkingCardAddCarClickListener(ApplyParkingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.startActivity(activity, AddCarActivity.class, 105);
	}
}
