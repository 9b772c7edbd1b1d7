/*
 * Seven-cell plate entry keyboard shown in a dialog at the bottom of the screen. Tapping a cell
 * selects it and loads the key layout for that position; the commit button joins the cells into
 * the result string. The constructor inflates the view, binds all seven cells to one number
 * listener, and builds the four keyboards and the dialog. showPlate opens the dialog, selects the
 * first cell and fills the cells from the given text. The listeners in this package share this
 * object's package-private fields to move focus, switch layouts and deliver the result.
 */
package com.brinelin.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brinelin.library.DrawableRes;
import com.brinelin.library.KeyboardIds;
import com.brinelin.library.LayoutIds;
import com.brinelin.library.StyleIds;
import com.brinelin.library.ViewIds;
import com.brinelin.library.callback.ValueCallback;
import com.brinelin.library.common.ActivityHelper;

import java.util.Locale;

public class VehicleKeyboard {
    private final Context context;
    /**
     * true时使用DialogStyle样式，否则使用DialogStyleBgDisEnable样式
     */
    private final boolean solidDialog;
    /**
     * 最后一位输入后是否自动提交
     */
    private final boolean commitOnLastKey;
    /**
     * Receives key actions from keyboardView; it is attached in the constructor.
     */
    private KeyboardView.OnKeyboardActionListener keyActionListener = new VehicleKeyboardActionListener(this);
    /**
     * 按键捕获器
     */
    private final View.OnClickListener numberClickListener = new VehicleKeyboardNumberListener(
            VehicleKeyboard.this);
    private final View.OnClickListener commitClickListener = new VehicleKeyboardCommitListener(
            VehicleKeyboard.this);
    /**
     * The seven plate cells in display order. Index i is bound to keyboard_number_i, and
     * focusNextKey relies on this to step forward.
     */
    final TextView[] numberKeys = new TextView[7];
    /**
     * 对话框
     */
    private final Dialog keyboardDialog;
    /**
     * 当前选中的号码位
     **/
    TextView selectedKey;
    /**
     * 键盘布局
     **/
    final KeyboardView keyboardView;
    /**
     * 各键盘定义
     **/
    Keyboard provinceKeyboard;
    Keyboard cityCodeKeyboard;
    Keyboard numberKeyboard;
    Keyboard extraNumberKeyboard;
    /**
     * Receives the seven-character plate from the commit listener.
     */
    ValueCallback<String> resultCallback;
    /**
     * 提交按钮
     */
    private View commitButton;
    /**
     * 当前键盘布局
     */
    int keyboardType = 0;


    public VehicleKeyboard(Context context,
                           ValueCallback<String> resultCallback) {
        this(context, false, resultCallback);
    }

    public VehicleKeyboard(Context context, boolean solidDialog,
                           ValueCallback<String> resultCallback) {
        this(context, solidDialog, false, resultCallback);
    }

