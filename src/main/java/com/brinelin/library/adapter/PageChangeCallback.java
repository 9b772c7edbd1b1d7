/*
 * Receives FragmentPageAdapter's page events; onItemInstantiated has an empty default, while the
 * selection, scroll and scroll-state callbacks must be implemented.
 */
package com.brinelin.library.adapter;

public abstract class PageChangeCallback {
	/**
	 * 当子项被实例化后进行回调
	 */
	public void onItemInstantiated(int position) {

	};

	/**
	 * ViewPager滚动完毕执行
	 */
	public abstract void onPageSelected(int position);

	/**
	 * 页面滚动，返回当前页，和滚动的距离
	 */
	public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	/**
	 * 页面滚动改变时发生改变
	 */
	public abstract void onPageScrollStateChanged(int state);

}
