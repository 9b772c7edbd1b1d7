/*
 * Applies the same door check and toggle as QRCodeLockClickListener's open-door case, but to the
 * door tapped in the door list. A qualifying door either brings qrLayout back through the
 * controller or, if the layout is showing, hides it and connects over Bluetooth with its flash
 * code.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.DoorInfo;

class QRCodeLockItemClickListener implements AdapterView.OnItemClickListener {

	private final QRCodeLockActivity activity;

	QRCodeLockItemClickListener(final QRCodeLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
		DoorInfo door = activity.doorAdapter.getItem(position);
		if (door.gate_exp == 1 && door.gate_flashcode != null 
				&& !door.gate_flashcode.equals("") && !door.gate_flashcode.equals("null")) {
			if (!activity.qrLayout.isShown()) {
				activity.controller.sendEmptyMessage(0);
			} else {
				activity.active = true;
				activity.qrLayout.setVisibility(View.GONE);
				activity.connectBluetooth(door.gate_flashcode);
			}
		}
	}
}
