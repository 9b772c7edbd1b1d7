/*
 * Listens to the payment-method radio group on PropertyPayFragment. Selecting the Alipay, WeChat
 * or UnionPay button shows a toast naming that method, and any other id is ignored. It only
 * reports the choice and stores nothing.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

class PayTypeChangeListener implements CheckedChangeListener {

    final PropertyPayFragment fragment;
    PayTypeChangeListener(PropertyPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int id) {
        // Matches on the checked button's resource id, so a button with a different id falls
        // through to the default case.
        switch (id) {
            case R.id.rdb_alipay:
                ActivityHelper.showToast(fragment.mPayCostActivity, "AliPay");
                break;
            case R.id.rdb_wechat:
                ActivityHelper.showToast(fragment.mPayCostActivity, "WeChat");
                break;
            case R.id.rdb_unionpay:
                ActivityHelper.showToast(fragment.mPayCostActivity, "UnionPay");
                break;
            default:
                break;
        }
    }
}
