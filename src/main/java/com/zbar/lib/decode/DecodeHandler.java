package com.zbar.lib.decode;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zbar.lib.ZbarManager;
import com.zbar.lib.image.YuvImageSource;

import java.io.File;
import java.io.FileOutputStream;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.index.QrScanCodePayActivity;

/**
 * Runs on the decode thread's looper; quitting that looper ends the thread.
 */
final class DecodeHandler extends Handler {

	QrScanCodePayActivity activity= null;

	DecodeHandler(QrScanCodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case R.id.decode:
			decode2((byte[]) msg.obj, msg.arg1, msg.arg2);
			break;
		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Rotates the preview frame by 90 degrees and decodes it within the crop
	 * rectangle of the activity; the result or a failure is sent to the
	 * activity's capture handler.
	 * 
	 * @param data The YUV preview frame.
	 * 
	 * @param width The width of the preview frame.
	 * 
	 * @param height The height of the preview frame.
	 */
	private void decode2(byte[] data, int width, int height) {
		// Rotates clockwise by 90 degrees. With width 4 and height 3, pixel (x=0, y=0) lands at
		// index 0*3+3-0-1 = 2. Only the first width*height bytes are moved.
		byte[] rotatedData = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int tmp = width; // the rotated frame has width and height swapped
		width = height;
		height = tmp;

		// The crop rectangle from the activity is in the coordinates of the rotated frame.
		String barcode=new ZbarManager().decode(rotatedData, width, height, true, activity.getCropLeft(), activity.getCropTop(), activity.getCropWidth(),activity.getCropHeight());
		if (barcode != null) {

			if (activity.isCropped()) {

				// The cropped region is rendered to a bitmap and written as JPEG only when the
				// activity has set its crop rectangle.
				YuvImageSource source = new YuvImageSource(rotatedData, width, height, 
						activity.getCropLeft(), activity.getCropTop(), activity.getCropWidth(),activity.getCropHeight(), false);

				int[] pix = source.getPixels();
				Bitmap bitmap = Bitmap.createBitmap(pix, 0, source.getWidth(),
						source.getWidth(), source.getHeight(),
						Bitmap.Config.ARGB_8888);
				try {
					String qrCodePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Qrcode/";
					
					File rootFile = new File(qrCodePath);
					if (!rootFile.exists()) {
						rootFile.mkdirs();
					}
					
					// Any earlier file is deleted first, so the directory holds only the latest
					// capture.
					File file = new File(qrCodePath+"Qrcode.jpg");
					if (file.exists()) {
						file.delete();
					}
					file.createNewFile();

					FileOutputStream out = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The capture handler may already be gone when the activity is closing; the result is
			// then dropped.
			if (activity.getCaptureHandler() != null) {
				Message message = new Message();
				message.obj = barcode;
				message.what = R.id.decode_succeeded;
				activity.getCaptureHandler().sendMessage(message);
			}
			return;

		}
		
		if (activity.getCaptureHandler() != null) {
			activity.getCaptureHandler().sendEmptyMessage(R.id.decode_failed);
		}
	}

}
