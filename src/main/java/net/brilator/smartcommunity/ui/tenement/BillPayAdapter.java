/*
 * Turns a tap on a bill's pay action into opening the bill payment screen from the owning bill
 * activity.
 */
package net.brilator.smartcommunity.ui.tenement;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.adapter.TenementBillAdapter;
import net.brilator.smartcommunity.model.TenementBillInfo;

class BillPayAdapter extends TenementBillAdapter {

	final TenementBillActivity billActivity;
	
	BillPayAdapter(TenementBillActivity activity, Context context, List<TenementBillInfo> datas) {
		super(context, datas);
		billActivity = activity;
	}

	@Override
	public void onPayClick(TenementBillInfo info) {
		// The bill travels under "tenementInfo", the key TenementPayActivity reads back; a
		// RESULT_OK return makes the bill activity reload.
		ActivityHelper.startActivity(billActivity, TenementPayActivity.class, "tenementInfo", info, 789);
	}
}
