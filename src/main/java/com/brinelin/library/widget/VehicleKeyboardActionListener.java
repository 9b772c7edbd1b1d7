/*
 * Turns KeyboardView key presses into text on the keyboard's selected key; every other keyboard
 * event is ignored.
 */
package com.brinelin.library.widget;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

class VehicleKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final VehicleKeyboard keyboard;

	VehicleKeyboardActionListener(VehicleKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// Delete puts a single space on the selected key and leaves focus there.
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			keyboard.selectedKey.setText(" ");
		} else {
			// Any other code is cast to a character (65 gives "A"), then focus moves on to the
			// next key.
			keyboard.selectedKey.setText(String.valueOf((char) primaryCode));
			keyboard.focusNextKey();
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
