/*
 * Closes the avatar popup when its cancel button is pressed. The popup and activity references are
 * both kept, but only the popup is used.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

/**
 * 取消
 */
class AvatarCancelClickListener implements View.OnClickListener {

    /**
     * 所属对象
     */
    final AvatarPickerPopup popup;

    /**
     * activity
     */
    final PersonInformationActivity activity;

    AvatarCancelClickListener(AvatarPickerPopup popup, PersonInformationActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
