/*
 * Opens the system dialer with the telephone number of the tapped car owner in the query result
 * list. If the owner has no number, it shows a toast.
 */
package net.brilator.smartcommunity.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.QueryCarOwnerInfo;

/**
 * 动态调用系统拨号
 */
class CarOwnerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * 外部类
     */
    final QueryCarOwnerActivity activity;

    CarOwnerItemClickListener(QueryCarOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        QueryCarOwnerInfo info = (QueryCarOwnerInfo) activity.resultList.getItemAtPosition(i);
        // A null or empty number goes to the toast branch. ACTION_DIAL only fills in the dialer;
        // it does not place the call.
        if (info.userTelephone != null && !info.userTelephone.equals("")) {
            Uri uri = Uri.parse("tel:" + info.userTelephone); //表示拨号的号码
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            activity.startActivity(intent);
        } else {
            activity.showToastRes(R.string.home_phone_is_null);
        }
    }
}
