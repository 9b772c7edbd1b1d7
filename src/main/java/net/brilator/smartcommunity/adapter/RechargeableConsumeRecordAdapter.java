/*
 * Binds each consume record row by passing its name, description, creation date and real fee to
 * the holder, each with its row view id.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ConsumeRecord;

public class RechargeableConsumeRecordAdapter extends com.a.a.i<ConsumeRecord> {
	public RechargeableConsumeRecordAdapter(Context context, List<ConsumeRecord> objects) {
		super(context, R.layout.adapter_consume_record, objects);
	}

	@Override
	protected void a(com.a.a.b holder, ConsumeRecord record) {
        holder.a(R.id.tv_type, record.consumeName);
        holder.a(R.id.tv_desc, record.consumePro);
		holder.a(R.id.tv_date, record.createDate);
		// realFee goes through String.valueOf before being passed on, unlike the other fields.
		holder.a(R.id.tv_amount, String.valueOf(record.realFee));
	}
}
