package com.brinelin.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.brinelin.library.StyleableIds;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that keeps one checked CompoundButton among its descendants at any depth.
 */
public class CustomRadioGroup extends LinearLayout {
	// holds the checked id; the selection is empty by default
	int checkedId = View.NO_ID;

	// tracks children radio buttons checked state
	CompoundButton.OnCheckedChangeListener childCheckListener;

	// set while the group itself changes a button's checked state
	boolean checkInProgress = false;

	// the child change listener
	private GroupHierarchyListener hierarchyListener;

	// the callback to call on checked state change
	private CheckedChangeListener checkedListener;

	// 垂直方向
	public CustomRadioGroup(Context context) {
		super(context);
		setOrientation(VERTICAL);
		init();
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// retrieve selected radio button as requested by the user in the
		// XML layout file
		final TypedArray attr = context.obtainStyledAttributes(attrs,
				StyleableIds.CustomRadioGroup,
				android.R.attr.radioButtonStyle, 0);
		// Index 1 is the id to check initially, and index 0 is the orientation.
		final int value = attr.getResourceId(1, View.NO_ID);

		if (value != View.NO_ID)
			checkedId = value;

		// 方向，默认垂直
		final int index = attr.getInt(0, VERTICAL);
		this.setOrientation(index);

		attr.recycle();
		init();
		// init() clears the selection, so the id read above is set again after it
		checkedId = value;
	}

	/**
	 * Returns null rather than an empty list when nothing is found. A CompoundButton is collected
	 * but not searched inside.
	 */
	List<CompoundButton> collectButtons(View v) {
		List<CompoundButton> radios = null;
		if (v instanceof CompoundButton) {
			radios = new ArrayList<CompoundButton>();
			radios.add((CompoundButton) v);
		} else if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int c = 0, count = vg.getChildCount(); c < count; c++) {
				List<CompoundButton> subs = collectButtons(vg.getChildAt(c));
				if (subs != null) {
					if (radios == null)
						radios = new ArrayList<CompoundButton>();
					radios.addAll(subs);
				}
			}
		}
		return radios;
	}

	/**
	 * findViewById searches the whole subtree. The button's tag becomes checkTag whether it is
	 * being checked or unchecked.
	 */
	final void setButtonChecked(int id, boolean checked) {
		View subView = findViewById(id);
		if (subView != null && subView instanceof CompoundButton) {
			CompoundButton button = (CompoundButton) subView;
			// The tag must be a String or null, or the cast throws.
			checkTag = (String) button.getTag();
			button.setChecked(checked);
		}
	}

	private void init() {
		checkedId = View.NO_ID;

		childCheckListener = new ChildCheckListener(this);
		hierarchyListener = new GroupHierarchyListener(this);
		// Calls super because this class's own setter only stores the user's listener inside the
		// pass-through.
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	/**
	 * Notifies on every call, even when the id is unchanged.
	 */
	final void setCheckedId(int checkedId) {
		this.checkedId = checkedId;
		if (checkedListener != null)
			checkedListener.onCheckedChanged(this, this.checkedId);
	}

	@Override
	public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
		return new RadioLayoutParams(getContext(), attrs);
	}

	/**
	 * <p>
	 * Clears the selection. When the selection is cleared, no radio button in
	 * this group is selected and {@link #getCheckedRadioButtonId()} returns
	 * -1.
	 * </p>
	 * 
	 * @see #check(int)
	 * @see #getCheckedRadioButtonId()
	 */
	public void clearCheck() {
		check(View.NO_ID);
	}

	/**
	 * <p>
	 * Sets the selection to the radio button whose identifier is passed in
	 * parameter. Using -1 as the selection identifier clears the selection;
	 * such an operation is equivalent to invoking {@link #clearCheck()}.
	 * </p>
	 * 
	 * @param id
	 *            the unique id of the radio button to select in this group
	 * 
	 * @see #getCheckedRadioButtonId()
	 * @see #clearCheck()
	 */
	public void check(int id) {
		// don't even bother
		if (id == View.NO_ID || id != checkedId) {
			// The current id is skipped, but NO_ID always passes, so clearCheck notifies even when
			// nothing is checked. The old button is unchecked before the new one is checked.
			if (checkedId != View.NO_ID)
				setButtonChecked(checkedId, false);

			if (id != View.NO_ID)
				setButtonChecked(id, true);

			setCheckedId(id);
		}
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The lookup runs before super.addView, so unchecking reaches only buttons already in the
		// group. checkedId ends as the last checked button found.
		List<CompoundButton> buttons = collectButtons(child);
		if (buttons != null) {
			for (final CompoundButton button : buttons) {
				if (button != null && button.isChecked()) {
					checkInProgress = true;
					if (checkedId != View.NO_ID)
						setButtonChecked(checkedId, false);
					checkInProgress = false;
					setCheckedId(button.getId());
				}
			}
		}
		// The child is attached only after the checked state is settled.
		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type fail this check.
		return (p instanceof RadioLayoutParams);
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Holds the tag of the last button checked or unchecked. After clearCheck it still holds the
	 * tag of the button just unchecked.
	 */
	private String checkTag;

	public String getCheckTag() {
		return checkTag;
	}

	/**
	 * <p>
	 * Returns the identifier of the selected radio button in this group. Upon
	 * empty selection, the returned value is -1.
	 * </p>
	 * 
	 * @return the unique id of the selected radio button in this group
	 * 
	 * @see #check(int)
	 * @see #clearCheck()
	 * 
	 */
	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// checks the appropriate radio button as requested in the XML file
		if (checkedId != View.NO_ID) {
			checkInProgress = true;
			setButtonChecked(checkedId, true);

			checkInProgress = false;
			setCheckedId(checkedId);
		}
	}

	/**
	 * <p>
	 * Register a callback to be invoked when the checked radio button changes
	 * in this group.
	 * </p>
	 * 
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(CheckedChangeListener listener) {
		checkedListener = listener;
	}

	/**
	 * Stores the user's listener in the pass-through instead of replacing it, so the group keeps
	 * tracking added buttons.
	 */
	@Override
	public void setOnHierarchyChangeListener(
			ViewGroup.OnHierarchyChangeListener listener) {
		// the user listener is delegated to our pass-through listener
		hierarchyListener.userListener = listener;
	}
}
