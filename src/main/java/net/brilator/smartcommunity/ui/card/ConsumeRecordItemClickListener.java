/*
 * Handles a tap on a consume record: it stores the record's id and name on the activity, then
 * requests the order detail by order number.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.ConsumeRecord;

class ConsumeRecordItemClickListener implements AdapterView.OnItemClickListener {
	final ConsumeRecordActivity activity;
	
	ConsumeRecordItemClickListener(ConsumeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ConsumeRecord consume = activity.recordAdapter.getItem(position);
		// Stored before the request because the detail callback reads these fields when the reply
		// arrives.
		activity.consumeId = consume.consumeId;
		activity.consumeNumber = consume.consumeName;
		activity.requestOrderDetail(consume.orderNumber);
	}
}