    public VehicleKeyboard(Context context,
                           boolean solidDialog, boolean commitOnLastKey,
                           ValueCallback<String> resultCallback) {
        this.context = context;
        this.commitOnLastKey = commitOnLastKey;
        this.solidDialog = solidDialog;
        this.resultCallback = resultCallback;

        // Inflated without a parent, then handed to the dialog as its content.
        View rootView = View.inflate(context, LayoutIds.view_vehicle_keyboard, null);
        this.numberKeys[0] = rootView.findViewById(ViewIds.keyboard_number_0);
        this.numberKeys[1] = rootView.findViewById(ViewIds.keyboard_number_1);
        this.numberKeys[2] = rootView.findViewById(ViewIds.keyboard_number_2);
        this.numberKeys[3] = rootView.findViewById(ViewIds.keyboard_number_3);
        this.numberKeys[4] = rootView.findViewById(ViewIds.keyboard_number_4);
        this.numberKeys[5] = rootView.findViewById(ViewIds.keyboard_number_5);
        this.numberKeys[6] = rootView.findViewById(ViewIds.keyboard_number_6);

        TextView[] keys = this.numberKeys;
        int size = keys.length;
        // Every cell shares one listener, which tells them apart by view id.
        for (int i = 0; i < size; ++i) {
            TextView textView = keys[i];
            textView.setOnClickListener(this.numberClickListener);
        }

        this.provinceKeyboard = new Keyboard(this.context, KeyboardIds.keyboard_province);
        this.cityCodeKeyboard = new Keyboard(this.context, KeyboardIds.keyboard_city_code);
        this.numberKeyboard = new Keyboard(this.context, KeyboardIds.keyboard_number);
        this.extraNumberKeyboard = new Keyboard(this.context, KeyboardIds.keyboard_number_extra);

        this.keyboardView = rootView.findViewById(ViewIds.keyboard_view);
        this.keyboardView.setOnKeyboardActionListener(this.keyActionListener);
        // Key preview popups are turned off.
        this.keyboardView.setPreviewEnabled(false);
        // solidDialog picks the dialog style. The window sits at bottom centre and uses a
        // push-from-bottom animation.
        this.keyboardDialog = ActivityHelper.createDialog(this.context, rootView,
                this.solidDialog ? StyleIds.DialogStyle
                        : StyleIds.DialogStyleBgDisEnable, Gravity.CENTER | Gravity.BOTTOM);
        this.keyboardDialog.getWindow()
                .setWindowAnimations(StyleIds.animPopupWindowPushBottom);
        this.commitButton = rootView.findViewById(ViewIds.keyboard_commit);
        this.commitButton.setOnClickListener(this.commitClickListener);
    }

    /**
     * Gives the cell whose id matches keyId the checked background and every other cell the
     * default, so only one cell looks selected.
     */
    void highlightKey(int keyId) {
        TextView[] keys = this.numberKeys;
        int size = keys.length;
        for (int i = 0; i < size; ++i) {
            TextView textView = keys[i];
            textView.setBackgroundResource(textView.getId() == keyId ? DrawableRes.check_gray
                    : DrawableRes.keyboard_bg_number);
        }
    }

    private void showKeyboard(View view) {
        this.keyboardDialog.show();
        // Clicking the first cell sets selectedKey, loads the province layout and highlights it,
        // so input starts at position 0.
        this.numberKeys[0].performClick();
    }

    /**
     * Moves to the next cell by simulating a click, which also switches the layout and highlight.
     * On the last cell it commits only when commitOnLastKey is set; otherwise nothing happens.
     * selectedKey must already be set, as showKeyboard does.
     */
    final void focusNextKey() {
        int keyId = this.selectedKey.getId();
        if (keyId == ViewIds.keyboard_number_0) {
            this.numberKeys[1].performClick();
        } else if (keyId == ViewIds.keyboard_number_1) {
            this.numberKeys[2].performClick();
        } else if (keyId == ViewIds.keyboard_number_2) {
            this.numberKeys[3].performClick();
        } else if (keyId == ViewIds.keyboard_number_3) {
            this.numberKeys[4].performClick();
        } else if (keyId == ViewIds.keyboard_number_4) {
            this.numberKeys[5].performClick();
        } else if (keyId == ViewIds.keyboard_number_5) {
            this.numberKeys[6].performClick();
        } else if (keyId == ViewIds.keyboard_number_6 && this.commitOnLastKey) {
            this.commitButton.performClick();
        }
    }


    /**
     * Closes the dialog without delivering a result.
     */
    public void dismiss() {
        this.keyboardDialog.dismiss();
    }

    public void showPlate(View anchor, String plate) {
        showKeyboard(anchor);
        // A missing plate, or one that is not exactly 7 characters, sets every cell to a single
        // space, which the commit listener skips as empty.
        if ((TextUtils.isEmpty(plate)) || (7 != plate.length())) {
            TextView[] keys = this.numberKeys;
            int size = keys.length;
            for (int i = 0; i < size; ++i) {
                TextView textView = keys[i];
                textView.setText(" ");
            }

            return;
        }

        if (7 == plate.length()) {
            // Each character is upper-cased with the default locale and placed in its cell, e.g.
            // "ab12345" fills A, B, 1, 2, 3, 4, 5.
            char[] chars = plate.toUpperCase(Locale.getDefault()).toCharArray();
            for (int i = 0; i < 7; ++i) {
                this.numberKeys[i].setText(Character.toString(chars[i]));
            }
        }
    }
}
