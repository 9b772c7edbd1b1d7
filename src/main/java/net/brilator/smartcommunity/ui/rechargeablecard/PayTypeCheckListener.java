/*
 * Keeps ScanPayActivity.paymentType in step with the pay-type radio group. It turns each checked
 * button id into the numeric code that the pay button's switch reads.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

class PayTypeCheckListener implements CheckedChangeListener {
    final ScanPayActivity activity;

    PayTypeCheckListener(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup parentGroup, int checkedId) {
        // The codes follow the comment on ScanPayActivity.paymentType; an id outside these five
        // leaves paymentType unchanged.
        switch (checkedId) {
        case R.id.rdb_rechargeableCard:
            activity.paymentType = 3;
            break;
        case R.id.rdb_alipay:
            activity.paymentType = 0;
            break;
        case R.id.rdb_unionpay:
            activity.paymentType = 1;
            break;
        case R.id.rdb_wechat:
            activity.paymentType = 2;
            break;
        case R.id.rdb_vip:
            activity.paymentType = 4;
            break;
        }
    }
}
