/*
 * Handles a tap on a row of the plate list by copying that Car's plate number into
 * ParkingPayActivity's input field and then hiding the plate popup.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.Car;

class ParkingPlateItemClickListener implements AdapterView.OnItemClickListener {

    final ParkingPayActivity activity;

    ParkingPlateItemClickListener(ParkingPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no adapter yet, no list was loaded, so the tap does nothing and the popup stays as
        // it is.
        if (activity.carAdapter != null) {
            Car car = activity.carAdapter.getItem(position);
            if (car != null) {
                activity.plateNumberEdit.setText(car.plateNumber);
            }
            // 隐藏车牌列表
            activity.hideCarPopup();
        }
    }

}
