/*
 * Handles taps on the open-gate list by adding the tapped string to the gate number field, reading
 * the item from the activity's adapter.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;

class OpenGateItemClickListener implements AdapterView.OnItemClickListener {

	private final OpenGateActivity activity;

	OpenGateItemClickListener(final OpenGateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View parent, int position, long id) {
		CharSequence item = (CharSequence) activity.adapter.getItem(position);
		// The insert position passed is the field's current text length, which is the end of the
		// text already typed.
		ActivityHelper.insertText(activity.gateNumberEdit, item, activity.gateNumberEdit.getText().length());
	}
}
