/*
 * Horizontal row of a minus button, the count and a plus button. Each click steps num by one and
 * reports the new value to the listener. Minus stops at 1, but setNum stores any value and calls
 * no listener.
 */
package com.brinelin.library.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.ViewIds;

/**
 * A count of at least 1 with a minus and a plus button.
 */
public class AddSubView extends LinearLayout implements View.OnClickListener {
	int num = 1;
	final TextView numText;
	OnNumChangeListener numChangeListener;

	public AddSubView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		Button sub = new Button(context);
		// onClick tells the two buttons apart by these ids.
		sub.setId(ViewIds.sub_btn_id);
		sub.setText("-");
		sub.setOnClickListener(this);
		numText = new TextView(context);
		numText.setId(ViewIds.num_text_id);
		numText.setGravity(Gravity.CENTER);
		numText.setMinEms(2);
		numText.setText(String.valueOf(num));
		Button add = new Button(context);
		add.setId(ViewIds.add_btn_id);
		add.setText("+");
		add.setOnClickListener(this);
		addView(sub);
		addView(numText);
		addView(add);
	}

	@Override
	public void onClick(View v) {
		// At 1, a minus click does nothing and no listener is called.
		if (v.getId() == ViewIds.sub_btn_id && num <= 1)
			return;
		// Any click that is not on the plus button counts as minus.
		setNum(v.getId() == ViewIds.add_btn_id ? num + 1 : num - 1);
		if (numChangeListener != null)
			numChangeListener.onNumChange(this, num);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
		numText.setText(String.valueOf(num));
	}

	public void setOnNumChangeListener(OnNumChangeListener listener) {
		this.numChangeListener = listener;
	}
}
