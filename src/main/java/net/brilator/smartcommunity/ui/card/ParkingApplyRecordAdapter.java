/*
 * Binds each parking card application record into a list row: plate number, submission date,
 * community name and a status name looked up from examineState. A remark title and text appear
 * only when examineState is 2 and the remark is non-empty; otherwise both are hidden.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quick.adapter.QuickAdapter;
import com.quick.adapter.ViewHolder;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.ParkingApplyRecord;

class ParkingApplyRecordAdapter extends QuickAdapter<ParkingApplyRecord> {

	private final ParkingApplyRecordCallback callback;

	ParkingApplyRecordAdapter(final ParkingApplyRecordCallback callback, Context context, int layoutId, List records) {
		super(context, layoutId, records);
		this.callback = callback;
	}

	@Override
	protected void convert(ViewHolder holder, ParkingApplyRecord record) {
		holder.setText(R.id.tv_plateNumber, record.plateNumber);
		holder.setText(R.id.tv_submit_date, record.applyDate);
		holder.setText(R.id.tv_car_community, record.commName);
		holder.setText(R.id.tv_apply_status, JsonUtils.getModeName(record.examineState));

		TextView remarkView = (TextView) holder.getView(R.id.tv_remark);
		// Both branches set visibility explicitly because row views are reused through the
		// ViewHolder, so a row that once showed a remark would otherwise keep showing it for the
		// next record.
		if (2 == record.examineState && !TextUtils.isEmpty(record.remark)) {
			holder.setVisible(R.id.tv_remark_title, true);
			remarkView.setText(record.remark);
			remarkView.setVisibility(View.VISIBLE);
		} else {
			holder.setVisible(R.id.tv_remark_title, false);
			remarkView.setVisibility(View.GONE);
		}
	}
}
