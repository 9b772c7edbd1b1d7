/*
 * Bitmap helpers for scaling, rotating a drawable, snapshotting a view, shrinking an image file
 * into a JPEG and drawing text as a QR code. compress first reads only the image bounds to pick a
 * power-of-two sample size, then decodes once at that size, writes the JPEG and recycles the
 * bitmap. createQRCode turns ZXing's bit matrix into black and white pixels.
 */
package com.brinelin.library.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

public class BitmapScaler {
	private static final int MAX_SIZE = 1280;

	public static Bitmap scale(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Drawable rotate(Drawable drawable, float degrees) {
		// Renders the drawable at its intrinsic size; a drawable with no intrinsic size reports
		// -1, and createBitmap then throws. setBounds below overwrites the bounds of the caller's
		// drawable.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The rotated bitmap is the bounding box of the turned image, so 90 degrees turns 100x50
		// into 50x100.
		return new BitmapDrawable(null,
				Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	public static Bitmap captureView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Writes the image at srcPath, shrunk to at most 1280 pixels a side, as a JPEG at destPath.
	 * Returns destPath, or an empty string when the image can't be read or written.
	 */
	public static String compress(String srcPath, String destPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Only outWidth and outHeight are filled here, with no pixels loaded. An unreadable file
		// leaves them at -1, so the loop stops at once and the decode below returns null.
		BitmapFactory.decodeFile(srcPath, options);
		int sample = 1;
		// Example: for 4000x3000 the loop tests 4000 > 1280, then 2000 > 1280, and stops at 1000,
		// so sample is 4 and the decoded bitmap is about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return "";
		}
		try {
			FileOutputStream out = new FileOutputStream(destPath);
			boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return written ? destPath : "";
		} catch (Exception e) {
			return "";
		} finally {
			// Runs on every path after a successful decode, including the returns, so the pixel
			// memory is freed once the file is written or has failed.
			bitmap.recycle();
		}
	}

	/** Null when the text is empty or can't be encoded */
	public static Bitmap createQRCode(String text, int width, int height) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(EncodeHintType.MARGIN, 1);
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			// The matrix is width by height, so pixel (x, y) goes to index y * width + x; with
			// width 200, (5, 2) lands at 405.
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
			return null;
		}
	}
}
