/*
 * A vertical picker that draws adapter strings as one stacked text column, follows drags and
 * flings, and snaps to a single item. Drags go from the GestureDetector straight into doScroll.
 * Flings, scrollToItem and the final snap run on the Scroller, whose positions the Handler polls
 * and passes to doScroll as deltas until finishScrolling settles the shift. currentItem,
 * scrollOffset, lastScrollOffset and the scrolling flag are shared by all these paths. Layouts are
 * built lazily in onMeasure and onDraw and dropped by clearLayouts, so changed text needs a clear
 * plus invalidate.
 */
package com.brinelin.library.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.brinelin.library.DimenRes;
import com.brinelin.library.DrawableRes;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view.
 */
@SuppressLint({"HandlerLeak", "FloatMath", "ClickableViewAccessibility"})
public class WheelView extends View {

    /**
     * 默认可见条目数
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    // Cyclic
    boolean cyclic = false;

    // Scrolling
    GestureDetector gestureDetector;

    // Scrolling
    boolean scrolling;

    // Scrolling duration
    private static final int SCROLLING_DURATION = 400;

    // Adapter for items
    WheelAdapter adapter = null;

    // Label text
    private String label;

    // Shadows drawables
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    // Scrolling listeners
    private List<OnWheelScrollListener> scrollListeners = new LinkedList<>();

    // Items layout
    StaticLayout itemLayout;

    // Label layout
    private StaticLayout labelLayout;

    //current selected item layout
    StaticLayout selectedLayout;

    // Label's text paint
    private TextPaint labelPaint;

    // Item text paint
    private TextPaint itemPaint;

    // Visible items
    private int visibleItems = DEF_VISIBLE_ITEMS;

    // Item height
    private int itemHeightCache = 0;

    /**
     * 字体大小 30px
     */
    private static int textSize = 30;
    /**
     * 单元格padding =（字体大小 / 5）
     */
    private static final int itemPadding = textSize / 5;

    // Shared by both shadows; the bottom one runs in reverse orientation, so the first colour sits
    // at the outer edge of each.
    private static final int[] ITEM_COLORS = new int[]{
            0x0FFFFFFF, 0x00AAAAAA, 0x00AAAAAA};

    // Message handler
    Handler handler;

    // SCROLL drives flings and scrollToItem; JUSTIFY drives the snap started by finishScrolling.
    private final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_JUSTIFY = 1;

    // The Scroller Y already consumed by the handler; each message turns the new Y into a delta
    // against it.
    int lastScrollOffset;

    // Current Item
    int currentItem = 0;

    // Listeners
    private List<OnWheelChangeListener> changingListeners = new LinkedList<>();

    // Scrolling
    Scroller scroller;

    // 选择的内容的起始位置
    int scrollOffset;

    /**
     * 条目内容的绘制宽度
     *
     * @see #calculateDesiredWidth
     */
    private int itemsWidth = 0;

    /**
     * 当设置了label的时候，labelWidth就为label内容的宽度，否则labelWidth为0
     *
     * @see #calculateDesiredWidth
     */
    private int labelWidth = 0;

