/*
 * Callback for the complaint-type popup. Each bindItem call copies the given ComplainType's type
 * into activity.complainType and shows it in typeText, and submitComplain sends that value as the
 * type parameter.
 */
package net.brilator.smartcommunity.ui.complain;

import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

import net.brilator.smartcommunity.model.ComplainType;

class ComplainTypeSelector extends ItemViewCallback<ComplainType> {
    final ComplainActivity activity;

    ComplainTypeSelector(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void bindItem(View view, int position, ComplainType complainInfo) {
        activity.complainType = complainInfo.type;
        activity.typeText.setText(activity.complainType);
    }
}
