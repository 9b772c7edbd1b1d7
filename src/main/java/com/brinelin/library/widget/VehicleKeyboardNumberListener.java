/*
 * Click handler shared by all seven plate cells. It records the clicked cell as selected, loads
 * the key layout for that position and highlights the cell.
 */
package com.brinelin.library.widget;

import android.view.View;
import android.widget.TextView;

import com.brinelin.library.KeyboardIds;
import com.brinelin.library.ViewIds;

class VehicleKeyboardNumberListener implements View.OnClickListener {
    final VehicleKeyboard keyboard;

    VehicleKeyboardNumberListener(VehicleKeyboard vehicleKeyboard) {
        this.keyboard = vehicleKeyboard;
    }

    @Override
	public void onClick(View view) {
        keyboard.selectedKey = (TextView) view;
        int key = view.getId();
        // Cell 0 gets the province keys, cell 1 the city code keys, cell 6 the extra number keys,
        // and cells 2 to 5 the plain number keys.
        if (key == ViewIds.keyboard_number_0) {
            // keyboardType holds the KeyboardIds value of the loaded layout, so setKeyboard runs
            // only when the layout changes. It starts at 0, so the first click always loads one.
            if (keyboard.keyboardType != KeyboardIds.keyboard_province) {
                keyboard.keyboardType = KeyboardIds.keyboard_province;
                keyboard.keyboardView.setKeyboard(keyboard.provinceKeyboard);
            }
        } else if (key == ViewIds.keyboard_number_1) {
            if (keyboard.keyboardType != KeyboardIds.keyboard_city_code) {
                keyboard.keyboardType = KeyboardIds.keyboard_city_code;
                keyboard.keyboardView.setKeyboard(keyboard.cityCodeKeyboard);
            }
        } else if (key == ViewIds.keyboard_number_6) {
            if (keyboard.keyboardType != KeyboardIds.keyboard_number_extra) {
                keyboard.keyboardType = KeyboardIds.keyboard_number_extra;
                keyboard.keyboardView.setKeyboard(keyboard.extraNumberKeyboard);
            }
        } else {
            if (keyboard.keyboardType != KeyboardIds.keyboard_number) {
                keyboard.keyboardType = KeyboardIds.keyboard_number;
                keyboard.keyboardView.setKeyboard(keyboard.numberKeyboard);
            }
        }

        keyboard.highlightKey(key);
    }
}
