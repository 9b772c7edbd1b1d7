/*
 * Receives the text chosen in AddCarActivity's date picker, dismisses the picker if one is open,
 * and writes the text into the purchase-time field.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.callback.StringCallback;

/**
 * 获取时间
 */
class AddCarCallback implements StringCallback {

    /**
     * 外部类
     */
    final AddCarActivity activity;

    AddCarCallback(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(String text) {
        if (activity.datePicker != null) {
            activity.datePicker.dismiss();
        }

        activity.buyTimeEdit.setText(text);
    }
}
