/*
 * Shows the detail of one past parking-gate payment. onCreateView inflates the layout and binds
 * the annotated TextViews through ViewUtils.inject. It then decodes the JSON string stored under
 * the argument key result into a ParkingPaymentRecord and copies its fields into the views.
 * onPause and onResume forward the lifecycle to StatService.
 */
package net.brilator.smartcommunity.ui.card.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import net.brilator.smartcommunity.model.ParkingPaymentRecord;

/*-
 * 
 * 车辆道闸历史缴费记录
 * 
 */
public class ParkingPayRecordFragment extends BaseFragment {

	private static final long serialVersionUID = -1355417331337237603L;

	@ViewInject(R.id.tv_order_number)
	TextView mTextOrderNum;
	@ViewInject(R.id.tv_amount)
	TextView mTextAmount;
	@ViewInject(R.id.tv_car_number)
	TextView mTextCarNumber;
	@ViewInject(R.id.tv_create_date)
	TextView mTextDate;
	@ViewInject(R.id.tv_unit)
    TextView mTextUnit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_parking_pay_record_detail, container,
				false);
		// Injection must run before any field is used; until then every TextView field is null.
		ViewUtils.inject(this, view);
		// get result
		Bundle bun = getArguments();
		// Without arguments, or when decoding yields null, the layout is returned with its text
		// views unfilled.
		if (bun != null) {
			ParkingPaymentRecord payDetail = JsonUtils.fromJson(bun
					.getString("result"), ParkingPaymentRecord.class);
			if (payDetail != null) {
				mTextOrderNum.setText(payDetail.transactionId);
				// Fee number and unit are joined with no separator and empty parts are skipped;
				// e.g. 3 and months give 3months, and two empty values give an empty label.
				StringBuilder builder = new StringBuilder();
				builder.append(!TextUtils.isEmpty(payDetail.feeNumber) ? payDetail.feeNumber : "");
				builder.append(!TextUtils.isEmpty(payDetail.feeUnit) ? payDetail.feeUnit : "");
				mTextUnit.setText(builder.toString());
				// The amount goes through pay_money_format rather than being shown as the raw
				// totalFee.
				mTextAmount.setText(getString(R.string.pay_money_format, payDetail.totalFee));
				mTextDate.setText(payDetail.createDate);
				mTextCarNumber.setText(payDetail.plateNumber);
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
