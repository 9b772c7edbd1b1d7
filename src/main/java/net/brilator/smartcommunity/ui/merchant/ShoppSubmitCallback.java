/*
 * Handler for submitting a goods order. It shows a spinner on start and reports failures with a
 * submit-failure fallback message. On a response that carries "data" it resets orderFlag in the
 * activity's helper. It then opens ShoppSubmitActivity with that data serialized as a JSON string.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.shopp.ShoppSubmitActivity;
import net.brilator.smartcommunity.data.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单的线程监听类
 */
class ShoppSubmitCallback extends ResultCallback {

    final MerchantOrderActivity activity;

    ShoppSubmitCallback(MerchantOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String errMsg = resolveMessage(e, activity.getString(R.string.error_shopp_submit_fail));
        JsonUtils.handleError(getCode(), errMsg);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        parseSubmitResult((String) obj);
    }

    public void parseSubmitResult(String resultContent) throws JSONException {
        // Writes the raw response text to the log before parsing.
        LogUtils.i("sssssssssssssssssss-->" + resultContent);
        JSONObject json = getJson();
        // getJson() is null-checked here, so a missing parsed body skips the navigation entirely.
        if (json != null && json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            // orderFlag is set to 0 before ShoppSubmitActivity starts, so it is in place when that
            // screen opens.
            activity.helper.putValue("orderFlag", 0);
            // The data object is passed as text under the "json" extra, with 123 as the final
            // argument.
            ActivityHelper.startActivity(activity, ShoppSubmitActivity.class, "json", data.toString(), 123);
        }
    }
}
