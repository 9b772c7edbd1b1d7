/*
 * Handler for the goods detail request. It shows a spinner on start and reports failures through
 * JsonUtils.handleError with a default detail-failure message. On success it passes the response's
 * "data" object to MerchantOrderActivity.bindGoodsInfo.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.data.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *商品详情请求的线程监听类
 */
class ShoppDetailCallback extends ResultCallback {

    final MerchantOrderActivity activity;

    ShoppDetailCallback(MerchantOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        // resolveMessage receives the localized fallback text, and the chosen text goes to
        // handleError together with the response code.
        String errMsg = resolveMessage(e, activity.getString(R.string.error_shopp_detail_fail));
        JsonUtils.handleError(getCode(), errMsg);
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        parseShoppDetail((String) obj);
    }

    /**
     * Reads the object from the inherited getJson() rather than parsing resultContent.
     */
    public void parseShoppDetail(String resultContent) throws JSONException {
        JSONObject json = getJson();
        // Without a "data" key, bindGoodsInfo is not called and the screen keeps its current
        // content.
        if (json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            activity.bindGoodsInfo(data);
        }
    }
}
