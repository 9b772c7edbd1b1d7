/*
 * Hooks buttons into a CustomRadioGroup as children come and go. Buttons in a direct child get an
 * id if they lack one, plus the group's check listener, and they lose that listener on removal.
 * Each call is then passed on to userListener if one is set.
 */
package com.brinelin.library.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.List;

class GroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
	final CustomRadioGroup group;
	ViewGroup.OnHierarchyChangeListener userListener;

	GroupHierarchyListener(CustomRadioGroup group) {
		this.group = group;
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		List<CompoundButton> buttons = group.collectButtons(child);
		// Only direct children of the group are handled, and nothing is done when collectButtons
		// returns null.
		if (parent == group && buttons != null) {
			for (CompoundButton button : buttons) {
				// Ids are needed because the group tracks the checked button by its id.
				if (button.getId() == View.NO_ID)
					button.setId(View.generateViewId());
				button.setOnCheckedChangeListener(group.childCheckListener);
			}
		}
		if (userListener != null)
			userListener.onChildViewAdded(parent, child);
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		List<CompoundButton> buttons = group.collectButtons(child);
		if (parent == group && buttons != null) {
			for (CompoundButton button : buttons)
				button.setOnCheckedChangeListener(null);
		}
		if (userListener != null)
			userListener.onChildViewRemoved(parent, child);
	}
}
