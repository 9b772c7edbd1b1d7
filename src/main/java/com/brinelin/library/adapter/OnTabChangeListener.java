package com.brinelin.library.adapter;

import android.widget.RadioGroup;

/**
 * FragmentTabSwitcher calls onTabChanging first and calls onTabChanged only after a switch it
 * allowed.
 */
public interface OnTabChangeListener {
	/**
	 * @param index
	 *            被选中的对象索引
	 */
	public void onTabChanged(RadioGroup group, int checkedId, int index);

	/**
	 * @param index
	 *            正在被选中的索引
	 * @return 返回false会阻止界面更新
	 */
	public boolean onTabChanging(RadioGroup group, int checkedId, int index);
}
