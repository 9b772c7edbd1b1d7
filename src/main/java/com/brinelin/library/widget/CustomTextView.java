/*
 * A checkable text view with the same two-line label and fixed compound-drawable size as the radio
 * button. It adds a sized check mark and optional centring of a drawable together with its text.
 * The constructor reads styled attributes by index, builds the label and applies the check mark,
 * then captures and resizes the compound drawables. When centring is on, onDraw shifts the canvas
 * before normal drawing runs; for right and top drawables it also rewrites the padding.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.brinelin.library.StyleableIds;

/**
 * 定制样式的TextView自定义控件<br/>
 * 主要用于设置对应的drawable大小.<br/>
 */
public class CustomTextView extends CheckedTextView {

	public CustomTextView(Context context) {
		this(context, null);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 默认的文本大小
	final int defaultFirstTextSize = 15;
	final int defaultSecondTextSize = 12;
	final int defaultOffset = 0;

	Drawable[] compoundDrawables;
	// 是否把drawable居中显示
	boolean drawableCenter;
	// 图标的宽度
	int drawableWidth;
	// 图标的高度
	int drawableHeight;

	int firstLineSize; // 大小
	int secondLineSize;// 大小

	CharSequence firstLineText;// 文字
	CharSequence secondLineText;// 文字

	ColorStateList firstLineColor;// 颜色
	ColorStateList secondLineColor;// 颜色

	/** 只有checkedTextView才可能有此属性 */
	int checkMarkSize;

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CustomTextView);

		// 是否居中drawable
		this.drawableCenter = a.getBoolean(6, false);

		// 宽高
		this.drawableWidth = a.getDimensionPixelSize(4, getWidth());
		this.drawableHeight = a.getDimensionPixelSize(5, getHeight());

		// 文字大小
		this.firstLineSize = a.getDimensionPixelSize(0, defaultFirstTextSize);
		this.secondLineSize = a.getDimensionPixelSize(8, defaultSecondTextSize);

		// 文字内容
		this.firstLineText = a.getText(3);
		this.secondLineText = a.getText(7);

		// 文字颜色
		this.firstLineColor = a.getColorStateList(1);
		this.secondLineColor = a.getColorStateList(9);

		// check大小
		this.checkMarkSize = a.getDimensionPixelSize(10, 0);

		// 第一次绘画
		setTwoLineText(this.firstLineText, this.secondLineText);
		// 勾选图标
		setCheckMark(a.getDrawable(2));
		// 顺序：左，上，右，下
		this.compoundDrawables = getCompoundDrawables();
		// 图标大小
		applyDrawableBounds();
		a.recycle();
	}

	private int getAvailableWidth() {
		return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
	}

	/**
	 * 背景，左右上下不同位置的方向应用大小
	 */
	public void applyDrawableBounds() {
		// Both sizes must be non-zero. They default to the constructor-time width and height,
		// which are still 0, so without attributes nothing is resized.
		if (compoundDrawables != null && compoundDrawables.length > 0 && this.drawableWidth != 0 && this.drawableHeight != 0) {
			for (Drawable drawable : compoundDrawables) {
				if (drawable == null)
					continue;
				drawable.setBounds(0, 0, this.drawableWidth, this.drawableHeight);
			}
			setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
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
		// The second line's spans start at the first line's length, so they cover the newline too.
		CharSequence tmp = firstText + "\n" + secondText;
		SpannableString span = new SpannableString(tmp);

		// 字体设置
		if (!TextUtils.isEmpty(firstText) && firstLineSize > 0)
			span.setSpan(new AbsoluteSizeSpan(firstLineSize), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!TextUtils.isEmpty(secondText) && secondLineSize > 0)
			span.setSpan(new AbsoluteSizeSpan(secondLineSize), firstText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// 颜色设置
		if (firstLineColor != null) {
			// The colour is fixed at the current drawable state, with 0 as fallback, so checking
			// does not recolour the label unless this method runs again.
			final int color = firstLineColor.getColorForState(getDrawableState(), 0);
			span.setSpan(new ForegroundColorSpan(color), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (secondLineColor != null) {
			final int color = secondLineColor.getColorForState(getDrawableState(), 0);
			span.setSpan(new ForegroundColorSpan(color), firstText.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(span);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (drawableCenter) {
			Drawable[] drawables = getCompoundDrawables();
			if (drawables != null) {
				Drawable drawableLeft = drawables[0];
				if (drawableLeft != null) {
					// The width comes from the view's base paint and ignores the per-line size
					// spans. E.g. width 200, text 80, drawable 24, padding 8: body 112, canvas
					// shift 44.
					float textWidth = getPaint().measureText(getText().toString());
					int drawablePadding = getCompoundDrawablePadding();
					float drawableWidth = drawableLeft.getBounds().width();
					float bodyWidth = textWidth + drawableWidth + drawablePadding;
					canvas.translate((getWidth() - bodyWidth) / 2, 0);
				}
				Drawable drawableRight = drawables[2];
				if (drawableRight != null) {
					float textWidth = getPaint().measureText(getText().toString());
					int drawablePadding = getCompoundDrawablePadding();
					float drawableWidth = drawableRight.getIntrinsicWidth();
					float bodyWidth = textWidth + drawableWidth + drawablePadding;
					// With the same example, a 200 width and a 112 body give a right padding of
					// 88, and the canvas also shifts by 44.
					setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
					canvas.translate((getWidth() - bodyWidth) / 2, 0);
				}
				Drawable drawableTop = drawables[1];
				if (drawableTop != null) {
					int drawablePadding = getCompoundDrawablePadding();
					float drawableHeight = drawableTop.getIntrinsicHeight();
					float bodyHeight = drawableHeight + drawablePadding;
					// E.g. height 120, drawable 40, padding 8: body 48, free space 72, and a third
					// of it, 24, goes above the body.
					float offsetHeight = (getHeight() - bodyHeight) / 3;
					canvas.translate(0, offsetHeight);
					// Bottom padding is the height minus the offset and the body height, so 120 -
					// 24 - 48 = 48 in the example above.
					setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) (getHeight() - offsetHeight - bodyHeight));
				}
			}
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCheckMark(int resId) {
		// Loads the resource and applies the same size rule as the Drawable overload.
		setCheckMark(getResources().getDrawable(resId));
	}

	public void setCheckMark(Drawable drawable) {
		// Without a positive checkMarkSize the drawable is not applied at all; otherwise it is
		// made square at that size.
		if (drawable != null && checkMarkSize > 0) {
			drawable.setBounds(0, 0, this.checkMarkSize, this.checkMarkSize);
			setCheckMarkDrawable(drawable);
		}
	}

	public void setDrawableCenter(boolean drawableCenter) {
		// Only stored here; the new value takes effect on the next onDraw.
		this.drawableCenter = drawableCenter;
	}
}
