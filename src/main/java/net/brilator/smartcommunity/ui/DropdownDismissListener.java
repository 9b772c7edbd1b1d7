/*
 * Puts the down arrow back on the title whenever the dropdown popup closes, whether by a row tap,
 * a backdrop tap or dismissDropdown.
 */
package net.brilator.smartcommunity.ui;

import android.widget.PopupWindow;

class DropdownDismissListener implements PopupWindow.OnDismissListener {

    final BaseActivity activity;

    DropdownDismissListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onDismiss() {
        activity.titleView.setCompoundDrawables(null, null, activity.arrowDrawable, null);
    }
}
