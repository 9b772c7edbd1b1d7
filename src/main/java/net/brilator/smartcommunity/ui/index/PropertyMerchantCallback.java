/*
 * Handles the merchant lookup for PropertyMsgFragment. It shows a loading dialog on start and
 * reads merchantNum and merchantName from the response's data object into the fragment. It opens
 * ShoppMainActivity with both values as extras when a number came back, and otherwise shows a
 * toast.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.shopp.ShoppMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class PropertyMerchantCallback extends ResultCallback {

    final PropertyMsgFragment propertyMsgFragment;

    PropertyMerchantCallback(PropertyMsgFragment propertyMsgFragment) {
        this.propertyMsgFragment = propertyMsgFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is shown on every start; this callback has no pull state to check.
        ActivityHelper.showLoading(propertyMsgFragment.mActivity);
    }

    @Override
    public void onError(AppException e) {
        // Like the notice callbacks, this one checks whether the fragment is still attached
        // before calling getString.
        if (!propertyMsgFragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(e, propertyMsgFragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object rawString) throws JSONException {
        handleMerchantInfo((String) rawString);
    }

    public void handleMerchantInfo(String rawString) throws JSONException {
        // The response is taken from getJson() on ResultCallback. A missing data key leads to the
        // toast below, and getJSONObject throws JSONException if data is not an object.
        JSONObject jsonObject = getJson();
        if (jsonObject != null && jsonObject.has("data")) {
            JSONObject object = jsonObject.getJSONObject("data");
            if (object != null && !object.equals("")) {
                // Absent keys become empty strings, so these fields end up as text rather than
                // being left unset.
                propertyMsgFragment.merchantNumber = object.has("merchantNum") ? object.getString("merchantNum") : "";
                propertyMsgFragment.merchantName = object.has("merchantName") ? object.getString("merchantName") : "";
                // An empty merchantNum, such as from data without that key, shows the
                // missing-number toast instead of opening the shop.
                if (propertyMsgFragment.merchantNumber != null && !propertyMsgFragment.merchantNumber.equals("")) {
                    Intent intent = new Intent(propertyMsgFragment.mActivity, ShoppMainActivity.class);
                    intent.putExtra("merchantNum", propertyMsgFragment.merchantNumber);
                    intent.putExtra("merchantName", propertyMsgFragment.merchantName);
                    propertyMsgFragment.startActivity(intent);
                } else {
                    propertyMsgFragment.mActivity.showToast(propertyMsgFragment.getString(R.string.home_merchant_number));
                }
            }
        } else {
            propertyMsgFragment.mActivity.showToast(propertyMsgFragment.getString(R.string.home_merchant_number));
        }

    }
}
