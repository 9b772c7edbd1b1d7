/*
 * Fills each service row from a MerchantItem with its name, a money-formatted price and a choice
 * marker. When a list view is attached, the marker follows its single checked position. Otherwise
 * it reads a SparseBooleanArray that the instance initializer creates.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;

import java.util.List;

import com.brinelin.library.adapter.SingleChoiceAdapter;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.MerchantItem;

public class MerchantItemAdapter extends SingleChoiceAdapter<MerchantItem> {

	public MerchantItemAdapter(Context context, int textViewResId, List<MerchantItem> objects, MerchantItem... choices) {
		super(context, textViewResId, objects, choices);
	}

	@Override
	protected void a(com.a.a.b holder, MerchantItem t) {
		boolean checked;
		holder.a(R.id.tv_service_type, t.itemName);
		holder.a(R.id.tv_service_price, context.getString(R.string.pay_money_format, t.itemPrice));
		if (listView != null) {
			checked = holder.b() == listView.getCheckedItemPosition();
		} else {
			checked = checkedItems.get(holder.b());
		}
		holder.b(R.id.tv_choice, checked);
	}

	private SparseBooleanArray checkedItems;

	{
		checkedItems = new SparseBooleanArray();
	}
}