    /**
     * Constructor
     */
    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private int getDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        final int itemHeight = getItemHeight();
        // Visible rows times item height, less twice the padding and 65. Height 40, five rows and
        // padding 6 give 200 - 12 - 65 = 123, raised to the suggested minimum if that is smaller.
        int desired = itemHeight * visibleItems - itemPadding * 2 - 65;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    /**
     * 拼接条目内容
     *
     * @param useCurrentItem 是否使用currentItem这条的内容
     * @return the items text
     */
    private String buildItemsText(boolean useCurrentItem) {
        String text;
        StringBuilder itemsText = new StringBuilder();
        // Adds one extra row beyond each visible edge: currentItem 3 with five rows gives indices
        // 0 to 6, seven lines. Missing indices still add an empty line, which keeps every item on
        // its own row.
        int start = currentItem - visibleItems / 2 - 1;
        int end = currentItem + visibleItems / 2 + 1;
        for (int i = start; i <= end; i++) {
            // When useCurrentItem is false, the centre line stays blank because selectedLayout
            // draws the current item there.
            if (useCurrentItem || i != currentItem) {
                text = getItemText(i);
                if (text != null) {
                    itemsText.append(text);
                }
            }
            if (i < end) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * Initializes class data
     */
    private void initData(Context context) {
        // textSize is static, so each new wheel overwrites it for all instances; paints created
        // later in initResources take the latest value.
        textSize = getResources().getDimensionPixelSize(DimenRes.font_size_30);

        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a slow press-and-hold still turns into onScroll drags.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Draws shadows on top and bottom of control
     *
     * @param canvas the canvas for drawing
     */
    private void drawShadows(Canvas canvas) {
        // Each band is one visible row tall; the drawables come from initResources, which
        // onMeasure runs first.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Scrolls the wheel
     *
     * @param delta the scrolling value
     */
    private void doScroll(int delta) {
        // Turns whole rows of accumulated shift into an item change. Height 40, currentItem 5 and
        // a total shift of 90 give count 2 and pos 3, so a positive shift moves toward earlier
        // items. It needs an adapter, which onTouchEvent checks before any gesture arrives.
        scrollOffset += delta;

        int count = scrollOffset / getItemHeight();
        int pos = currentItem - count;
        // Cyclic wheels wrap pos into range: 4 items and pos -2 give 2.
        if (cyclic && adapter.getItemsCount() > 0) {
            // fix position by rotating
            // 如果向上滚动，则减，即new position = newpos - (-n)，即 newpos + n;
            // 如果向下滚动，则加，即new position = newpos - n
            while (pos < 0) {
                pos += adapter.getItemsCount();
            }
            pos %= adapter.getItemsCount();
        } else if (scrolling) {
            // Running past an end during a scroll pins pos to the end item and cuts count to the
            // rows actually passed, so the overshoot stays in the shift. currentItem 1 with shift
            // 90 gives count 1, pos 0 and 50 px for finishScrolling to pull back.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemsCount()) {
                count = currentItem - adapter.getItemsCount() + 1;
                pos = adapter.getItemsCount() - 1;
            }
        } else {
            // fix position
            pos = Math.max(pos, 0);
            pos = Math.min(pos, adapter.getItemsCount() - 1);
        }

        // Saved because selectItem clears the layouts and resets scrollOffset to 0.
        int offset = scrollOffset;
        if (pos != currentItem) {
            selectItem(pos, false);
        } else {
            invalidate();
        }

        // update offset
        scrollOffset = offset - getItemHeight() * count;
        // After the row remainder is kept (90 - 2 × 40 = 10), a shift beyond the view height is
        // folded back: height 200 and 450 give 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Draws label
     *
     * @param canvas the canvas for drawing
     */
    private void drawLabels(Canvas canvas) {
        labelPaint.setColor(0xF051A6E1);
        labelPaint.drawableState = getDrawableState();
        Rect textRect = new Rect();
        // Given equal line heights, line visibleItems/2 of the unshifted layout has the same top
        // as the centre row once drawItems shifts the column up one line.
        itemLayout.getLineBounds(visibleItems / 2, textRect);
        int left=0;
        // The label sits 8 px right of the column and does not scroll; the selected text below
        // follows scrollOffset, so it moves with the column.
        if (labelLayout != null) {
            left=itemLayout.getWidth();
            canvas.save();
            canvas.translate(left+8, textRect.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        if (selectedLayout != null) {
            canvas.save();
            canvas.translate(0
                    , textRect.top + scrollOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 计算View的绘制宽度
     * 需要重新计算时，按item与label各自文本宽度占总宽度的比例，重新分配各自的绘制宽度
     *
     * @param widhtSize the measured width
     * @param widthMode the measurement mode
     */
    @SuppressLint("FloatMath")
    private int calculateDesiredWidth(int widhtSize, int widthMode) {
        initResources();

        // Calculate the ItemsDrawTextWidth text width
        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // Width is the character count times the width of a zero: length 5 with a 17 px zero
            // gives 85, then 10 more.
            float textWidth = FloatMath.ceil(Layout.getDesiredWidth("0", itemPaint));
            itemsWidth = (int) ((int) maxLength * textWidth);
        } else {
            itemsWidth = 0;
        }
        itemsWidth += 10; // make it some more

        // Calculate the label text width
        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        boolean recalculate = false;
        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widhtSize;
            recalculate = true;
        } else {
            // The natural width is the items, the label, a 20 px margin, and an 8 px gap when a
            // label exists.
            width = itemsWidth + labelWidth + 20 + (labelWidth>0?8:0);
            int minWidth = Math.max(width, getSuggestedMinimumWidth());

            if (widthMode == MeasureSpec.AT_MOST && widhtSize < minWidth) {
                width = widhtSize;
                recalculate = true;
            } else {
                width = minWidth;
            }
        }

        if (recalculate) {
            // The space left after the margin and gap is shared in proportion to the natural
            // widths. Width 200, items 95 and label 40 give total 172, items 121 and label 51.
            // Without a label, the items take width - 20.
            int total=width-8 - 20;
            // recalculate width
            if (total<= 0) {
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                itemsWidth = (int) ((double) itemsWidth * total / (itemsWidth + labelWidth));
                labelWidth = total - itemsWidth;
            } else {
                itemsWidth = total+8;
            }
        }

        if (itemsWidth > 0) {
            createLayouts(itemsWidth, labelWidth);
        }

        return width;
    }

    /**
     * Draws items
     *
     * @param canvas the canvas for drawing
     */
    private void drawItems(Canvas canvas) {
        canvas.save();

        int top = itemLayout.getLineTop(1);
        canvas.translate(0, -top + scrollOffset);

        itemPaint.setColor(0xff6e6e6e);
        itemPaint.drawableState = getDrawableState();
        itemLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Sets layouts to null
     */
    private void clearLayouts() {
        // Also resets scrollOffset; labelLayout is kept because only setLabel changes its text.
        itemLayout = null;
        selectedLayout = null;
        scrollOffset = 0;
    }

    /**
     * Creates layouts
     *
     * @param widthItems width of layout
     * @param widthLabel width of label
     */
    private void createLayouts(int widthItems, int widthLabel) {
        // Layouts are reused and widened unless a narrower width is asked for, so new item text
        // appears only after clearLayouts. The column aligns to the opposite side when a label
        // follows it, and is centred otherwise.
        if (itemLayout == null || itemLayout.getWidth() > widthItems) {
            itemLayout = new StaticLayout(buildItemsText(scrolling), itemPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1, 65, false);
        }else{
            itemLayout.increaseWidthTo(widthItems);
        }
        // While idle, the current item gets its own layout (an empty string when the adapter has
        // none). While scrolling, that layout is dropped and itemLayout's centre line shows the
        // item, so it is drawn once either way.
        if (!scrolling && (selectedLayout == null || selectedLayout.getWidth() > widthItems)) {
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            if(text==null){
                text="";
            }
            selectedLayout = new StaticLayout(text, labelPaint, widthItems,  widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1,
                    65, false);
        }else if (scrolling) {
            selectedLayout = null;
        } else {
            selectedLayout.increaseWidthTo(widthItems);
        }

        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                labelLayout = new StaticLayout(label, labelPaint, widthLabel,
                        Layout.Alignment.ALIGN_NORMAL, 1, 65, false);
            } else {
                labelLayout.increaseWidthTo(widthLabel);
            }
        }
    }

    /**
     * 在wheelview中间设置一块焦点区域
     *
     * @param canvas the canvas for drawing
     */
    private void drawCenterDrawable(Canvas canvas) {
        // A band one item tall, centred vertically, is drawn over the text to mark the selected
        // row.
        int centerY = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, centerY - offset, getWidth(), centerY
                + offset);
        centerDrawable.draw(canvas);
    }

    /**
     * The center drawable (selected item background).
     */
    private Drawable centerDrawable;

    /**
     * Initializes resources
     */
    private void initResources() {
        // Each object is created only once, but the background is set again on every call, which
        // means on every measure.
        if (itemPaint == null) {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(textSize);
        }
        if (labelPaint == null) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.setTextSize(textSize);
            labelPaint.setShadowLayer(0.1f, 0f, 0.1f, 0xffc0c0c0);
        }

        if (centerDrawable == null) {
            centerDrawable = getContext().getResources().getDrawable(DrawableRes.wheel_val);
        }
        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, ITEM_COLORS);
        }
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, ITEM_COLORS);
        }

        setBackgroundResource(DrawableRes.wheel_bg);
    }

