package net.brilator.smartcommunity.ui.shopp;

import android.view.View;

class HideDatePickerListener implements View.OnClickListener {

	HideDatePickerListener(ShoppListItemClickListener holder) {
		super();
		this.holder = holder;
	}

	final ShoppListItemClickListener holder;

	@Override
	public void onClick(View v) {
		// Dismisses the picker of the activity the holder belongs to.
		holder.activity.loadingDialog.dismiss();
	}
}
