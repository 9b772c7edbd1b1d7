/*
 * Shows the detail of one QR-code payment. After ViewUtils.inject binds the TextViews, the JSON
 * string under the argument key result is decoded into QRMerchantInfo. Its pay id, amount, date
 * and user name are then copied into the views. Pauses and resumes are reported to StatService.
 */
package net.brilator.smartcommunity.ui.card.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.ui.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.QRMerchantInfo;

/*-
 * 
 * 二维码支付
 * 
 */
public class QRCodePayFragment extends BaseFragment {

	private static final long serialVersionUID = 2524011628392558043L;
	@ViewInject(R.id.tv_order_number)
	TextView mTextOrderNum;
	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;
	@ViewInject(R.id.tv_create_date)
	TextView mTextDate;
	@ViewInject(R.id.txt_name)
	TextView txt_name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_qrcode_pay_detail, container,
				false);
		ViewUtils.inject(this, view);
		// get arguments
		Bundle bun = getArguments();
		// Missing arguments or a null decode leave the views as inflated.
		if (bun != null) {
			QRMerchantInfo qrInfo = JsonUtils.fromJson(bun
					.getString("result"), QRMerchantInfo.class);
			if (qrInfo != null) {
				mTextOrderNum.setText(qrInfo.payId);
				// The amount is formatted through pay_money_format instead of being shown raw.
				mTextAmount.setText(getString(R.string.pay_money_format, qrInfo.totalFee));
				mTextDate.setText(qrInfo.createDateStr);
				txt_name.setText(qrInfo.userName);
			}
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
