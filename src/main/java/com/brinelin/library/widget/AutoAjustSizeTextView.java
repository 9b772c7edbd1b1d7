/*
 * Shrinks the text size in steps until the text fits on one line inside the width minus padding,
 * stopping at a floor. Sizes are tried on a private copy of the view's paint. Every resize starts
 * from the size taken at construction, so the text grows back once it fits again. Both text
 * changes and width changes trigger a resize.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自动调整文字大小使文字宽度不超过view的宽度
 */
public class AutoAjustSizeTextView extends TextView {
	/** 所设置文字大小不大于最小文字大小时，使用此值为默认值 */
	private static float defaultTextSize = 16.0F;
	/** 文最小文字大小 */
	private static float minTextSize = 10.0F;
	/** 文字大小变化粒度 */
	private static float granularity = 1.0F;

	/**
	 * Copy of the view's paint used only for measuring, so trial sizes never touch the paint that
	 * draws the text.
	 */
	private Paint paint;
	/** 当前文字大小 */
	private float currentTextSize;
	/** 最小文字大小 */
	private float minSize;

	public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.set(this.getPaint());
		currentTextSize = getTextSize();
		if (currentTextSize <= minTextSize)
			currentTextSize = defaultTextSize;
		minSize = minTextSize;
	}
	
	/** 调整文字大小 */
	private void resizeText(String newText, int width) {
		// Before layout getWidth() is 0, so a text change at that point does nothing.
		if (width <= 0)
			return;
		width = width - this.getPaddingLeft() - this.getPaddingRight();

		// E.g. start 16, floor 10: the text is too wide at 16 and 15 but fits at 14, so 14 is
		// applied; if no size fits, 10 is applied.
		float text_size = currentTextSize;
		paint.setTextSize(text_size);
		while (text_size > minSize && paint.measureText(newText) > width) {
			text_size -= granularity;
			if (text_size <= minSize) {
				text_size = minSize;
				break;
			}
			paint.setTextSize(text_size);
		}

		// 设置失量的大小(pix单位)
		setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth,
			int oldheight) {
		if (width != oldwidth) {
			resizeText(this.getText().toString(), width);
		}
	}

	// 自动调大文字功能
	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
		resizeText(text.toString(), getWidth());// 文字改变后重新设置文字大小
	}
}
