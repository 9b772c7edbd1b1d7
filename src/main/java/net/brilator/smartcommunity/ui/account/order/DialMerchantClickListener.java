/*
 * Opens the phone dialer with the merchant number from the order detail activity. The number is
 * read at tap time, so it is whatever ShoppOrderDetailCallback last stored.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialMerchantClickListener implements View.OnClickListener
{
    final ShoppOrderDetailActivity activity;

    DialMerchantClickListener(ShoppOrderDetailActivity activityt)
    {
        this.activity = activityt;
    }

    @Override
    public void onClick(View v)
    {
        // A null merchantTelephone becomes the text "tel:null" here. ACTION_DIAL only fills in the
        // dialer and places no call.
        Uri uri = Uri.parse("tel:" + activity.merchantTelephone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
