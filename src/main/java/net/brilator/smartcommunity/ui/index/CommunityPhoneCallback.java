/*
 * Turns the community phone list returned by the server into a call action in HomeFragment. On
 * success the JSON from getJson is read, not the response string, and each entry becomes a map of
 * building name and telephone stored in the fragment's hashMaps. A single entry opens the dialer
 * directly. Several entries fill the fragment's adapter and show a popup over viewPhone, which
 * PhonePopupDismissListener closes on click. An empty array only shows a toast.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.ArrayList;
import java.util.HashMap;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityPhoneCallback extends ResultCallback {

    final HomeFragment fragment;

    CommunityPhoneCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.mMainActivity);
    }

    @SuppressWarnings("unchecked")
    public void handleCommunityPhones(String response) throws JSONException {
        JSONObject json = getJson();
        // A reply without a data key does nothing, not even the toast.
        if (json != null && json.has("data")) {
            JSONArray jsonArray = json.getJSONArray("data");
            int nums = jsonArray.length();
            if (nums > 0) {
                // The list is replaced, not appended to, so each reply drops the previous results.
                fragment.hashMaps = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < nums; i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Missing fields become empty strings rather than null, so the adapter and the
                    // dial URI never receive null.
                    map.put("homeName", jsonObj.has("buildName") ? jsonObj.getString("buildName") : "");
                    map.put("homePhone", jsonObj.has("buildTelephone") ? jsonObj.getString("buildTelephone") : "");
                    fragment.hashMaps.add(map);
                }
                if (fragment.hashMaps != null && fragment.hashMaps.size() > 0) {
                    if (fragment.hashMaps.size() == 1) {
                        // For example, one entry with telephone T gives the URI tel:T, and
                        // ACTION_DIAL opens the dialer with that number filled in without placing
                        // the call.
                        Uri uri = Uri.parse("tel:" + fragment.hashMaps.get(0).get("homePhone"));
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        fragment.startActivity(intent);
                    } else {
                        fragment.adapter.setData(fragment.hashMaps);
                        fragment.popupWindow = ActivityHelper.createPopupWindow(fragment.viewPhone);
                        // Tapping the popup's own view dismisses it through the listener set here.
                        fragment.viewPhone.setOnClickListener(new PhonePopupDismissListener(this));
                        fragment.popupWindow.showAtLocation(fragment.viewPhone, Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            } else {
                fragment.mMainActivity.showToast("暂无电话");
            }
        }
    }

    @Override
    public void onError(AppException e) {
        // Errors fall back to the generic load-failure text when the exception has no message of
        // its own.
        JsonUtils.handleError(getCode(), resolveMessage(e, fragment.mMainActivity.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object response) throws JSONException {
        handleCommunityPhones((String) response);
    }
}
