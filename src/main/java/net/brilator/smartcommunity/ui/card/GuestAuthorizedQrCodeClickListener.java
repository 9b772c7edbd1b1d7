/*
 * Shares the guest authorization content as an image. It closes the result popup, captures the
 * content layout as a bitmap, saves the bitmap as qrcode.jpg under the storage folder qrcode/, and
 * then shares that file.
 */
package net.brilator.smartcommunity.ui.card;

import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.FileUtils;

class GuestAuthorizedQrCodeClickListener implements View.OnClickListener {
	final GuestAuthorizedActivity activity;
	
	GuestAuthorizedQrCodeClickListener(GuestAuthorizedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.resultPopup != null) {
			activity.resultPopup.dismiss();
		}

		Bitmap bitmap = BitmapScaler.captureView(activity.contentLayout);
		// Every click writes to the same path, and the path is kept in authCode.
		activity.authCode = FileUtils.getStoragePath("qrcode/");
		activity.authCode += "qrcode.jpg";
		FileUtils.saveBitmap(bitmap, activity.authCode);
		ActivityHelper.shareImage(activity, activity.authCode);
	}
}
