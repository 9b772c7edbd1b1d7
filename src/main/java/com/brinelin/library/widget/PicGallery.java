/*
 * Extends the gallery so that a zoomed image is panned inside itself before the gallery moves on
 * to the next item. For each drag step, onScroll decides whether to pan the selected ZoomImageView
 * or pass the scroll to the gallery. It also records a pending arrow key once the drag has
 * travelled more than a quarter of the screen width. On release, onTouchEvent sends that key, then
 * calls flingX/flingY to close any gap between an oversized image's edges and the screen. Flings
 * are ignored, so changing pages depends on the pending key.
 */
package com.brinelin.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.brinelin.library.common.ScreenUtils;

@SuppressLint("ClickableViewAccessibility")
public class PicGallery extends EcoGallery {

	/** 屏幕大小 */
	private int screenWidth,screenHeight;

	private GestureDetector gestureDetector;
	
	public PicGallery(Context context) {
		super(context);
		initScreenSize(context);
	}

	public PicGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenSize(context);
		setOnTouchListener(new GalleryTouchListener(this));
	}

	public PicGallery(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
		initScreenSize(context);
	}
	
	/**
	 * 初始化屏幕大小
	 * @param context
	 */
	private void initScreenSize(Context context) {
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context);
	}

	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	/**
	 * A buffer that is reused on every scroll, so no array is allocated per event; current keeps
	 * the last ZoomImageView that was handled.
	 */
	float[] matrixValues = new float[9];
	ZoomImageView current;

	private float horizontalDistance(MotionEvent e1, MotionEvent e2) {
		return Math.abs(e2.getX() - e1.getX());
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returning false without calling super turns off the gallery's own fling handling.
		return false;
	}

	/**
	 * -1 means no key is pending. onScroll sets it, a pan or a cancel clears it, and it is reset
	 * after it is sent on release.
	 */
	int pendingKeyCode = -1;
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		View view = getSelectedView();
		if(view instanceof ZoomImageView){
			float horizontalDistance = horizontalDistance(e1, e2);
			// For example, on a 1080 px screen the threshold is 270, so a 300 px drag to the right
			// from the down point queues DPAD_LEFT.
			float thr_horizontalDistance = screenWidth/4f;
			if(isMovingRight(e1, e2) && horizontalDistance > thr_horizontalDistance){
				pendingKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			} else if(!isMovingRight(e1, e2) && horizontalDistance > thr_horizontalDistance){
				pendingKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			}

			current = (ZoomImageView) view;
			current.getImageMatrix().getValues(matrixValues);

			float height = current.getScale() * current.getImageHeight();
			float width = current.getScale() * current.getImageWidth();
			// Panning only applies when the scaled image is larger than the screen in at least one
			// dimension; otherwise the gallery scrolls as usual.
			if ((int)width > screenWidth || (int)height > screenHeight){
				float left = matrixValues[Matrix.MTRANS_X];
				float right = width + left;
				Rect r = new Rect();
				current.getGlobalVisibleRect(r);
				// 向左滑动,隐藏右边
				if (distanceX > 0) {
					// The gallery takes the scroll if the view is shifted right or the image's
					// right edge is already inside the screen. Otherwise the image pans and the
					// queued page change is dropped.
					if((r.left > 0 || right < screenWidth)){
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						current.panBy(-distanceX, -distanceY);
						pendingKeyCode = -1;
					}
					//点击拖动 向右滑动
				} else if (distanceX < 0) {
					// Mirrors the left-drag case: with left = -500 and width 2000, right is 1500,
					// so the image pans unless the view's right edge sits short of the screen
					// edge.
					if ((r.right < screenWidth || left > 0)){
						super.onScroll(e1, e2, distanceX, distanceY);
					} else {
						current.panBy(-distanceX, -distanceY);
						pendingKeyCode = -1;
					}
				}
			} else {
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		}else {
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The external detector sees each event before the gallery handles it.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		switch (ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_CANCEL:
			pendingKeyCode = -1;
			break;
		case MotionEvent.ACTION_UP:
			View view = getSelectedView();
			if(view instanceof ZoomImageView) {
				if(pendingKeyCode != -1) {
					// The queued direction is replayed as a key press with a null KeyEvent.
					onKeyDown(pendingKeyCode, null);
					pendingKeyCode = -1;
				}
				current = (ZoomImageView) view;
				float width = current.getScale()
						* current.getImageWidth();
				float height = current.getScale()
						* current.getImageHeight();
				if ((int) width > screenWidth
						|| (int) height > screenHeight) {
					float[] val = new float[9];
					current.getImageMatrix().getValues(val);
					float top = val[Matrix.MTRANS_Y];
					float bottom = height + top;
					// Example: height 2400, top -600 gives bottom 1800; on a 1920 px screen this
					// calls flingY(120) over 200 ms to close the gap at the bottom.
					if (top < 0 && bottom < screenHeight) {
						current.flingY(screenHeight - bottom, 200);
					}
					if (top > 0 && bottom > screenHeight) {
						current.flingY(-top, 200);
					}
					float left = val[Matrix.MTRANS_X];
					float right = width + left;
					// The horizontal check works the same way, using the left translation and the
					// scaled width.
					if (left < 0 && right < screenWidth) {
						current.flingX(screenWidth - right, 200);
					}
					if (left > 0 && right > screenWidth) {
						current.flingX(-left, 200);
					}
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	public void setDetector(GestureDetector detector) {
		gestureDetector = detector;
	}

}
