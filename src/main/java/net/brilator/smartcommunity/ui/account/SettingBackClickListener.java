/*
 * Back button handler for the settings screen; it clears the current session through MyApplication
 * before doing the normal back navigation.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import net.brilator.smartcommunity.control.MyApplication;

class SettingBackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingBackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication.clearCurrentSession();
        activity.onBackPressed();
    }
}
