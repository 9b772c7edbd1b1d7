/*
 * Receives the circle-event list for BusinessFragment. A successful response is parsed into
 * CircleEventInfo objects stored on the fragment, which then runs initData. Errors are reported
 * only while the fragment is attached.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class BusinessEventCallback extends ResultCallback {

    final BusinessFragment businessFragment;

    BusinessEventCallback(BusinessFragment businessFragment) {
        this.businessFragment = businessFragment;
    }

    @Override
    public void onError(AppException e) {
        // The error message is built only while the fragment is still attached.
        if (!businessFragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(e, businessFragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object rawString) {
        parseCircleEvents((String) rawString);

    }

    public void parseCircleEvents(String rawString) {
        // The fragment field is overwritten even when parsing yields null, but initData runs only
        // for a non-null list.
        businessFragment.circleEventInfos = (List) JsonUtils.fromJsonType(rawString, new CircleEventListToken(this).getType());
        if (businessFragment.circleEventInfos != null) {
            businessFragment.initData();
        }
    }


}
