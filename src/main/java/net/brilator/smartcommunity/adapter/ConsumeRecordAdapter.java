/*
 * Uses the same record row layout as the recharge list but hides the middle column. Each row shows
 * only the creation date and totalFeeStr, coloured with a red read once from resources.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MemberCarRecordInfo;

public class ConsumeRecordAdapter extends com.a.a.i<MemberCarRecordInfo> {

	public ConsumeRecordAdapter(Context context, List<MemberCarRecordInfo> list) {
		super(context, R.layout.adapter_record_item, list);
		
		textColor = context.getResources().getColor(R.color.red_text);
	}

	private int textColor;

	@Override
	protected void a(com.a.a.b holder, MemberCarRecordInfo t) {
		holder.a(R.id.tv_left, t.createDate);
		
		TextView tvMiddle = holder.a(R.id.tv_middle);
		tvMiddle.setVisibility(View.GONE);
		
		TextView tvRight = holder.a(R.id.tv_right);
		tvRight.setText(t.totalFeeStr);
		tvRight.setTextColor(textColor);
	}

}
