/*
 * Shared click handler for the search field and the search button of QueryCarOwnerActivity. It
 * first copies the trimmed search text into plateNumber. A click on the field clears plateNumber
 * and opens the plate dialog at the window's root view. A click on the button runs the query
 * unless the text is empty.
 */
package net.brilator.smartcommunity.ui.account;

import android.text.TextUtils;
import android.view.View;

import net.brilator.smartcommunity.R;

/**
 * 选择车牌符合
 */
class QueryCarOwnerClickListener implements View.OnClickListener {

    /**
     * 外部类
     */
    final QueryCarOwnerActivity activity;

    QueryCarOwnerClickListener(QueryCarOwnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.plateNumber = activity.searchInput.getText().toString().trim();
        switch (view.getId()) {
            case R.id.et_search:
                if (activity.plateNumber != null && !activity.plateNumber.equals("")) {
                    activity.plateNumber = "";
                }
                activity.carDialog.showPlate(activity.getWindow().getDecorView().getRootView(), activity.plateNumber);
                break;

            case R.id.btn_search:
                if (TextUtils.isEmpty(activity.plateNumber)) {
                    activity.showToast(activity.getString(R.string.car_input_is_null));
                    return;
                }
                activity.queryCarOwner();
                break;
        }
    }
}
