/*
 * Handles taps on the delivery address list; in address-picking mode it returns the tapped address
 * to the caller as the "addressInfo" extra and closes the screen.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.AddressListInfo;
import net.brilator.smartcommunity.ui.shopp.ShoppSubmitActivity;

class AddressSelectListener implements AdapterView.OnItemClickListener {
    final DeliveryAddressActivity activity;

    AddressSelectListener(DeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Only a flags value of "1" proceeds; null, empty or any other value makes a tap do
        // nothing. The stored "flags" preference is reset to empty before the result is returned.
        if (activity.flags != null && !activity.flags.equals("") && activity.flags.equals("1")) {
            activity.prefs.putValue("flags", "");
            AddressListInfo item = (AddressListInfo) activity.listView.getItemAtPosition(position);
            Intent intent = new Intent(activity, ShoppSubmitActivity.class);
            intent.putExtra("addressInfo", item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
