/*
 * Second handler for evaluation pages on UserAcceptanceListActivity, with the same flow as the
 * acceptance callback. The spinner appears only when no pull gesture is running. A failed page
 * rolls pageNo back. Parsed evaluations replace the list on page 1 or are appended on later pages.
 * The has-more state is then recomputed.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import java.lang.reflect.Type;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.UserEvaluate;
import net.brilator.smartcommunity.data.JsonUtils;

class UserEvaluateListCallback extends ResultCallback {

    final UserAcceptanceListActivity activity;

    UserEvaluateListCallback(UserAcceptanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A spinner is skipped while refreshView reports a pull refresh or pull load in progress.
        if(!activity.refreshView.isPullRefreshing() && !activity.refreshView.isPullLoading()){
            ActivityHelper.showLoading(activity);
        }
    }

    @Override
    public void onError(AppException e) {
        // Example: failing on page 4 resets pageNo to 3, while a failure on page 1 leaves it at 1.
        if (activity.pageNo > 1) activity.pageNo--;
        String errMsg = resolveMessage(e, activity.getString(R.string.error_getOrderEvaluateList_fail));
        JsonUtils.handleError(getCode(), errMsg);
    }

    @Override
    public void onSuccess(Object obj) {
        parseEvaluateList((String) obj);
    }

    public void parseEvaluateList(String resultContent) {
        Type listType = new UserEvaluateTypeToken(this).getType();
        // Uses UserEvaluateTypeToken to get List<UserEvaluate>. A null result leaves the adapter
        // as it was.
        activity.evaluates = JsonUtils.<List<UserEvaluate>> fromJsonType(resultContent, listType);
        if (activity.evaluates != null) {
            if(activity.pageNo == 1){
                activity.adapter.setData(activity.evaluates);
            }else{
                activity.adapter.addData(activity.evaluates);
            }
        }
        // Called after every success, including a null parse, so paging state follows the latest
        // page.
        activity.updateHasMoreData();
    }
}
