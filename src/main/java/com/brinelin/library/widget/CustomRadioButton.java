/*
 * A radio-style compound button whose label can have two lines, each with its own size and colour,
 * and whose compound drawables can be forced to one fixed size. The constructor reads styled
 * attributes by index into fields and builds the two-line label. It then captures the drawables
 * and resizes them. setTwoLineText and applyDrawableBounds can be called again later. Toggling
 * never unchecks a checked button, so only other code can uncheck it.
 */
package com.brinelin.library.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import com.brinelin.library.StyleableIds;

/**
 * 定制样式的radioButton自定义控件<br/>
 * 主要用于设置对应的drawable大小.<br/>
 */
public class CustomRadioButton extends CompoundButton {
	public CustomRadioButton(Context context) {
		this(context, null, 0);
	}

	public CustomRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.radioButtonStyle);
	}

	// 默认的文本大小
	final int defaultFirstTextSize = 15;
	final int defaultSecondTextSize = 12;
	final int defaultOffset = 0;

	Drawable[] compoundDrawables;
	// 图标的宽度
	int iconWidth;
	// 图标的高度
	int iconHeight;

	int firstLineSize; // 大小
	int secondLineSize;// 大小

	CharSequence firstLineText;// 文字
	CharSequence secondLineText;// 文字

	ColorStateList firstLineColor;// 颜色
	ColorStateList secondLineColor;// 颜色

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableIds.CustomRadioButton);

		// 宽高
		iconWidth = a.getDimensionPixelSize(3, getWidth());
		iconHeight = a.getDimensionPixelSize(4, getHeight());

		// 文字大小
		firstLineSize = a.getDimensionPixelSize(0, defaultFirstTextSize);
		secondLineSize = a.getDimensionPixelSize(6, defaultSecondTextSize);

		// 文字内容
		firstLineText = a.getText(2);
		secondLineText = a.getText(5);

		// 文字颜色
		firstLineColor = a.getColorStateList(1);
		secondLineColor = a.getColorStateList(7);

		// 第一次绘画
		setTwoLineText(firstLineText, secondLineText);

		// 四个方向的图标
		compoundDrawables = getCompoundDrawables();
		applyDrawableBounds();
		a.recycle();
	}

	/**
	 * 背景，左右上下不同位置的方向应用大小
	 */
	public void applyDrawableBounds() {
		// Both sizes must be non-zero; the array holds the left, top, right and bottom drawables
		// in that order.
		if (compoundDrawables != null && compoundDrawables.length > 0
				&& iconWidth != 0 && iconHeight != 0) {
			for (Drawable drawable : compoundDrawables) {
				if (drawable == null)
					continue;
				drawable.setBounds(0, 0, iconWidth, iconHeight);
			}
			// Reapplied through setCompoundDrawables, which uses the bounds just set rather than
			// intrinsic sizes.
			setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
					compoundDrawables[2], compoundDrawables[3]);
		}
	}

	/**
	 * 设置双排文本,如果没有有效文字，则文字不会有改变
	 * 
	 * @param firstText
	 *            第一行文字
	 * @param secondText
	 *            第二行文字
	 */
	public void setTwoLineText(CharSequence firstText, CharSequence secondText) {
		if (TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText))
			return;
		// E.g. "AB" and "cd" give "AB\ncd". The first line spans 0–2 and the second spans 2–5, so
		// the newline takes the second line's size and colour.
		CharSequence tmp = firstText + "\n" + secondText;
		SpannableString span = new SpannableString(tmp);

		// 字体设置
		if (!TextUtils.isEmpty(firstText) && firstLineSize > 0)
			span.setSpan(new AbsoluteSizeSpan(firstLineSize), 0, firstText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!TextUtils.isEmpty(secondText) && secondLineSize > 0)
			span.setSpan(new AbsoluteSizeSpan(secondLineSize), firstText.length(),
					span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 颜色设置
		if (firstLineColor != null) {
			// The colour is taken once for the current drawable state, with 0 when no state
			// matches. A later state change does not recolour the label unless this method runs
			// again.
			final int color = firstLineColor.getColorForState(getDrawableState(), 0);
			span.setSpan(new ForegroundColorSpan(color), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (secondLineColor != null) {
			final int color = secondLineColor.getColorForState(getDrawableState(), 0);
			span.setSpan(new ForegroundColorSpan(color), firstText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(span);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		// Reports this class name to accessibility services instead of the parent's.
		event.setClassName(CustomRadioButton.class.getName());
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public void onInitializeAccessibilityNodeInfo(
			AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(CustomRadioButton.class.getName());
	}

	@Override
	public void toggle() {
		// we override to prevent toggle when the radio is already
		// checked (as opposed to check boxes widgets)
		if (!isChecked())
			super.toggle();
	}
}
