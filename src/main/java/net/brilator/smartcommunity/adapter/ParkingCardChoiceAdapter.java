/*
 * A single-choice list of parking cards that shows plate number and community name. It keeps the
 * ListView's checked state in line with the chosen cards.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import java.util.List;

import net.brilator.smartcommunity.model.ParkingCardInfo;
import com.a.a.b;
import com.brinelin.library.adapter.SingleChoiceAdapter;

/**
 * 车辆选择适配器
 * 
 */
public class ParkingCardChoiceAdapter extends SingleChoiceAdapter<ParkingCardInfo> {

	public ParkingCardChoiceAdapter(Context context, List<ParkingCardInfo> items, ParkingCardInfo... selectedItems) {
		super(context, items, selectedItems);
	}

	@Override
	protected void a(b holder, ParkingCardInfo item) {
		prepareItemView((CheckedTextView) holder.a(android.R.id.text1)).setText(
				item.plateNumber + "    " + item.commName);
		// Matching is by plateNumber, not object identity. With choices [A, B] and an item whose
		// plate equals B's, A sets the row unchecked, then B sets it checked and the loop stops.
		if (listView != null) {
			int position = holder.b();
			if (choices != null) {
				for (ParkingCardInfo checkedItem : choices) {
					boolean checked = item.plateNumber.equals(checkedItem.plateNumber);
					listView.setItemChecked(position, checked);
					if (checked) {
						break;
					}
				}
			} else {
				listView.setItemChecked(position, false);
			}
		}

	}
}
