/*
 * Handles the result of a praise request started from CircleMainListAdapter.onPraise. On success
 * it shows a toast, sets likeFlag to 1 on every adapter item whose noticeNo matches the one stored
 * on the fragment, and redraws the list. After that, the adapter refuses a second praise of that
 * item locally.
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

class PraiseCallback extends ResultCallback {
    final CircleMainFragment fragment;

    PraiseCallback(CircleMainFragment fragment) {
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
        // Error reporting is skipped once the fragment is detached, because getString needs an
        // attached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(appexception, fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        handlePraiseResult((String) obj);
    }

    public void handlePraiseResult(String s) {
        Toast.makeText(fragment.activity, "\u70B9\u8D5E\u6210\u529F", Toast.LENGTH_SHORT).show();
        // Nothing is marked or redrawn when the list is null or empty.
        if (fragment.adapter.getList() != null && fragment.adapter.getList().size() > 0) {
            for (Iterator iterator = fragment.adapter.getList().iterator(); iterator.hasNext();) {
                CircleEventInfo circleeventinfo = (CircleEventInfo) iterator.next();
                if (circleeventinfo.noticeNo.equals(fragment.noticeNo))
                    circleeventinfo.likeFlag = 1;
            }

            fragment.adapter.notifyDataSetChanged();
            return;
        }
    }
}
