/*
 * Binds TenementBillInfo records into adapter_tenement_history_pay rows. Each row shows the
 * payment method text, the receivable amount through pay_money_format, and the receivable time
 * with its first four characters enlarged, bold and yellow. No click handling is set on these
 * rows.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.List;

import com.a.a.b;
import com.a.a.g;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.TenementBillInfo;

public class TenementHistoryAdapter extends g<TenementBillInfo>
{
	private Resources resources;

	public TenementHistoryAdapter(Context context, List<TenementBillInfo> datas)
	{
		super(context, R.layout.adapter_tenement_history_pay, datas);
		resources = context.getResources();
	}

	@Override
	protected void a(b helper, TenementBillInfo item, boolean itemChanged)
	{
		// The view named for a total money amount shows the payment method text here, not an
		// amount.
		helper.a(R.id.txt_totalMoney, item.paymentMethodStr);
		helper.a(R.id.txt_total, resources.getString(R.string.pay_money_format, item.receivableAmount));

		TextView txtTime = (TextView) helper.a(R.id.txt_time);
		txtTime.setText(item.receivableTime);

		// All three spans cover characters 0 to 4, so receivableTime must be at least four
		// characters long or setSpan throws.
		SpannableString str = new SpannableString(txtTime.getText().toString());
		str.setSpan(new RelativeSizeSpan(2f), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new ForegroundColorSpan(resources.getColor(R.color.yellow)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		txtTime.setText(str);

	}
}
