package com.brinelin.library.widget;

/**
 * Receives the id of the newly checked button in a CustomRadioGroup.
 */
public interface CheckedChangeListener {
	void onCheckedChanged(CustomRadioGroup group, int checkedId);
}
