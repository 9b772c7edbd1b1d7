/*
 * Draws a two-state slide switch whose track is a rectangle when shapeType is 1 and a rounded pill
 * otherwise, and whose thumb can be dragged or tapped. onMeasure sizes the view and calls
 * updateGeometry, which puts the thumb at minX or maxX and sets alpha to 0 or 255. onDraw then
 * cross-fades the off and on layers with that alpha and paints the thumb at thumbX. Touch events
 * move thumbX and alpha directly, and on release startAnimation hands the chosen end state to an
 * AnimationTask on a new thread. setOpen and setState jump straight to an end state, and only
 * setState notifies the SlideListener.
 */
package com.brinelin.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinelin.library.StyleableIds;
import com.brinelin.library.common.BitmapScaler;
import com.lidroid.xutils.util.LogUtils;

@SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
public class SlideSwitch extends View {
    private Rect bounds;
    private int downX;
    // Opacity of the on layer, 0..255; the off layer is drawn at 255 minus this, so the two layers
    // cross-fade as the thumb moves.
    int alpha;
    private Bitmap offBackground;
    private int offColor;
    private Bitmap offThumb;
    private int offTextColor;
    private String offText;
    private Bitmap onBackground;
    private int onColor;
    private Bitmap onThumb;
    private int onTextColor;
    private String onText;
    private Paint paint;
    private Rect thumbRect;
    // Value 1 selects the rectangular track; any other value draws the rounded one, and only value
    // 2 gets the width widening in onMeasure.
    private int shapeType;

    private boolean scaled;
    boolean open;
    /**
     * 开关大小
     */
    private static final int[] layoutAttrs;

    private int moveX;
    // Largest left edge of the thumb, set by updateGeometry so the thumb's right edge lands 6 px
    // inside the view.
    int maxX;
    int minX;
    int thumbX;
    /**
     * 滑块原始位置，即触点按下时滑块的偏移量
     */
    int thumbStartX = 6;
    /**
     * 触点滑动时的增量
     */
    private int deltaX = 0;
    private RectF thumbRectF;
    private RectF trackRectF;
    private boolean slideable = true;

    // Passed to Paint.setTextSize, so it is in pixels.
    private int textSize = 20;
    SlideListener slideListener = null;
    private int onThumbColor;
    private int offThumbColor;
    // Offset added to both coordinates of a thumb bitmap: a quarter of the height left over after
    // the 80% thumb size.
    private int thumbPadding;

