/*
 * Handles taps on the order screen's photo grid. It always hides the soft keyboard first, and only
 * a tap on the trailing add cell (index equal to the photo count) goes further. If external
 * storage is mounted, it opens the photo picker limited to the remaining slots; otherwise it shows
 * a short toast.
 */
package net.brilator.smartcommunity.ui.service;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.ui.photo.PhotoSelectorActivity;

class PhotoAddItemClickListener implements AdapterView.OnItemClickListener {
	final ServiceSubmitOrderActivity activity;

	PhotoAddItemClickListener(ServiceSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(activity.activity.getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		// With three photos the grid has no add cell, so this index cannot be tapped then.
		if (position == activity.photoPaths.size()) {
			String mountedState = "mounted";
			String storageState = Environment.getExternalStorageState();
			if (mountedState.equals(storageState)) {
				if (activity.photoPaths == null || activity.photoPaths.size() <= 0) {
					activity.maxPhotoCount = 3;
				} else {
					// Remaining slots out of three, e.g. one photo already attached gives a picker
					// limit of 2.
					activity.maxPhotoCount = 3 - activity.photoPaths.size();
				}

				// Request code 113 is the one onActivityResult handles by appending the picked
				// paths.
				ActivityHelper.startActivity(activity, PhotoSelectorActivity.class,
						"choiceMaxLimit", activity.maxPhotoCount,
						113);
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"sdcard已拔出，不能选择照片", 0).show();
			}
		}
	}
}
