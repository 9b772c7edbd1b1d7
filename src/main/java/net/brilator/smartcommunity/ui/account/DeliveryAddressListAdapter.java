/*
 * Delivery address list adapter that turns the row buttons into actions on
 * DeliveryAddressActivity: edit opens the address form with request code 123, delete asks for
 * confirmation first, and set-default calls the server only when the address is not already the
 * default.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Context;

import com.brinelin.library.common.ActivityHelper;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.AddressListInfo;

class DeliveryAddressListAdapter extends net.brilator.smartcommunity.adapter.AddressListAdapter {
    final DeliveryAddressActivity activity;

    DeliveryAddressListAdapter(DeliveryAddressActivity activity, Context context, List<AddressListInfo> list) {
        super(context, list);
        this.activity = activity;
    }

    @Override
    public void onEditClick(AddressListInfo address) {
        ActivityHelper.startActivity(activity, DeliveryAddActivity.class, "addressInfo", address, 123);
    }

    @Override
    public void onDeleteClick(AddressListInfo address) {
        // The dialog is stored on activity.loadingDialog; its OK button runs
        // AddressDeleteClickListener, which carries the chosen address.
        activity.loadingDialog = ActivityHelper.createDialog(activity,
                null,
                activity.getString(R.string.delivery_choice_del),
                new AddressDeleteClickListener(this, address),
                activity.getString(R.string.app_ok),
                true);
        activity.loadingDialog.show();
    }

    @Override
    public void onSetDefaultClick(AddressListInfo address) {
        // A defalutAddress value of 1 means the address is already the default, so tapping it
        // sends no request.
        if (address.defalutAddress != 1) {
            activity.setDefaultAddress(address.addressId);
        }
    }
}
