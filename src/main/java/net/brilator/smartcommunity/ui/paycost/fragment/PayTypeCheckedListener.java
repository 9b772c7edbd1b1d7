/*
 * Maps the checked button of the fragment's pay-type group to mPayType, which onClick reads to
 * choose the payment path; any other id leaves the current value unchanged.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import com.brinelin.library.widget.CheckedChangeListener;
import com.brinelin.library.widget.CustomRadioGroup;

import net.brilator.smartcommunity.R;

/**
 * 车费支付方式选择监听器
 * 
 */
class PayTypeCheckedListener implements CheckedChangeListener {
	final ParkingCardPayFragment fragment;

	PayTypeCheckedListener(ParkingCardPayFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 *  0-支付宝支付，1-银联支付，2-微信支付，3-充值卡支付
	 */
	@Override
	public void onCheckedChanged(CustomRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rdb_alipay:
			fragment.mPayType = 0;
			break;
		case R.id.rdb_unionpay:
			fragment.mPayType = 1;
			break;
		case R.id.rdb_wechat:
			fragment.mPayType = 2;
			break;
		// Also reached when the fragment's privilege text is tapped, since that tap checks this
		// button.
		case R.id.rdb_rechargeableCard:
			fragment.mPayType = 3;
			break;

		default:
			break;
		}
	}

}
