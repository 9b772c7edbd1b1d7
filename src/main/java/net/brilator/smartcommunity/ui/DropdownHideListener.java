/*
 * Closes the dropdown popup when its translucent backdrop layout, outside the list, is tapped.
 */
package net.brilator.smartcommunity.ui;

import android.view.View;

class DropdownHideListener implements View.OnClickListener {

    final BaseActivity activity;

    DropdownHideListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDropdown();
    }

}
