/*
 * Closes the phone popup opened by CommunityPhoneCallback; the isShowing check makes repeated
 * clicks do nothing.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;

class PhonePopupDismissListener implements View.OnClickListener {
    final CommunityPhoneCallback callback;

    PhonePopupDismissListener(CommunityPhoneCallback communityPhoneCallback) {
        callback = communityPhoneCallback;
    }

    @Override
    public void onClick(View v) {
        if (callback.fragment.popupWindow.isShowing()) {
            callback.fragment.popupWindow.dismiss();
        }
    }
}
