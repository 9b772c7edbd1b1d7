/*
 * Fills each recharge record row from a MemberCarRecordInfo, handing the creation date and
 * recharged points to the row holder. The recharge fee is shown with a plus sign prefix, in a red
 * text colour read once in the constructor.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MemberCarRecordInfo;

public class CarRecordAdapter extends com.a.a.i<MemberCarRecordInfo> {

	public CarRecordAdapter(Context context, List<MemberCarRecordInfo> list) {
		super(context, R.layout.adapter_record_item, list);
		
		textColor = context.getResources().getColor(R.color.red_text);
	}

	private int textColor;

	@Override
	protected void a(com.a.a.b holder, MemberCarRecordInfo t) {
		holder.a(R.id.tv_left, t.createDate);
		holder.a(R.id.tv_middle, t.rechargeIntegral);
		
		TextView tvRight = holder.a(R.id.tv_right);
		tvRight.setText("+" + t.rechargeFee);
		tvRight.setTextColor(textColor);
	}

}
