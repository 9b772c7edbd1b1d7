/*
 * Wraps ZXing's PlanarYUVLuminanceSource, which reads only the Y plane inside the crop.
 */
package com.zbar.lib.image;

import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The crop rectangle of a YUV preview frame, rendered as grey ARGB pixels.
 */
public final class YuvImageSource {

	private final PlanarYUVLuminanceSource source;

	public YuvImageSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
			int width, int height, boolean reverseHorizontal) {
		source = new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, reverseHorizontal);
	}

	public int[] getPixels() {
		byte[] luminance = source.getMatrix();
		int[] pixels = new int[luminance.length];
		for (int i = 0; i < luminance.length; i++) {
			// Each byte is read unsigned and copied into red, green and blue with full alpha; e.g.
			// 0x80 gives 0xFF808080.
			pixels[i] = 0xFF000000 | (luminance[i] & 0xff) * 0x00010101;
		}
		return pixels;
	}

	public int getWidth() {
		return source.getWidth();
	}

	public int getHeight() {
		return source.getHeight();
	}
}
