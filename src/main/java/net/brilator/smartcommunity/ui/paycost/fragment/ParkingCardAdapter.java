/*
 * Adapts the parking-card choice list for the popup that ParkingCardDialogTask builds. It keeps
 * the base adapter's data handling and changes only how each row is laid out.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.content.Context;
import android.view.Gravity;
import android.widget.CheckedTextView;

import java.util.List;

import net.brilator.smartcommunity.adapter.ParkingCardChoiceAdapter;
import net.brilator.smartcommunity.model.ParkingCardInfo;

class ParkingCardAdapter extends ParkingCardChoiceAdapter {
    final ParkingCardDialogTask task;

    ParkingCardAdapter(ParkingCardDialogTask task, Context context, List<ParkingCardInfo> items, ParkingCardInfo... attachels) {
        super(context, items, attachels);

        this.task = task;
    }

    @Override
    public CheckedTextView prepareItemView(CheckedTextView textView) {
        textView.setGravity(Gravity.CENTER_VERTICAL
                | Gravity.LEFT);
        return textView;
    }
}
