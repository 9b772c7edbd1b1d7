package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.model.AppVersionBean;
import com.brinelin.library.ui.update.VersionCheckListener;

import net.brilator.smartcommunity.R;

class VersionCheckCallback implements VersionCheckListener {
    final SettingActivity activity;

    VersionCheckCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionChecked(AppVersionBean version, boolean isLatest) {
        // Only a latest result changes the label; otherwise the version text stays as it was.
        if (isLatest) {
            activity.versionText.setText(R.string.version_isNew);
        }
    }
}
