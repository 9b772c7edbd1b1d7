/*
 * An image view that overlays a progress display: a tinted band from the top covers the part not
 * yet done, and the percentage is shown in the centre. setProgress stores the value, arms the
 * overlay and requests a redraw. onDraw draws the overlay once and then disarms it, so a later
 * redraw without a new setProgress shows the plain image.
 */
package com.brinelin.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProcessImageView extends ImageView {

	private Paint paint ;
    Context context = null;

    boolean showProgress;
    /**
     * Chooses the tint and text styling; setProgress resets it to false and nothing shown sets it
     * to true.
     */
    boolean finished;
    int startValue = 0;
    int endValue = 0;

    int progress = 0;

    public ProcessImageView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
    }

    @Override
    @SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showProgress) {

            if(!finished) { //没有完成
                paint.setAntiAlias(true);  // 抗锯齿
                paint.setStyle(Paint.Style.FILL);  // 实心填充
                paint.setColor(Color.parseColor("#70000000"));
            } else { //完成了，恢复正常颜色
                paint.setColor(Color.parseColor("#00000000"));
            }
            //屏幕顶部到底部进度
            Rect rect = new Rect(0,0, getWidth(),getHeight()-getHeight()*progress/100);
            canvas.drawRect(rect, paint);//绘制顶部的矩形
            paint.setColor(Color.parseColor("#00000000"));
            //屏幕底部到顶部的进度
            rect = new Rect(0,getHeight()-getHeight()*progress/100,getWidth(),getHeight());
            canvas.drawRect(rect, paint);//绘制矩形

            //绘制进度显示的文字
            if(!finished) {
                paint.setTextSize(30);  // 画笔字体大小
                paint.setColor(Color.parseColor("#FFFFFF"));
                paint.setStrokeWidth(2);  // 设置边框宽度
            }

            rect = new Rect();  // 矩形
            // Measuring the fixed text "100%" keeps the label's offset the same however many
            // digits the value has.
            paint.getTextBounds("100%", 0, "100%".length(), rect);   //获取尺寸
            canvas.drawText(progress + "%",
                    (getWidth() / 2 - rect.width() / 4),  //除以四是因为画笔的画字和安卓的不同画笔的画字是根据下角来的
                    getHeight() / 2 + rect.height() / 4, paint); //绘制字
            // This disarms the overlay, so it appears only in the first draw after each
            // setProgress.
            showProgress = !showProgress;
        }
    }

	/**
	 * 设置进度并重绘
	 * @param progress 当前进度（百分比）
	 */
	public void setProgress(int progress) {

	    // Stored as given, with no clamping to 0–100; postInvalidate allows this to be called from
	    // a non-UI thread.
	    this.progress = progress;
        showProgress = true;
        finished = false;
        postInvalidate();
    }
}
