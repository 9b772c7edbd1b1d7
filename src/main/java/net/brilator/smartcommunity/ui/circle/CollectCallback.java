/*
 * Handles the result of a collect or uncollect request started from
 * CircleMainListAdapter.onCollect. On success it flips the collected state locally instead of
 * reloading. The item's previous collectionFlag, stored on the fragment, decides both the toast
 * and the new value. Every adapter item with the stored noticeNo then gets that value before the
 * list is redrawn.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.Toast;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import java.util.Iterator;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

class CollectCallback extends ResultCallback {
    final CircleMainFragment fragment;

    CollectCallback(CircleMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.activity);
    }

    @Override
    public void onError(AppException appexception) {
        // Errors that arrive after the fragment is detached are dropped, because getString needs
        // an attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(appexception, fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handleCollectResult((String) obj);
    }

    public void handleCollectResult(String s) {
        // the request toggles the collection state
        int i = 1;
        // A nonzero previous flag means this request removed the collection, so the new value is
        // 0. A previous 0 gives a new value of 1.
        if (fragment.collectionFlag != 0) {
            Toast.makeText(fragment.activity, "\u53D6\u6D88\u6210\u529F", Toast.LENGTH_SHORT).show();
            i = 0;
        } else {
            Toast.makeText(fragment.activity, "\u6536\u85CF\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        // With a null or empty list nothing is updated or redrawn.
        if (fragment.adapter.getList() != null && fragment.adapter.getList().size() > 0) {
            for (Iterator iterator = fragment.adapter.getList().iterator(); iterator.hasNext();) {
                CircleEventInfo circleeventinfo = (CircleEventInfo) iterator.next();
                // Items are matched by noticeNo, so every entry sharing that noticeNo is updated.
                if (circleeventinfo.noticeNo.equals(fragment.noticeNo))
                    circleeventinfo.collectionFlag = i;
            }

            fragment.adapter.notifyDataSetChanged();
            return;
        }
    }
}
