/*
 * Vets and records tab switches for MainActivity. onTabChanging returns false to block a switch
 * and true to allow it: tab 1 is blocked with a toast when homeFragment exists and
 * MyApplication.isFlagTwo() is true; tab 2 also launches QrScanCodePayActivity; tabs 3 and 4 open
 * login for a logged-out user but still return true. onTabChanged stores the new position in
 * currentTab, which MainActivity uses to route results and title changes.
 */
package net.brilator.smartcommunity.ui;

import android.widget.RadioGroup;

import com.brinelin.library.adapter.OnTabChangeListener;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.index.QrScanCodePayActivity;

class TabChangeListener implements OnTabChangeListener {

    final MainActivity activity;

    TabChangeListener(MainActivity act) {
        activity = act;
    }

    @Override
    public boolean onTabChanging(RadioGroup group, int checkedId, int position) {
        if (position == 1 && activity.homeFragment != null) {
            if (MyApplication.isFlagTwo()) {
                activity.showToastRes(R.string.account_temporary_tips);
                return false;
            }
        } else if (position == 2) {
            ActivityHelper.startActivity(activity, QrScanCodePayActivity.class, 345);
        } else if (position == 3) {
            if (!MyApplication.isLoggedIn()) {
                activity.gotoLogin();
            }
        } else if (position == 4) {
            if (!MyApplication.isLoggedIn()) {
                activity.gotoLogin();
            }
        }
        return true;
    }

    @Override
    public void onTabChanged(RadioGroup group, int checkedId, int position) {
        activity.currentTab = position;
    }

}
