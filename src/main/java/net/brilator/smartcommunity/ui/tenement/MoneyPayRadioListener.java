/*
 * Keeps the activity's paymentMethod in step with the chosen payment radio button, and
 * MoneyPayCallback reads that value when the order response arrives.
 */
package net.brilator.smartcommunity.ui.tenement;

import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

/**
 * 缴费接口使用支付方式改变时的监听类
 */
class MoneyPayRadioListener implements CheckedChangeListener {
    final TenementMoneyPayActivity activity;

    MoneyPayRadioListener(TenementMoneyPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
        // The codes are 0 Alipay, 1 UnionPay, 2 WeChat and 3 recharge card, and they must match
        // MoneyPayCallback's branches. Any other id keeps the previous value.
        switch (checkedId) {
            //支付宝
            case R.id.rdb_alipay:
                activity.paymentMethod = 0;
                break;
            //银联支付
            case R.id.rdb_unionpay:
                activity.paymentMethod = 1;
                break;
            //微信支付
            case R.id.rdb_wechat:
                activity.paymentMethod = 2;
                break;
            //充值卡支付
            case R.id.rdb_rechargeableCard:
                activity.paymentMethod = 3;
                break;
            default:
                break;
        }
    }
}
