/*
 * Maps TemporaryPayActivity's checked radio button to paymentMethod: rdb_alipay 0, rdb_unionpay 1,
 * rdb_wechat 2 and rdb_rechargeableCard 3. Any other id leaves the value unchanged, and
 * TemporaryPayCallback switches on the result.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

class TemporaryPayTypeListener implements CheckedChangeListener {

    final TemporaryPayActivity activity;

    TemporaryPayTypeListener(TemporaryPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdb_alipay:
                activity.paymentMethod = 0;
                break;
            case R.id.rdb_unionpay:
                activity.paymentMethod = 1;
                break;
            case R.id.rdb_wechat:
                activity.paymentMethod = 2;
                break;
            case R.id.rdb_rechargeableCard:
                activity.paymentMethod = 3;
                break;
        }
    }


}
