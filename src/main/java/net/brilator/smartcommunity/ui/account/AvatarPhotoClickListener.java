/*
 * Handles the gallery button of the avatar popup. It asks the popup's activity to pick an image,
 * with cropOutputUri as the target, then closes the popup.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 相册
 */
class AvatarPhotoClickListener implements View.OnClickListener {

    /**
     * 所属对象
     */
    final AvatarPickerPopup popup;

    /**
     * activity
     */
    final PersonInformationActivity activity;

    AvatarPhotoClickListener(AvatarPickerPopup popup, PersonInformationActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popup.activity.pickImage(popup.activity.cropOutputUri);
        popup.dismiss();
    }
}
