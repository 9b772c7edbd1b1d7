/*
 * When one of the amount radio buttons rdb_one to rdb_four is checked, the matching entry of
 * amountOptions (index 0 to 3) is copied into amountInput.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.widget.RadioGroup;

import net.brilator.smartcommunity.R;

/**
 * 缴费界面金额选择发生变化时的监听类
 */
class MoneyPayCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TenementMoneyPayActivity activity;

    MoneyPayCheckedListener(TenementMoneyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The method starts from the typed text, so an unmatched checkedId, such as -1 when the
        // group is cleared, writes the same text back.
        String amount = activity.amountInput.getText().toString();
        switch (checkedId) {
            case R.id.rdb_one:
                amount = activity.amountOptions[0];
                break;
            case R.id.rdb_two:
                amount = activity.amountOptions[1];
                break;
            case R.id.rdb_three:
                amount = activity.amountOptions[2];
                break;
            case R.id.rdb_four:
                amount = activity.amountOptions[3];
                break;
        }
        activity.amountInput.setText(amount);
        // The cursor moves to the end of the new text. For example, after 50 it sits at index 2.
        activity.amountInput.setSelection(activity.amountInput.getText().length());
    }
}
