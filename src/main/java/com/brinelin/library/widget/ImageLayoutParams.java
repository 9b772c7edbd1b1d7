package com.brinelin.library.widget;

import android.widget.Gallery;

/**
 * Layout params of an EcoGallery item.
 */
public class ImageLayoutParams extends Gallery.LayoutParams {
	public ImageLayoutParams(int width, int height) {
		super(width, height);
	}
}
