/*
 * Copies a preset amount into the recharge amount field when one of four radio buttons is chosen,
 * then moves the cursor to the end of the new text.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.widget.RadioGroup;

import net.brilator.smartcommunity.R;

class RechargeableAmountListener implements RadioGroup.OnCheckedChangeListener {
    final RechargeableActivity activity;

    RechargeableAmountListener(RechargeableActivity rechargeableActivity) {
        activity = rechargeableActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Starts from the typed text, so an unknown id writes back the same value. For example,
        // rdb_two writes amounts[1]; amounts needs at least four entries.
        String amount = activity.amountInput.getText().toString();
        switch (id) {
            case R.id.rdb_one:
                amount = activity.amounts[0];
                break;
            case R.id.rdb_two:
                amount = activity.amounts[1];
                break;
            case R.id.rdb_three:
                amount = activity.amounts[2];
                break;
            case R.id.rdb_four:
                amount = activity.amounts[3];
                break;
        }
        activity.amountInput.setText(amount);
        activity.amountInput.setSelection(activity.amountInput.getText()
                .length());
    }
}