    static {
        layoutAttrs = new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height
        };
    }

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.onText = "";
        this.offText = "";
        this.onTextColor = -1;
        this.offTextColor = -1;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The declared layout size is read here because no measure pass has run yet, and the
        // bitmaps below are scaled to it.
        TypedArray layout = context.obtainStyledAttributes(attrs, layoutAttrs);
        int width = layout.getDimensionPixelSize(0, 0);
        int height = layout.getDimensionPixelSize(1, 0);
        layout.recycle();
        // Indexes 0 to 10 are positions in StyleableIds.slideswitch; a bitmap is decoded only when
        // its resource id is non-zero, otherwise onDraw falls back to the flat colours.
        TypedArray mstyle = context.obtainStyledAttributes(attrs, StyleableIds.slideswitch);
        int bg_on = mstyle.getResourceId(0, 0);
        if (bg_on != 0) {
            onBackground = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), bg_on), width, height, false);
        }
        int bg_off = mstyle.getResourceId(1, 0);
        if (bg_off != 0) {
            offBackground = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), bg_off), width, height, false);
        }
        int thumb_on = mstyle.getResourceId(2, 0);
        if (thumb_on != 0) {
            // Thumbs are first scaled to the full view size and are reduced again to the thumb
            // size in updateGeometry.
            onThumb = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), thumb_on), width, height, false);
        }
        int thumb_off = mstyle.getResourceId(3, 0);
        if (thumb_off != 0) {
            offThumb = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), thumb_off), width, height, false);
        }
        onColor = mstyle.getColor(4, defaultColor);
        offColor = mstyle.getColor(5, Color.GRAY);
        onThumbColor = mstyle.getColor(6, Color.WHITE);
        offThumbColor = mstyle.getColor(7, Color.parseColor("#BBB9B7"));
        slideable = mstyle.getBoolean(8, slideable);
        open = mstyle.getBoolean(9, false);
        // The default of 2 gives the rounded track.
        shapeType = mstyle.getInt(10, 2);
        mstyle.recycle();
    }

    private static final int defaultColor = Color.parseColor("#ff00ee00");

    // The label is drawn only when at least one of onText and offText is empty. When open it is
    // centred at x = radius (64 for a height of 140); when closed it is centred at three quarters
    // of the width, with the baseline 6 px below the vertical centre.
    private void drawText(Canvas canvas, int radius) {
        if (TextUtils.isEmpty(onText) || TextUtils.isEmpty(offText)) {
            paint.setColor(open ? onTextColor : offTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
            float x;
            if (open) {
                x = radius;
            } else {
                x = 3 * bounds.width() / 4;
            }
            canvas.drawText(open ? onText : offText, x, bounds.height() / 2 + 6, paint);
        }
    }

    // invalidate() may only be called on the UI thread, so calls made from any other thread go
    // through postInvalidate().
    final void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    // EXACTLY returns the spec size, AT_MOST caps the default by the spec size, and UNSPECIFIED
    // returns the default; for example, a default of 280 with AT_MOST 200 gives 200.
    public int measureSize(int defaultSize, int measureSpec) {

        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(defaultSize, size);
                break;
            default:
                result = defaultSize;
                break;
        }
        return result;
    }

    // Needs a completed setMeasuredDimension because it reads the measured size. It also resets
    // thumbX, thumbStartX and alpha to the end state given by open, which drops any drag in
    // progress.
    public void updateGeometry() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        trackRectF = new RectF();
        thumbRectF = new RectF();
        thumbRect = new Rect();

        bounds = new Rect(0, 0, width, height);
        minX = 6;
        if (shapeType == 1) {
            // The square thumb is width/2 - 6 wide, so at maxX = width/2 its right edge sits at
            // width - 6.
            maxX = width / 2;
        } else {
            // The round thumb is height - 12 wide. For 280x140, maxX = 280 - 134 = 146, so the
            // thumb spans 146..274, 6 px from the right.
            maxX = width - ((height - 12) + 6);
        }

        if (open) {
            thumbX = maxX;
            alpha = 255;
        } else {
            thumbX = 6;
            alpha = 0;
        }
        thumbStartX = thumbX;

        // For a height of 140, thumbSize is 112 and thumbPadding is (140 - 112) / 4 = 7.
        int thumbSize = Math.round(height * 0.8f);
        this.thumbPadding = (height - thumbSize) / 4;
        // The thumbSize > 0 check skips scaling while the view has no height.
        if (!scaled && thumbSize > 0) {
            if (offThumb != null) {
                this.offThumb = BitmapScaler.scale(this.offThumb, thumbSize, thumbSize);
                scaled = !scaled;
            }
            if (onThumb != null) {
                this.onThumb = BitmapScaler.scale(this.onThumb, thumbSize, thumbSize);
                scaled = !scaled;
            }
        }
    }

    // status is the end state to reach; a new thread is started on every call.
    public void startAnimation(boolean status) {
        AnimationCallback callback = new AnimationCallback(this);
        new Thread(new AnimationTask(this, status, callback)).start();
    }

    // Snaps to the given state without notifying slideListener, unlike setState.
    public void setOpen(boolean open) {
        this.open = open;
        updateGeometry();
        invalidateSafely();
    }

    public boolean isOpen() {
        return open;
    }

    public SlideListener getSlideListener() {
        return slideListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a height of 140 this gives 64, half of the 128 px round thumb, so the thumb is
        // drawn as a circle.
        int radius = bounds.height() / 2 - 6;
        if (shapeType == 1) {   //方形开关
            // The off layer is drawn first at 255 - alpha, and the on layer over it at alpha.
            this.paint.setAlpha(255 - alpha);
            if (this.offBackground != null) {
                canvas.drawBitmap(this.offBackground, bounds.left, bounds.top, this.paint);
            } else {
                this.paint.setColor(this.offColor);
                // Paint.setColor also overwrites the paint's alpha, so the alpha is applied again
                // after it.
                this.paint.setAlpha(255 - alpha);
                canvas.drawRect(bounds, this.paint);
            }

            // Same reason as above: setAlpha must follow setColor.
            this.paint.setColor(this.onColor);
            this.paint.setAlpha(this.alpha);
            if (this.onBackground != null) {
                canvas.drawBitmap(this.onBackground, bounds.left, bounds.top, this.paint);
            } else {
                canvas.drawRect(bounds, this.paint);
            }

            drawText(canvas, radius);

            thumbRect.set(thumbX, 6, thumbX + getMeasuredWidth() / 2 - 6, getMeasuredHeight() - 6);
            // Thumb colour and bitmap follow open, not the thumb position, so while dragging the
            // thumb keeps its previous look.
            paint.setColor(open ? onThumbColor : offThumbColor);
            if (open && onThumb != null) {
                canvas.drawBitmap(onThumb, thumbRect.left + thumbPadding, thumbRect.top + thumbPadding, paint);
            } else if (!open && offThumb != null) {
                canvas.drawBitmap(offThumb, thumbRect.left + thumbPadding, thumbRect.top + thumbPadding, paint);
            } else {
                canvas.drawRect(thumbRect, paint);
            }
        } else {
            this.trackRectF.set(bounds);

            this.paint.setAlpha(255 - alpha);
            if (this.offBackground != null) {
                canvas.drawBitmap(this.offBackground, trackRectF.left, trackRectF.top, this.paint);
            } else {
                this.paint.setColor(this.offColor);
                this.paint.setAlpha(255 - alpha);
                canvas.drawRoundRect(this.trackRectF, radius, radius, this.paint);
            }

            this.paint.setColor(this.onColor);
            this.paint.setAlpha(this.alpha);
            if (this.onBackground != null) {
                canvas.drawBitmap(this.onBackground, trackRectF.left, trackRectF.top, this.paint);
            } else {
                canvas.drawRoundRect(this.trackRectF, radius, radius, this.paint);
            }

            drawText(canvas, radius);

            // The thumb is a square of side height - 12, inset 6 px at the top and bottom.
            thumbRect.set(thumbX, 6, thumbX + bounds.height() - 12, bounds.height() - 6);
            thumbRectF.set(thumbRect);

            paint.setColor(open ? onThumbColor : offThumbColor);
            if (open && onThumb != null) {
                canvas.drawBitmap(onThumb, thumbRectF.left + thumbPadding, thumbRectF.top + thumbPadding, paint);
            } else if (!open && offThumb != null) {
                canvas.drawBitmap(offThumb, thumbRectF.left + thumbPadding, thumbRectF.top + thumbPadding, paint);
            } else {
                canvas.drawRoundRect(thumbRectF, radius, radius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(280, widthMeasureSpec);
        int height = measureSize(140, heightMeasureSpec);
        // For example, AT_MOST 100 wide and EXACTLY 140 high gives a width of 100, which is less
        // than 140, so the width becomes 280.
        if (shapeType == 2) {
            if (width < height) {
                width = height * 2;
            }
        }
        setMeasuredDimension(width, height);
        // Geometry is rebuilt on every measure pass, which also puts the thumb back at its end
        // position.
        updateGeometry();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = state;
        // Only the Bundle built by onSaveInstanceState carries the flag; any other state is passed
        // through unchanged.
        if (superState instanceof Bundle) {
            Bundle bundle = (Bundle) superState;
            // Only the flag is restored here; the thumb position follows once updateGeometry runs
            // again.
            open = bundle.getBoolean("isOpen");
            superState = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(superState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable state = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        // The keys must match those read in onRestoreInstanceState.
        bundle.putParcelable("instanceState", state);
        bundle.putBoolean("isOpen", open);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the switch is slideable, every event returns true, so this view receives the whole
        // gesture.
        boolean result = true;
        if (!slideable) {
            return super.onTouchEvent(event);
        }
        LogUtils.i("onTouchEvent");
        boolean switchOn;
        // Keeps a scrolling parent from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true); //事件交给自己处理
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used, so the drag distance does not depend on the view's own
                // coordinates.
                this.downX = (int) event.getRawX();
                break;
            case MotionEvent.ACTION_UP: {
                int desX = (int) (event.getRawX() - this.downX);
                thumbStartX = thumbX;
                // A tap (less than 3 px of travel) inverts the side the thumb rests on. For
                // example, a closed thumb at 6 gives false, which becomes true and animates open.
                // A release at 100 with maxX 146 is above 73, so it stays on.
                switchOn = thumbStartX > maxX / 2;
                if (Math.abs(desX) < 3) {
                    //view滑动距离小于3个像素时，根据滑块位置判断开关状态
                    switchOn = !switchOn;
                }
                startAnimation(switchOn);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getRawX();
                deltaX = moveX - downX;
                // Example: thumbStartX 6 plus an 80 px drag gives 86, then the value is clamped to
                // the range minX..maxX.
                int move = deltaX + thumbStartX;
                if (move > maxX) {
                    move = maxX;
                }
                if (move < minX) {
                    move = minX;
                }
                if ((move < minX) || (move > maxX)) {
                    break;
                } else {
                    thumbX = move;
                    // Alpha is proportional to the thumb position: with maxX 146, a move of 73
                    // gives 127.
                    alpha = (int) (move * 255.0f / maxX);
                    invalidateSafely();
                }
                break;
            default:
                break;
        }
        return result;
    }

    // Only assigns the field; the size and maxX stay as computed for the old shape until the next
    // measure pass.
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    // The listener is called with status on every call, even when the state does not change.
    public void setState(boolean status) {
        this.open = status;
        updateGeometry();
        invalidateSafely();
        if (slideListener != null) {
            slideListener.onStateChanged(this, status);
        }
    }
}
