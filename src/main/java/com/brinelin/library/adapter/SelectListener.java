package com.brinelin.library.adapter;

import android.widget.CheckBox;

import com.brinelin.library.model.PhotoModel;

/**
 * 控制是否可以选择或者根据选择调用其他应用
 *
 */
public interface SelectListener {
	
	/**
	 * 是否可以更改
	 * @param photo 当前照片
	 * @param cb checkbox
	 */
	boolean shouldCheck(PhotoModel photo, CheckBox cb);
	
	/**
	 * 更改之后回调
	 * @param photo 当前照片
	 * @param cb checkbox
	 */
	void onChecked(PhotoModel photo, CheckBox cb);

}
