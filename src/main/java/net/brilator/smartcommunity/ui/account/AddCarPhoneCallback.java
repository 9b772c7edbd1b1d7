/*
 * Takes a string value and writes it into the add-car screen's plate number field, replacing any
 * text already there.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.callback.ValueCallback;

/**
 * 添加车辆-车牌回调
 * 
 */
class AddCarPhoneCallback implements ValueCallback<String> {
	final AddCarActivity activity;

	AddCarPhoneCallback(AddCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(String value) {
		activity.plateNumberEdit.setText(value);
	}
}
