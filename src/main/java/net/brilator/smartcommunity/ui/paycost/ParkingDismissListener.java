/*
 * Resets ParkingPayActivity's chooser icon to the down_small drawable whenever the plate popup
 * window is dismissed, so the icon matches the closed state.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.widget.PopupWindow;

import net.brilator.smartcommunity.R;

class ParkingDismissListener implements PopupWindow.OnDismissListener {

    final ParkingPayActivity activity;

    ParkingDismissListener(ParkingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.chooseIcon.setImageResource(R.drawable.down_small);
    }

}
