/*
 * Click handler for the delete-confirmation dialog's OK button: it keeps the address row that was
 * chosen and asks the owning activity to delete that address by its id.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import net.brilator.smartcommunity.model.AddressListInfo;

class AddressDeleteClickListener implements View.OnClickListener {
    final AddressListInfo info;
    final DeliveryAddressListAdapter adapter;

    AddressDeleteClickListener(DeliveryAddressListAdapter adapter, AddressListInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.deleteAddress(info.addressId);
    }
}
