/*
 * Maps the checked radio button of PayTypeActivity to the numeric payMethod: rdb_alipay 0,
 * rdb_unionpay 1, rdb_wechat 2, rdb_rechargeableCard 3 and rdb_vip 4. Any other id leaves
 * payMethod at its earlier value.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

class PayTypeRadioListener implements CheckedChangeListener {

    final PayTypeActivity activity;

    PayTypeRadioListener(PayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdb_alipay:
                activity.payMethod = 0;
                break;
            case R.id.rdb_unionpay:
                activity.payMethod = 1;
                break;
            case R.id.rdb_wechat:
                activity.payMethod = 2;
                break;
            case R.id.rdb_rechargeableCard:
                activity.payMethod = 3;
                break;
            case R.id.rdb_vip:
                activity.payMethod = 4;
                break;
        }
    }

}
