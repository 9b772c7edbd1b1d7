/*
 * Fills each address row from an AddressListInfo, handing the name, phone and joined address parts
 * to the row holder under their view ids. A radio button and a default label follow
 * defalutAddress. The edit, delete and radio views each carry their item as a tag and share one
 * click listener built with this adapter. The three on...Click methods have empty bodies here.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.AddressListInfo;

public class AddressListAdapter extends com.a.a.g<AddressListInfo> {


	public AddressListAdapter(Context context, List<AddressListInfo> addressList) {
		super(context, R.layout.adapter_address_list, addressList);
	}

	@Override
	protected void a(com.a.a.b holder, AddressListInfo item, boolean position) {
		holder.a(R.id.txt_name, item.consigneeName);
		holder.a(R.id.txt_phone, item.consigneePhone);
		// The four parts are joined with no separator, so a null part appears as the text "null".
		holder.a(R.id.txt_address, item.provinceName + item.cityName 
				+ item.districtName + item.detailAddress);
		
		RadioButton chosseAddress = holder.a(R.id.rdo_address);
		TextView defaultAddress =  holder.a(R.id.txt_setaddress);
		View txt_update = holder.a(R.id.txt_update);
		View txt_delete = holder.a(R.id.txt_del);
		
		txt_update.setTag(item);
		txt_delete.setTag(item);
		chosseAddress.setTag(item);

		// Only the value 1 marks the default; any other value unchecks the radio and hides the
		// label, which also resets a recycled row.
		if (item.defalutAddress == 1) {
			chosseAddress.setChecked(true);
			defaultAddress.setVisibility(View.VISIBLE);
		} else {
			chosseAddress.setChecked(false);
			defaultAddress.setVisibility(View.GONE);
		}
		
		txt_update.setOnClickListener(itemClickListener);
		txt_delete.setOnClickListener(itemClickListener);
		chosseAddress.setOnClickListener(itemClickListener);
	}
	
	private View.OnClickListener itemClickListener = new AddressListClickListener(this);

	public void onEditClick(AddressListInfo item) {
	}

	public void onDeleteClick(AddressListInfo item) {
	}


	public void onSetDefaultClick(AddressListInfo item) {
	}

}
