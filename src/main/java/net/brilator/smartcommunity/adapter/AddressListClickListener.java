/*
 * Routes clicks on an address row's controls to the owning AddressListAdapter and picks the
 * callback by the clicked view's id. Each control must carry its AddressListInfo as its tag.
 * Clicks on views with no such tag, or with any other id, do nothing.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.AddressListInfo;

class AddressListClickListener implements OnClickListener {

	final AddressListAdapter adapter;

	AddressListClickListener(AddressListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null && v.getTag() instanceof AddressListInfo) {
			// The default-address radio button, the edit text and the delete text can all share
			// this one listener, because the view id tells them apart.
			switch (v.getId()) {
			case R.id.rdo_address:
				//设置默认地址
				adapter.onSetDefaultClick((AddressListInfo) v.getTag());
				break;
			case R.id.txt_update:
				//修改地址
				adapter.onEditClick((AddressListInfo) v.getTag());
				break;
			case R.id.txt_del:
				//删除地址
				adapter.onDeleteClick((AddressListInfo) v.getTag());
				break;
			default:
				break;
			}
		}
	}
}
