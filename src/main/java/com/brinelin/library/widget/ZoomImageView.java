/*
 * Image view that draws a bitmap through a matrix built from two parts. baseMatrix fits the bitmap
 * inside the view on each layout, and suppMatrix holds the zoom and pan on top of it.
 * getImageViewMatrix combines the two, and every zoom or pan writes the result back with
 * setImageMatrix. zoomToPoint clamps the scale to the range set by fitBitmap and then recentres
 * the image. flingX and flingY post scroller runnables to the shared handler, which pan step by
 * step using lastScrollX and lastScrollY.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {
	private int imageWidth;
	private int imageHeight;
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Reused buffer for Matrix.getValues; index 0 is the x scale.
	 */
	private final float[] matrixValues = new float[9];
	protected Bitmap bitmap = null;
	protected Handler handler = new Handler();
	/**
	 * Set on each layout pass; -1 until the first one.
	 */
	int viewWidth = -1;
	int viewHeight = -1;
	float lastScrollY = 0.0F;
	float lastScrollX = 0.0F;
	float maxScale;
	float minScale;

	public ZoomImageView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	/**
	 * Resets matrix to a uniform scale that fits the whole bitmap and centres it, and sets
	 * minScale to that scale and maxScale to twice it. For example, a 2000×1000 bitmap in a
	 * 1000×1000 view gives scale 0.5 and offset (0, 250).
	 */
	private void fitBitmap(Bitmap bitmap, Matrix matrix) {
		float width = getWidth();
		float height = getHeight();

		float bitmapWidth = bitmap.getWidth();
		float bitmapHeight = bitmap.getHeight();

		matrix.reset();
		float scale = Math.min(width / bitmapWidth, height / bitmapHeight);
		minScale = scale;
		maxScale = (2.0F * scale);

		matrix.postScale(scale, scale);
		matrix.postTranslate((width - bitmapWidth * scale) / 2.0F,
				(height - bitmapHeight * scale) / 2.0F);
	}

	protected float getMatrixScale(Matrix matrix) {
		return getMatrixValue(matrix, 0);
	}

	protected float getMatrixValue(Matrix matrix, int index) {
		matrix.getValues(matrixValues);
		return matrixValues[index];
	}

	public void zoomToCenter(float scale) {
		zoomToPoint(scale, getWidth() / 2.0F, getHeight() / 2.0F);
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Clamps the target to [minScale, maxScale] and turns it into a ratio of the current scale,
	 * applied to suppMatrix about (x, y); e.g. current 0.5 and target 1.0 give ratio 2. The early
	 * return avoids dividing by a zero scale.
	 */
	protected void zoomToPoint(float scale, float x, float y) {
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}

		if (getScale() <= 0.0F) {
			return;
		}

		float f3 = scale / getScale();
		suppMatrix.postScale(f3, f3, x, y);
		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);
	}

	/**
	 * Maps the bitmap bounds through the current matrix and shifts the image on each chosen axis.
	 * An image smaller than the view is centred; a larger one is moved so no gap shows at either
	 * edge. For example, a 400-high image with top 10 in an 800-high view moves by (800 − 400) / 2
	 * − 10 = 190.
	 */
	protected void centerImage(boolean centerHorizontal, boolean centerVertical) {
		float dy = 0;
		float dx = 0;
		if ((this.bitmap != null)) {
			Matrix imageMatrix = getImageViewMatrix();
			RectF bounds = new RectF(0.0F, 0.0F, this.bitmap.getWidth(),
					this.bitmap.getHeight());

			imageMatrix.mapRect(bounds);
			float curHeight = bounds.height();
			float curWidth = bounds.width();

			if (centerVertical) {
				int height = getHeight();
				if (curHeight < height) {
					dy = (height - curHeight) / 2.0F - bounds.top;
				} else {
					if (bounds.top > 0.0F) {
						dy = -bounds.top;
					} else {
						if (bounds.bottom < height) {
							dy = getHeight() - bounds.bottom;
						}
					}
				}
			}

			if (centerHorizontal) {
				int width = getWidth();
				if (curWidth < width) {
					dx = (width - curWidth) / 2.0F - bounds.left;
				} else {
					if (bounds.left > 0.0F) {
						dx = -bounds.left;
					} else {
						if (bounds.right < width) {
							dx = width - bounds.right;
						}
					}
				}
			}

			panBy(dx, dy);
			setImageMatrix(getImageViewMatrix());
		}
	}

	protected void flingY(float distance, float duration) {
		// Speed is distance per millisecond, and lastScrollY is reset so the new scroller starts
		// from zero offset.
		lastScrollY = 0.0F;
		long time = System.currentTimeMillis();
		handler.post(new VerticalScroller(this, duration, time, distance
				/ duration));
	}

	protected void flingX(float distance, float duration) {
		lastScrollX = 0.0F;
		long time = System.currentTimeMillis();
		handler.post(new HorizontalScroller(this, duration, time, distance
				/ duration));
	}

	public int getImageHeight() {
		return this.imageHeight;
	}

	protected Matrix getImageViewMatrix() {
		this.displayMatrix.set(this.baseMatrix);
		this.displayMatrix.postConcat(this.suppMatrix);
		return this.displayMatrix;
	}

	public int getImageWidth() {
		return this.imageWidth;
	}

	public float getMaxZoom() {
		return this.maxScale;
	}

	public float getMiniZoom() {
		return this.minScale;
	}

	/**
	 * Overall scale relative to the bitmap: the fit scale times the zoom in suppMatrix, e.g. 0.5 ×
	 * 2 = 1.0.
	 */
	public float getScale() {
		return this.minScale * getMatrixScale(this.suppMatrix);
	}

	public float getScaleRate() {
		return getMatrixScale(this.suppMatrix);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first down event of key code 4 is tracked and consumed so that onKeyUp can act on
		// its release.
		if (keyCode == 4 && event.getRepeatCount() == 0) {
			event.startTracking();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On release of that tracked key, a zoomed-in image returns to the fit scale and the event
		// is consumed; at fit scale the event goes to the superclass.
		if (keyCode == 4 && event.isTracking() && !event.isCanceled()
				&& getScale() > this.minScale) {
			zoomToCenter(this.minScale);
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Each layout refits the base matrix to the new size while suppMatrix is kept, so zoom and
		// pan carry over.
		this.viewWidth = right - left;
		this.viewHeight = bottom - top;
		if (this.bitmap != null) {
			fitBitmap(this.bitmap, this.baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// The bitmap is kept for fitBitmap and centerImage, and its size is recorded.
		this.bitmap = bitmap;
		if (bitmap != null) {
			setImageHeight(bitmap.getHeight());
			setImageWidth(bitmap.getWidth());

			Drawable drawable = getDrawable();
			if (drawable != null)
				drawable.setDither(true);

		}
	}

	public void setImageHeight(int height) {
		this.imageHeight = height;
	}

	public void setImageWidth(int width) {
		this.imageWidth = width;
	}
}
