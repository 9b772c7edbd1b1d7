package com.brinelin.library.widget;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Keeps one button checked in a CustomRadioGroup by unchecking the previous one whenever a child
 * becomes checked.
 */
class ChildCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CustomRadioGroup group;

	ChildCheckListener(CustomRadioGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (group.checkInProgress || !isChecked)
			return;
		// The flag makes the uncheck below return early when it comes back into this listener.
		group.checkInProgress = true;
		if (group.checkedId != View.NO_ID)
			group.setButtonChecked(group.checkedId, false);
		group.checkInProgress = false;
		group.setCheckedId(button.getId());
	}
}
