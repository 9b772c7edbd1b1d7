/*
 * Shares the visitor QR code image. It closes the QR popup. If no saved file is known to exist, it
 * captures the popup content, saves it to qrcodeFilePath and shows that path in a toast. Then it
 * shares the file.
 */
package net.brilator.smartcommunity.ui.card;

import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.FileUtils;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;

class VisitorQrCodeClickListener implements View.OnClickListener {
	final VistorRecordDetailActivity activity;
	
	VisitorQrCodeClickListener(VistorRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.qrcodePopup != null) {
			activity.qrcodePopup.dismiss();
		}

		// fileExists skips the capture on later clicks. It is read back from disk after saving, so
		// if the save failed, the next click tries again.
		if (!activity.fileExists) {
			Bitmap bitmap = BitmapScaler.captureView(activity.popupContent);
			LogUtils.i(bitmap.toString() + "======>" + activity.qrcodeFilePath);
			FileUtils.saveBitmap(bitmap, activity.qrcodeFilePath);
			activity.fileExists = FileUtils.exists(activity.qrcodeFilePath);
			activity.showToast(activity.getString(R.string.lock_authorized_qrcode_path_tips, activity.qrcodeFilePath));
		}

		ActivityHelper.shareImage(activity, activity.qrcodeFilePath);
	}
}
