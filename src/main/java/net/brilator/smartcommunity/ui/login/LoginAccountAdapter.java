/*
 * List adapter for the login account history that binds each stored user name string into
 * android.R.id.text1 as black 15sp text.
 */
package net.brilator.smartcommunity.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

class LoginAccountAdapter extends com.a.a.i<String> {

	final LoginActivity activity;

	LoginAccountAdapter(LoginActivity activity, Context context,
			int layoutId, List data) {
		super(context, layoutId, data);
		this.activity = activity;
	}

	@Override
	protected void a(com.a.a.b helper, String item) {
		// The item layout passed to the constructor must provide a TextView with the id
		// android.R.id.text1.
		TextView textView = (TextView) helper
				.a(android.R.id.text1);
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		textView.setText(item);
	}
}
