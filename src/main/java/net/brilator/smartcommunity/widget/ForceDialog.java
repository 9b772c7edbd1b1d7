/*
 * Password prompt whose subclass decides what to do with the typed text. The constructor builds a
 * vertical layout with a masked text field above a confirm button. A button click passes the text
 * to onPasswordConfirm, and markOpened clears the field afterwards.
 */
package net.brilator.smartcommunity.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 强制开闸：输入密码后确认
 */
public abstract class ForceDialog extends Dialog implements View.OnClickListener {
	private final EditText passwordEdit;

	public ForceDialog(Context context, boolean cancelable) {
		super(context);
		// The caller chooses whether back or an outside tap can close the prompt.
		setCancelable(cancelable);
		setTitle("请输入密码");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		passwordEdit = new EditText(context);
		// TYPE_TEXT_VARIATION_PASSWORD masks the characters as they are typed.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(passwordEdit);
		Button okButton = new Button(context);
		okButton.setText("确定");
		okButton.setOnClickListener(this);
		layout.addView(okButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// The text goes through as typed, with no trimming and no check for empty input.
		onPasswordConfirm(passwordEdit.getText().toString());
	}

	public abstract void onPasswordConfirm(String password);

	/**
	 * The gate opened: the typed password is cleared for the next use of this dialog.
	 */
	public void markOpened(String doorId) {
		passwordEdit.setText("");
	}
}
