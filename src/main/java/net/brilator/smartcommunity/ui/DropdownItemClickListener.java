/*
 * Handles a tap on a dropdown row: closes the popup, makes that row's item the adapter's single
 * choice, then passes position and item to setTitleText so the title shows it and overrides such
 * as MainActivity's can react.
 */
package net.brilator.smartcommunity.ui;

import android.view.View;
import android.widget.AdapterView;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    final BaseActivity activity;

    DropdownItemClickListener(BaseActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dismissDropdown();
        activity.dropdownAdapter.setChoices(activity.dropdownAdapter.getItem(position));
        activity.setTitleText(position, activity.dropdownAdapter.getItem(position));
    }
}
