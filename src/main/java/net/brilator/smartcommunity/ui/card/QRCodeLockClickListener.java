/*
 * Handles clicks on the QR code lock screen. The open-door area takes the first entry of
 * doorInfos, and the title-bar right button posts to the controller before opening
 * BluetoothMainActivity.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.bluetooth.BluetoothMainActivity;
import net.brilator.smartcommunity.model.DoorInfo;

class QRCodeLockClickListener implements View.OnClickListener {

	private final QRCodeLockActivity activity;

	QRCodeLockClickListener(QRCodeLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_openDoor:
			// 默认使用第一个门禁卡
			DoorInfo door = (DoorInfo) activity.doorInfos.get(0);
			// A door qualifies only when gate_exp is 1 and its flash code is not null, empty or
			// the literal text "null"; otherwise the click does nothing.
			if (door.gate_exp == 1 && door.gate_flashcode != null 
					&& !door.gate_flashcode.equals("") && !door.gate_flashcode.equals("null")) {
				// If qrLayout is hidden, an empty message restores it. If it is showing, the
				// activity is marked active, the layout is hidden and a Bluetooth connection
				// starts with the flash code.
				if (!activity.qrLayout.isShown()) {
					activity.controller.sendEmptyMessage(0);
				} else {
					activity.active = true;
					activity.qrLayout.setVisibility(View.GONE);
					activity.connectBluetooth(door.gate_flashcode);
				}
			}
			break;
		case R.id.tv_title_right:
			activity.controller.sendEmptyMessage(0);
			ActivityHelper.startActivity(activity, BluetoothMainActivity.class);
			break;
		}
	}
}
