/*
 * Commit click handler: it joins the cell texts, skipping cells that hold a single space. Only
 * when exactly seven characters result does it pass them to the callback and close the keyboard; a
 * partly filled plate leaves the dialog open.
 */
package com.brinelin.library.widget;

import android.view.View;
import android.widget.TextView;

class VehicleKeyboardCommitListener implements View.OnClickListener {
    final VehicleKeyboard keyboard;

    VehicleKeyboardCommitListener(VehicleKeyboard Keyboard) {
        this.keyboard = Keyboard;
    }

    @Override
	public void onClick(View view) {
        StringBuilder result = new StringBuilder(7);

        for (TextView key : this.keyboard.numberKeys) {
            if (!" ".equals(key.getText())) {
                result.append(key.getText());
            }
        }

        if (7 == result.length()) {
            keyboard.resultCallback.accept(result.toString());
            this.keyboard.dismiss();
        }
    }
}
