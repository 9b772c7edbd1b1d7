/*
 * Shows the detail of one merchant order payment. onCreateView binds the TextViews with
 * ViewUtils.inject and decodes the argument string under key result into ShoppDetailInfo. It fills
 * in order number, price, service address, customer and merchant names, and builds a booking-time
 * range from the contract begin and end times. Pauses and resumes are reported to StatService.
 */
package net.brilator.smartcommunity.ui.card.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.ui.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.ShoppDetailInfo;

/*-
 * 
 * 商户订单缴费记录
 * 
 */
public class ShoppPayRecordFragment extends BaseFragment {

	private static final long serialVersionUID = 5536126210942353720L;

	@ViewInject(R.id.tv_order_number)
	TextView mTextOrderNum;
	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;
	@ViewInject(R.id.tv_car_wash_address)
	TextView mTextCarLocation;
	@ViewInject(R.id.tv_car_subscribe_time)
	TextView mTextSubscribeTime;
	@ViewInject(R.id.txt_name)
	TextView txt_name;
	@ViewInject(R.id.tv_shopp_name)
	TextView tv_shopp_name;

	Activity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shopp_pay_detail, container,
				false);
		ViewUtils.inject(this, view);

		// get result from arguments
		Bundle bun = getArguments();
		// Without arguments, or when decoding yields null, every text view stays as inflated.
		if (bun != null) {
			ShoppDetailInfo detailInfo = JsonUtils.fromJson(bun
					.getString("result"), ShoppDetailInfo.class);
			if (detailInfo != null) {
				mTextOrderNum.setText(detailInfo.orderNum);
				// The price is shown exactly as stored, without the pay_money_format formatting
				// used by the other payment fragments.
				mTextAmount.setText(detailInfo.itemPrice);
				mTextCarLocation.setText(detailInfo.serviceAddress);

				// Each time is split on spaces, with element 0 as the date and element 1 as the
				// time; a begin of "D T1" and an end of "D T2" become "D T1-T2", so the end's date
				// part is dropped.
				String[] startDate = detailInfo.contractTimeBegin.split(" ");
				String[] endDate = detailInfo.contractTimeEnd.split(" ");
				// When either split array is empty the subscribe-time text is left unset.
				if (CollectionUtils.isNotEmpty(startDate)
						&& CollectionUtils.isNotEmpty(endDate)) {
					mTextSubscribeTime.setText(startDate[0] + " " + startDate[1]
							+ "-" + endDate[1]);
				}
				txt_name.setText(detailInfo.customerName);
				tv_shopp_name.setText(detailInfo.merchantName);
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
