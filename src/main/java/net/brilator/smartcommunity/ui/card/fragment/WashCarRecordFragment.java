/*
 * Shows the detail of one car-wash order payment. onCreateView keeps the host activity and binds
 * the TextViews with ViewUtils.inject. It decodes the argument string under key result into a
 * MerchantOrder and fills in order number, price, service explanation and address. It also builds
 * a booking-time range from the contract times. Pauses and resumes are reported to StatService.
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
import net.brilator.smartcommunity.model.MerchantOrder;

/*-
 * 
 * 洗车订单缴费记录
 * 
 */
public class WashCarRecordFragment extends BaseFragment {

	private static final long serialVersionUID = 7500547077264821301L;
	@ViewInject(R.id.tv_order_number)
	TextView mTextOrderNum;
	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;
	@ViewInject(R.id.tv_car_wash_address)
	TextView mTextCarLocation;
	@ViewInject(R.id.tv_car_num)
	TextView mTextCarNumber;
	@ViewInject(R.id.tv_car_subscribe_time)
	TextView mTextSubscribeTime;
	Activity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mActivity = getActivity();

		View view = inflater.inflate(R.layout.fragment_washcar_record_detail,
				container, false);
		ViewUtils.inject(this, view);
		// get result from arguments
		Bundle bun = getArguments();
		// Missing arguments or a null decode leave every text view as inflated.
		if (bun != null) {
			MerchantOrder caOrder = JsonUtils.fromJson(bun
					.getString("result"), MerchantOrder.class);
			if (caOrder != null) {
				mTextOrderNum.setText(caOrder.orderNum);
				// String.valueOf turns itemPrice into text with no currency formatting, unlike
				// fragments that use pay_money_format.
				mTextAmount.setText(String.valueOf(caOrder.itemPrice));
				mTextCarNumber.setText(caOrder.serviceExplain);
				mTextCarLocation.setText(caOrder.serviceAddress);

				// Each time is split on spaces, with element 0 as the date and element 1 as the
				// time; a begin of "D T1" and an end of "D T2" become "D T1-T2", so only the begin
				// date is shown.
				String[] startDate = caOrder.contractTimeBegin.split(" ");
				String[] endDate = caOrder.contractTimeEnd.split(" ");
				// When either split array is empty the subscribe-time text is left unset.
				if (CollectionUtils.isNotEmpty(startDate)
						&& CollectionUtils.isNotEmpty(endDate)) {
					mTextSubscribeTime.setText(startDate[0] + " " + startDate[1]
							+ "-" + endDate[1]);
				}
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
