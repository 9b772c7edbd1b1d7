/*
 * Shows the detail of one temporary parking-gate payment. onCreateView binds the TextViews with
 * ViewUtils.inject and decodes the JSON string under the argument key result into a VisitorOrder.
 * It then copies the order id, plate number, community name, formatted amount and first service
 * time into the views. Pauses and resumes are reported to StatService.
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
import net.brilator.smartcommunity.model.VisitorOrder;

/*-
 * 
 * 车辆道闸临时停车缴费记录
 * 
 */
public class TemporaryRecordFragment extends BaseFragment {


	private static final long serialVersionUID = 2760458659812347429L;
	
	@ViewInject(R.id.tv_order_number)
	TextView mTextOrderNum;
	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;
	@ViewInject(R.id.tv_car_number)
	TextView mTextCarNumber;
	@ViewInject(R.id.tv_community)
	TextView mTextCommunity;
	@ViewInject(R.id.tv_input_time)
	TextView mTextInputTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_temporary_record_detail, container,
				false);
		ViewUtils.inject(this, view);
		// get result
		Bundle bun = getArguments();
		// Without arguments, or when decoding yields null, the views keep their inflated content.
		if (bun != null) {
			VisitorOrder vo = JsonUtils.fromJson(bun
					.getString("result"), VisitorOrder.class);
			if (vo != null) {
				mTextOrderNum.setText(vo.orderId);
				mTextCarNumber.setText(vo.plateNumber);
				mTextCommunity.setText(vo.commName);
				// The amount goes through pay_money_format rather than being shown as the raw
				// totalFee.
				mTextAmount.setText(getString(R.string.pay_money_format, vo.totalFee));
				// The input-time view is filled from firstServiceTime as given, with no date
				// formatting.
				mTextInputTime.setText(vo.firstServiceTime);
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
