/*
 * Shows RechargeableRecord entries as rows with date, payment method and fee. The fee always has a
 * "+" prefix and is drawn in red; the red is resolved once in the constructor. For example,
 * totalFee 50 shows "+50".
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.RechargeableRecord;
import com.a.a.b;
import com.a.a.i;

public class RechargeRecordAdapter extends i<RechargeableRecord> {
	private int redColor;
	
	public RechargeRecordAdapter(Context context,
			List<RechargeableRecord> items) {
		super(context, R.layout.adapter_record_item, items);
		
		redColor = context.getResources().getColor(R.color.red_text);
	}

	@Override
	protected void a(b holder, RechargeableRecord item) {
		holder.a(R.id.tv_left, item.createDate);
		holder.a(R.id.tv_middle, item.paymentMethodStr);
		TextView incomeView = (TextView) holder.a(R.id.tv_right);
		incomeView.setText("+" + item.totalFee);
		incomeView.setTextColor(redColor);
	}

}