    /**
     * Cancel lasting messages.
     */
    final void cancelMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Fire the scroll message.
     */
    final void finishScrolling() {
        // Snaps the column to a row. A shift beyond half a row is pushed one pixel past the next
        // boundary, so the animation crosses it and doScroll selects the neighbour; a smaller
        // shift animates back to 0. Height 40, currentItem 3 and shift 25 give offset -16; the
        // handler negates the steps, the shift grows to 41, and item 2 is selected with 1 px left.
        if (adapter != null) {
            lastScrollOffset = 0;
            int offset = scrollOffset;
            int itemHeight = getItemHeight();
            // A positive shift only needs currentItem below the count, and a negative one needs an
            // earlier item; cyclic wheels skip this check.
            boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
            if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
                if (offset < 0) {
                    offset += itemHeight + 1;
                } else {
                    offset -= itemHeight + 1;
                }
            }
            // One pixel or less counts as aligned and ends the scroll; otherwise a JUSTIFY
            // animation runs, and this method runs again when it finishes.
            if (Math.abs(offset) > 1) {
                scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
                setNextMessage(MESSAGE_JUSTIFY);
            } else {
                stopScrolling();
            }
        }
    }

    /**
     * Gets wheel item height
     *
     * @return the item height
     */
    final int getItemHeight() {
        if (itemHeightCache != 0) {
            return itemHeightCache;
        }

        if (itemLayout != null && itemLayout.getLineCount() > 2) {
            itemHeightCache = itemLayout.getLineTop(2) - itemLayout.getLineTop(1);
            return itemHeightCache;
        }

        return getHeight() / visibleItems;
    }

    /**
     * Gets max element length in the items
     *
     * @return the max length
     */
    private int getMaxTextLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }

        // A positive adapter length wins. Otherwise the longest text among rows currentItem -
        // visibleItems/2 through currentItem + visibleItems - 1 is used, clamped to the items:
        // currentItem 0 with five rows scans 0 to 4.
        int adapterLength = adapter.getMaxLength();
        if (adapterLength > 0) {
            return adapterLength;
        }
        //计算显示在当前页面所有条目中，找出最长的那条
        String maxText = null;
        int addItems = visibleItems / 2;
        for (int i = Math.max(currentItem - addItems, 0);
             i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) {
            String text = adapter.getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length())) {
                maxText = text;
            }
        }

        return maxText != null ? maxText.length() : 0;
    }

    /**
     * Set lasting messages
     */
    final void startScrolling() {
        // Listeners hear only the change from idle to scrolling.
        if (!scrolling) {
            scrolling = true;
            notifyScrollingStarted();
        }
    }

    /**
     * Set next message to queue. Clears queue before.
     * 消除正在执行的回滚事件，转而执行新的next事件。
     * @param message the message to set
     */
    final void setNextMessage(int message) {
        cancelMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Gest item text
     *
     * @param item the item index
     * @return the item or null
     */
    public String getItemText(int item) {
        // Out-of-range indices give null unless the wheel is cyclic, which wraps them: 10 items
        // map -3 to 7 and 12 to 2. An empty or missing adapter gives null.
        if (adapter != null && adapter.getItemsCount() != 0
                && (item >= 0 && item < adapter.getItemsCount() || cyclic)) {
            int count = adapter.getItemsCount();
            // circulatory queue
            while (item < 0) {
                item = count + item;
            }
            int itemStrPos = item % count;
            return adapter.getItem(itemStrPos);
        }
        return null;
    }

    /**
     * Notifies listeners about starting scrolling
     */
    protected void notifyScrollingStarted() {
        for (OnWheelScrollListener listener : scrollListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * Notifies listeners about ending scrolling
     */
    protected void notifyScrollingFinished() {
        for (OnWheelScrollListener listener : scrollListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * Notifies listeners about changing item
     */
    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangeListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Sets the current item. Does nothing when index is wrong.
     *
     * @param item     the item index
     * @param animated the animation flag
     */
    public void selectItem(int item, boolean animated) {
        // Quietly ignores calls when there are no items, and out-of-range indices on non-cyclic
        // wheels; cyclic wheels wrap, so -1 with 4 items selects 3.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return; // throw?
        }
        if (item < 0 || item >= adapter.getItemsCount()) {
            if (cyclic) {
                while (item < 0) {
                    item += adapter.getItemsCount();
                }
                item %= adapter.getItemsCount();
            } else {
                return; // throw?
            }
        }
        if (item != currentItem) {
            // Animated selection only starts a scroll; the item change and listener calls come
            // later from doScroll as rows are crossed. Direct selection updates and notifies at
            // once.
            if (animated) {
                // 滚动 item - currentItem 个条目
                int itemc = item - currentItem;

                scrollToItem(itemc,SCROLLING_DURATION);
            } else {
                // 将前后层layout清空，将scrolloffSet设为0
                clearLayouts();
                // 更新当前条目的index
                int old = currentItem;
                currentItem = item;

                notifyChangingListeners(old, currentItem);

                invalidate();
            }
        }
    }

    /**
     * Adds wheel changing listener
     *
     * @param listener the listener
     */
    public void addChangingListener(OnWheelChangeListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Scroll the wheel
     *
     * @param itemDelta 要滚动的条目数
     * @param duration  滚动时长
     */
    public void scrollToItem(int itemDelta, int duration) {
        // The Scroller runs from the current shift to itemDelta rows, and the handler negates each
        // step, so a positive delta advances the item. Shift 0, delta 2 and height 40 move the
        // scroller from 0 to 80 and pass two rows forward.
        scroller.forceFinished(true);

        lastScrollOffset = scrollOffset;
        int distance = itemDelta * getItemHeight();

        scroller.startScroll(0, lastScrollOffset, 0, distance - lastScrollOffset, duration);
        setNextMessage(MESSAGE_SCROLL);

        startScrolling();

    }

    /**
     * Stops scrolling.停止滚动
     */
    void stopScrolling() {
        // Layouts are cleared even when not scrolling, so the next draw rebuilds them in idle form
        // with the centre line blank.
        if (scrolling) {
            scrolling = false;
            notifyScrollingFinished();
        }
        clearLayouts();
        invalidate();
    }

    /**
     * Initializes listeners
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Touching a moving wheel halts it where it is; the following drag or finger-up then
            // moves or snaps it.
            if (scrolling) {
                scroller.forceFinished(true);
                cancelMessages();
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            // Marks scrolling started and moves the wheel with the finger.
            startScrolling();
            // GestureDetector reports the distance from the last point to the current one, so the
            // sign is flipped to make downward finger movement a positive shift.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            lastScrollOffset = scrollOffset;
            // The handler negates scroller steps, so the velocity is negated to move with the finger.
            int velocity = (int) -velocityY;
            // Bounds the fling to three times a sixth of the speed either side of zero: velocityY
            // 1200 gives limits of -600 and 600.
            int distance = Math.abs(velocity / 6);
            scroller.fling(0, lastScrollOffset, 0, velocity, 0, 0, -distance * 3, distance * 3);
            setNextMessage(MESSAGE_SCROLL);
            return true;
        }
    };

    {
        // create handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each message advances the Scroller one step and sends the change in Y to
                // doScroll. The handler is created in an instance initializer, so it exists before
                // any constructor body runs and is bound to the constructing thread's looper.
                scroller.computeScrollOffset();
                int currentY = scroller.getCurrY();
                int delta = lastScrollOffset - currentY;
                lastScrollOffset = currentY;
                if (delta != 0) {
                    doScroll(delta);
                }

                // scroll is over
                // readjust position
                if (Math.abs(currentY - scroller.getFinalY()) < 1) {
                    // Within a pixel of the end, the scroller is stopped so that the loop below
                    // ends.
                    currentY = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // 滚动未完成之前，一直发消息；完成后对齐位置
                if (!scroller.isFinished()) {
                    handler.sendEmptyMessage(msg.what);
                } else if ((msg.what == MESSAGE_SCROLL) && scrolling) {
                    // A finished fling or scroll hands over to finishScrolling, which starts the
                    // JUSTIFY snap; after a finished snap it is called again and stops once at
                    // most one pixel of shift remains.
                    finishScrolling();
                } else if (msg.what == MESSAGE_JUSTIFY) {
                    if (scrolling) {
                        finishScrolling();
                    }

                }
            }
        };
    }

    /**
     * Gets wheel adapter
     *
     * @return the adapter
     */
    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets wheel adapter
     *
     * @param adapter the new wheel adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        // currentItem is kept; only the layouts and the shift are reset.
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }

    /**
     * Set the interpolator for scroller
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // Discarding the old scroller stops any running animation.
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Gets count of visible items
     *
     * @return the count of visible items
     */
    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Sets count of visible items
     *
     * @param count the new count
     */
    public void setVisibleItems(int count) {
        // Only redraws; the layouts and cached item height built for the old count stay until they
        // are cleared.
        visibleItems = count;
        invalidate();
    }

    /**
     * Gets count of items
     *
     * @return the count of wheel items
     */
    public int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * 设置标签文字
     */
    public void setLabel(String newLabel) {
        // labelLayout is dropped so that createLayouts rebuilds it; labelWidth stays as it was
        // last measured.
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    /**
     * 获取当前条目index
     *
     * @return the current item
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 获取当前条目的内容
     */
    public String getCurrentItemValue() {
        return getItemText(getCurrentItem());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no layouts, a wheel that was never measured is sized to its current width as
        // EXACTLY; otherwise the layouts are rebuilt at the last widths.
        if (itemLayout == null) {
            if (itemsWidth == 0) {
                calculateDesiredWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                createLayouts(itemsWidth, labelWidth);
            }
        }

        if (itemsWidth > 0) {
            canvas.save();
            // The text is moved 10 px right and up by itemPadding; the centre band and shadows are
            // drawn over it afterwards.
            canvas.translate(10, -itemPadding);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }
        drawCenterDrawable(canvas);

        // Draw shadows 画阴影类
        drawShadows(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widhtSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Also builds the layouts, which getDesiredHeight needs in order to return anything but 0.
        int width = calculateDesiredWidth(widhtSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight(itemLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getAdapter() != null) {
            // Every event is consumed. A finger-up the detector did not handle ends a drag and
            // snaps the wheel; after a fling, the handler does the snap.
            if (!gestureDetector.onTouchEvent(event)
                    && event.getAction() == MotionEvent.ACTION_UP) {
                finishScrolling();
                return true;
            } else {
                return true;
            }
        }

        return true;
    }

    /**
     * Sets the current item w/o animation. Does nothing when index is wrong.
     *
     */
    public void setCurrentItem(int index) {
        selectItem(index, false);
    }

    /**
     * Sets the cyclic flag for wheel.
     */
    public void setCyclic(boolean isCyclic) {
        // Clearing the layouts lets the next draw pick up wrapped or unwrapped text.
        cyclic = isCyclic;

        invalidate();
        clearLayouts();
    }
}
