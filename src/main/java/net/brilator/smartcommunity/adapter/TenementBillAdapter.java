/*
 * Binds TenementBillInfo bills into adapter_tenement_bill rows. The receivable amount appears in
 * two views, and the receivable time has its first two characters enlarged and bold. The pay
 * button is tagged with the bill and shares one TenementBillClickListener, which calls onPayClick,
 * an empty hook for subclasses.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.a.a.b;
import com.a.a.g;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.TenementBillInfo;

public class TenementBillAdapter extends g<TenementBillInfo>
{
	private Resources resources;
	private View.OnClickListener clickListener = new TenementBillClickListener(this);

	public TenementBillAdapter(Context context, List<TenementBillInfo> datas)
	{
		super(context, R.layout.adapter_tenement_bill, datas);
		resources = context.getResources();
	}

	@Override
	protected void a(b helper, TenementBillInfo item, boolean itemChanged)
	{
		helper.a(R.id.txt_totalMoney, resources.getString(R.string.pay_money_format, item.receivableAmount));
		helper.a(R.id.txt_total, resources.getString(R.string.pay_money_format, item.receivableAmount));

		TextView txtTime = (TextView) helper.a(R.id.txt_time);
		txtTime.setText(item.receivableTime);

		// Both spans cover characters 0 to 2, so receivableTime must be at least two characters
		// long or setSpan throws. Those two characters are drawn twice as large and bold.
		SpannableString str = new SpannableString(txtTime.getText().toString());
		str.setSpan(new RelativeSizeSpan(2f), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txtTime.setText(str);

		View btn = helper.a(R.id.btn_tenementPay);
		// The tag lets the listener hand the exact bill to onPayClick.
		btn.setTag(item);
		btn.setOnClickListener(clickListener);
	}

	public void onPayClick(TenementBillInfo item)
	{
	}

}
