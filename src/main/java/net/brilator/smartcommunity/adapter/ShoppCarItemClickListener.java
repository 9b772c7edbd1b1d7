/*
 * One instance serves all ShoppCarAdapter rows. A click on the lay_shopp layout whose tag is a
 * ShoppCarInfo goes to onItemClick; any other view is ignored.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppCarInfo;

class ShoppCarItemClickListener implements View.OnClickListener {

	final ShoppCarAdapter adapter;

	ShoppCarItemClickListener(ShoppCarAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_shopp:
			if (v.getTag() != null && v.getTag() instanceof ShoppCarInfo) {
				adapter.onItemClick((ShoppCarInfo) v.getTag());
			}
			break;

		default:
			break;
		}

	}

}
