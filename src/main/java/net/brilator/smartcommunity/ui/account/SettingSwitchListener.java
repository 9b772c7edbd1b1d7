/*
 * Passes each slide-switch state change on the settings screen to SettingActivity.setAutoUpdate,
 * along with the new checked value.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import com.brinelin.library.widget.SlideListener;

class SettingSwitchListener implements SlideListener {
    final SettingActivity activity;

    SettingSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View v, boolean checked) {
        activity.setAutoUpdate(checked);
    }
}
