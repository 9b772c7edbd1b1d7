package com.brinelin.library.widget.tab;

import android.view.View;

/**
 * TitleIndicator 的状态监听
 *
 */
public interface OnIndicatorStateListener {
	/**
	 * 
	 * @param parenView 被点击的tab视图
	 * @param index tab的位置
	 * @param state 点击后的状态
	 */
	void onStateChanged(View parenView, int index, IndicatorState.State state);

}
