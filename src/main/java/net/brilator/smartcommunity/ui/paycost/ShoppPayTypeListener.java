/*
 * Maps the chosen radio button to ShoppPayActivity.payMethod. Alipay, unionpay and wechat use the
 * same codes 0, 1 and 2 as the recharge screen, and the rechargeable-card and vip options add 3
 * and 4. An id outside these five leaves payMethod unchanged.
 */
package net.brilator.smartcommunity.ui.paycost;

import com.brinelin.library.widget.CustomRadioGroup;
import com.brinelin.library.widget.CheckedChangeListener;

import net.brilator.smartcommunity.R;

class ShoppPayTypeListener implements CheckedChangeListener {
    final ShoppPayActivity activity;

    ShoppPayTypeListener(ShoppPayActivity shoppPayActivity) {
        activity = shoppPayActivity;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup customRadioGroup, int i) {
        switch (i) {
            case R.id.rdb_rechargeableCard:
                activity.payMethod = 3;
                break;
            case R.id.rdb_alipay:
                activity.payMethod = 0;
                break;
            case R.id.rdb_wechat:
                activity.payMethod = 2;
                break;
            case R.id.rdb_unionpay:
                activity.payMethod = 1;
                break;
            case R.id.rdb_vip:
                activity.payMethod = 4;
                break;
        }
    }
}
