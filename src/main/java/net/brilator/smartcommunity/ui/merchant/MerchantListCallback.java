/*
 * Response handler for one page of the merchant list. It shows a spinner only for loads not
 * started by a pull gesture. It parses the JSON array into activity.merchants and replaces the
 * adapter data on page 1 or appends it on later pages. On failure it rolls pageNo back so the same
 * page is requested again. dismissLoading also ends both pull indicators.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.lang.reflect.Type;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantInfo;
import net.brilator.smartcommunity.data.JsonUtils;

class MerchantListCallback extends ResultCallback {

    final MerchantListActivity activity;

    MerchantListCallback(MerchantListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // During a pull refresh or pull load the refresh view is already busy, so the full-screen
        // loading spinner is skipped.
        if(!activity.refreshView.isPullRefreshing() && !activity.refreshView.isPullLoading()){
            ActivityHelper.showLoading(activity);
        }
    }

    @Override
    public void onError(AppException e) {
        // Example: a load-more that raised pageNo from 2 to 3 and failed puts it back to 2. Page 1
        // is never lowered.
        if (activity.pageNo > 1) activity.pageNo--;
        String errMsg = resolveMessage(e, activity.getString(R.string.error_merchant_list_fail));
        JsonUtils.handleError(getCode(), errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        parseMerchantList((String) obj);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both completion calls run whichever gesture started the request, so neither indicator
        // stays spinning.
        activity.refreshView.onPullDownRefreshComplete();
        activity.refreshView.onPullUpRefreshComplete();
    }

    public void parseMerchantList(String resultContent) {
        Type listType = new MerchantListTypeToken(this).getType();
        // activity.merchants holds only this page, which MerchantListRefreshListener compares with
        // pageSize to detect the last page. A null result leaves the adapter untouched.
        activity.merchants = JsonUtils.<List<MerchantInfo>> fromJsonType(resultContent, listType);
        if (activity.merchants != null) {
            if(activity.pageNo == 1){
                if (activity.adapter.getList() != null) {
                    activity.adapter.clear();
                }
                activity.adapter.setData(activity.merchants);
            }else{
                activity.adapter.addData(activity.merchants);
            }
        }
    }
}
