/*
 * Handles the camera button of the avatar popup. It asks the popup's activity to capture an image
 * into its imageUri, then closes the popup.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 拍摄
 */
class AvatarCameraClickListener implements View.OnClickListener {

    /**
     * 所属对象
     */
    final AvatarPickerPopup popup;

    /**
     * activity
     */
    final PersonInformationActivity activity;

    AvatarCameraClickListener(AvatarPickerPopup popup, PersonInformationActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popup.activity.captureImage(popup.activity.imageUri);
        popup.dismiss();
    }
}
