/*
 * Puts a clear icon in the right compound-drawable slot of an edit box and empties the text when a
 * tap is released over it. The icon is shown while the text is non-empty and hidden when focus is
 * lost. The constructor picks and sizes the icon, then registers the view as its own focus and
 * text listener. Focus changes, text changes and the touch handler all drive visibility through
 * setClearIconVisible.
 */
package com.brinelin.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brinelin.library.DrawableRes;

/**
 * 带有删除按钮的EditText
 */
@SuppressLint("ClickableViewAccessibility")
public class ClearEditText extends EditText implements View.OnFocusChangeListener,
		TextWatcher {
	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 获取EditText的DrawableRight,所在位置(数组的索引)
		clearIcon = getCompoundDrawables()[2];
		// 未设置右侧图标时使用默认删除图标
		if (clearIcon == null)
			clearIcon = getResources().getDrawable(DrawableRes.close_large);
		// Square icon at 70% of the text size, e.g. 40px text gives a 28px icon.
		int imgSize = (int) (getTextSize() * 0.7);
		clearIcon.setBounds(0, 0, imgSize, imgSize);
		setClearIconVisible(false);
		// 设置焦点改变的监听
		setOnFocusChangeListener(this);
		// 设置输入框里面内容发生改变
		addTextChangedListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
			setClearIconVisible(getText().length() > 0); // 获得焦点并且有内容则显示
		else
			setClearIconVisible(false);// 失去焦点则隐藏图标
	}

	/**
	 * 设置删除图标是否显示
	 * 
	 * @param visible
	 *            是否显示
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Rebuilds all four slots so that left, top and bottom drawables set elsewhere are kept
		// and only the right one is swapped.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	/**
	 * 当输入框里面内容发生改变的时候回调的方法
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		// The same signature serves TextWatcher and TextView, so this runs on every text change,
		// with or without focus.
		setClearIconVisible(s.length() > 0);
	}

	/**
	 * 文字改变之前的回调
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * 文字改变之后的回调
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area is a strip as wide as the icon's intrinsic width, ending at the
				// right padding edge. The empty text then hides the icon through onTextChanged,
				// and the event still goes to the superclass.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}

}
