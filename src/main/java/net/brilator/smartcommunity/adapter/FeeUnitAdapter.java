/*
 * Shows each FeeUnitInfo as a checked text line formatted from the unit's code name and its money
 * amount. The attached list view's check state is kept in step with choices.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import java.util.List;

import com.brinelin.library.adapter.SingleChoiceAdapter;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.FeeUnitInfo;

public class FeeUnitAdapter extends SingleChoiceAdapter<FeeUnitInfo> {

	public FeeUnitAdapter(Context context, List<FeeUnitInfo> values, FeeUnitInfo... choices) {
		super(context, values, choices);
	}

	@Override
	protected void a(com.a.a.b holder, FeeUnitInfo item) {
		CheckedTextView text = super.prepareItemView(holder.<CheckedTextView>a(android.R.id.text1));
		String str = context.getString(R.string.pay_cost_fee_unit_format, 
				JsonUtils.getCodeName(item.unit), item.money);
		text.setText(str);
		
		if (listView != null) {
			int pos = holder.b();
			// Choices are compared by id in turn, and the loop returns at the first match. An
			// unmatched row keeps the false set by its last comparison. Only a null choices array
			// reaches the explicit uncheck below.
			if (choices != null) {
				for (FeeUnitInfo choice : choices) {
					boolean checked = item.id.equals(choice.id);
					listView.setItemChecked(pos, checked);
					if (checked)
						return;
				}
				return;
			}
			listView.setItemChecked(pos, false);
		}
	}

}
