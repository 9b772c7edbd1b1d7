/*
 * Fills adapter_payment_record_list rows for temporary parking payment records. It hands helper
 * the same title string for every row, then the payment method, formatted amount, creation date
 * and plate number of each record.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;

import java.util.ArrayList;

import com.a.a.b;
import com.a.a.i;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ParkingTemporaryRecordInfo;

public class ParkingTemporaryRecordAdapter extends i<ParkingTemporaryRecordInfo>
{
	private String title;

	public ParkingTemporaryRecordAdapter(Context context, ArrayList<ParkingTemporaryRecordInfo> data)
	{
		super(context, R.layout.adapter_payment_record_list, data);
		// Read once here because the title is the same for every row.
		title = context.getString(R.string.home_temporary_card);
	}

	@Override
	protected void a(b helper, ParkingTemporaryRecordInfo item)
	{
		helper.a(R.id.tv_title, title);
		helper.a(R.id.tv_type, item.payment_method);
		// The amount is formatted through the pay_money_format string resource before it is shown.
		helper.a(R.id.tv_money, d.getString(R.string.pay_money_format, item.pay_amount));
		helper.a(R.id.tv_date, item.create_date);
		helper.a(R.id.tv_detail, item.plate_number);
	}
}
