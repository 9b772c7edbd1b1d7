/*
 * Shows one fragment of a list in one container, driven by a RadioGroup or by direct calls. init
 * adds the starting fragment and registers for check changes; onCheckedChanged maps the checked
 * button to its child index, onTabSelected asks the listener whether to proceed, and selectTab
 * pauses the old fragment, shows the new one and resumes it.
 */
package com.brinelin.library.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brinelin.library.AnimRes;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

	private FragmentManager			fragmentManager;
	private ArrayList<Fragment>		fragments;
	private int						containerId;
	private int						currentIndex, previousIndex;
	private Fragment				currentFragment;
	private OnTabChangeListener		listener;
	private RadioGroup				radioGroup;
	private boolean					animated;
	/**
	 * Stays 0 until a selection is accepted; onTabSelected uses it to choose how to undo a vetoed
	 * one.
	 */
	private int						lastCheckedId;

	public FragmentTabSwitcher(FragmentManager fragmentManager, ArrayList<Fragment> fragments, int containerId,
			RadioGroup radioGroup, int currentTab, boolean animated) {
		init(fragmentManager, fragments, containerId, radioGroup, currentTab, animated);
	}

	/**
	 * Commits one transaction per fragment, allowing state loss; fragments not yet added join the
	 * container, and only the one at index is shown.
	 */
	private void showFragment(int index) {
		int count = fragments.size();
		for (int i = 0; i < count; i++) {
			Fragment fg = fragments.get(i);
			FragmentTransaction trans = beginTransaction(index);
			if (!fg.isAdded()) {
				trans.add(containerId, fg);
			}
			if (index == i) {
				currentFragment = fg;
				trans.show(fg);
			} else {
				trans.hide(fg);
			}
			trans.commitAllowingStateLoss();
		}
		// Set only after the loop, so each transaction compares against the old index and all
		// animate in the same direction.
		currentIndex = index;
	}

	private FragmentTransaction beginTransaction(int currentTab) {
		FragmentTransaction trans = fragmentManager.beginTransaction();
		if (animated) { // 根据是否动画设置入场动画
			// For example, going from tab 1 to tab 3 slides in from the right; a lower or equal
			// index uses the left pair.
			if (currentTab > currentIndex) {
				// 右侧切入
				trans.setCustomAnimations(AnimRes.slide_right_in, AnimRes.slide_left_out);
			} else {
				// 左侧切入
				trans.setCustomAnimations(AnimRes.slide_left_in, AnimRes.slide_right_out);
			}
		}
		return trans;
	}

	public Fragment getCurrentFragment() {
		if (currentFragment == null) {
			currentFragment = fragments.get(currentIndex);
		}
		return currentFragment;
	}

	public void selectTab(int index) {
		Fragment fragment = getCurrentFragment();
		fragment.onPause();
		previousIndex = currentIndex;
		showFragment(index);
		Fragment current = getCurrentFragment();
		if (current.isAdded()) {
			current.onResume();
		}
	}

	public void init(FragmentManager fragmentManager, ArrayList<Fragment> fragments, int containerId,
			RadioGroup radioGroup, int currentTab, boolean animated) {
		// A null list becomes empty, but getCurrentFragment then reads index currentTab, so the
		// list must contain it.
		this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
		this.radioGroup = radioGroup;
		this.currentIndex = currentTab;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
		this.animated = animated;
		FragmentTransaction trans = fragmentManager.beginTransaction();
		Fragment fragment = getCurrentFragment();
		// 初始化第一个Fragment
		trans.add(containerId, fragment);
		trans.commit();
		// 如果有RadioGroup交给RadioGroup管理
		if (radioGroup != null && radioGroup.getVisibility() == View.VISIBLE) {
			radioGroup.setOnCheckedChangeListener(this);
		}
	}

	public void onTabSelected(RadioGroup group, int checkedId, int index) {
		// 如果没有设置监听器 那么监听返回为true就可以通过
		boolean flag = listener != null ? listener.onTabChanging(group, checkedId, index) : true;
		if (flag) {
			selectTab(index);
			lastCheckedId = checkedId;
			if (listener != null) {
				// 设置的话那么将回调onTabChanged
				listener.onTabChanged(group, checkedId, index);
			}
		} else {
			// Undoes a veto: without an accepted id, the buttons at index and currentIndex are
			// toggled as RadioButtons; otherwise the last accepted id is checked again. The
			// resulting check change maps to currentIndex, which onCheckedChanged skips.
			if (lastCheckedId == 0) {
				((RadioButton) group.getChildAt(index)).setChecked(false);
				((RadioButton) group.getChildAt(currentIndex)).setChecked(true);
			} else {
				group.check(lastCheckedId);
			}
			LogUtils.i("currentTab : " + currentIndex);
		}
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int count = radioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId && currentIndex != i) {
				onTabSelected(group, checkedId, i);
			}
		}
	}
}
