/*
 * Callback that copies each received string into the parking activity's plate number field,
 * replacing whatever text it held.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.callback.ValueCallback;

class ParkingPayTextCallback implements ValueCallback<String> {

    final ParkingPayActivity activity;

    ParkingPayTextCallback(ParkingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String val) {
        activity.plateNumberEdit.setText(val);
    }

}
