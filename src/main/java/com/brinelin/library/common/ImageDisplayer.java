/*
 * super.display puts the rounded image on the view first, and only then is the wrapped view
 * animated, so the fade runs over the finished image. Images served from the memory or disk cache
 * skip the animation and appear at once.
 */
package com.brinelin.library.common;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Rounds the corners by cornerRadius pixels and fades in images loaded from the network.
 */
public class ImageDisplayer extends RoundedBitmapDisplayer {
	private final int durationMillis;

	public ImageDisplayer(int durationMillis, int cornerRadius) {
		super(cornerRadius);
		this.durationMillis = durationMillis;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		super.display(bitmap, imageAware, loadedFrom);
		if (loadedFrom == LoadedFrom.NETWORK) {
			FadeInBitmapDisplayer.animate(imageAware.getWrappedView(), durationMillis);
		}
	}
}
