package net.brilator.smartcommunity.adapter;

import android.view.View;

import com.brinelin.library.widget.OnNumChangeListener;

import net.brilator.smartcommunity.model.ShoppCarInfo;

/**
 * Forwards AddSubView quantity changes with the item and position captured when the row was bound.
 */
class NumChangeListener implements OnNumChangeListener {
	final EditShoppCarAdapter adapter;
	final ShoppCarInfo info;
	final int position;

	NumChangeListener(EditShoppCarAdapter adapter, ShoppCarInfo info,
			int position) {
		this.adapter = adapter;
		this.info = info;
		this.position = position;
	}

	@Override
	public void onNumChange(View v, int num) {
		adapter.onNumChange(info, num, position);
	}

}
