/*
 * Handles a tap on a card in the picker popup: it stores the chosen card on the fragment and then
 * starts that fragment's fee lookup.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.view.View;

import com.brinelin.library.callback.ItemViewCallback;

import net.brilator.smartcommunity.model.ParkingCardInfo;

class ParkingCardClickListener extends ItemViewCallback<ParkingCardInfo> {

    final ParkingCardDialogTask task;

    ParkingCardClickListener(ParkingCardDialogTask task) {
        this.task = task;
    }

    @Override
    public void bindItem(View view, int position, ParkingCardInfo item) {
        task.fragment.setParkingCard(item);
        task.fragment.getParkingFeeInfo();
    }
}
