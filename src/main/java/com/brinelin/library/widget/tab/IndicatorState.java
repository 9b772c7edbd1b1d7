/*
 * States passed to OnIndicatorStateListener when an indicator tab changes.
 */
package com.brinelin.library.widget.tab;

/**
 * 用在ViewPagerIndicator等类似的控件上,显示各种状态
 *
 */
public interface IndicatorState {
	public enum State {
		MATRIX, FOCUS, NONE, ;
	}
}
