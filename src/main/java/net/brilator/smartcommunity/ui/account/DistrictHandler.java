/*
 * Main-thread handler that DistrictParseTask signals after parsing: it hides the loading indicator
 * and hands the parsed items to the picker adapter.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.os.Message;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.control.ActivityHandler;

class DistrictHandler extends ActivityHandler {
    final ChoiceDistrictActivity activity;

    DistrictHandler(ChoiceDistrictActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ActivityHelper.dismissLoading();

        // A null or empty items list leaves the adapter untouched, so it keeps its current rows.
        if (CollectionUtils.isNotEmpty(activity.items)) {
            activity.adapter.setData(activity.items);
        }
    }
}
