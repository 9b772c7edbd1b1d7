/*
 * After a like request succeeds, shows a toast, marks as liked every row in CircleMineFragment's
 * list whose noticeNo equals the fragment's noticeNo, and redraws the adapter.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.Toast;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMineLikeCallback extends ResultCallback {
    final CircleMineFragment fragment;
    CircleMineLikeCallback(CircleMineFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.activity);

    }

    @Override
    public void onError(AppException e) {
        // Errors after the fragment is detached are ignored, because getString needs an attached
        // fragment.
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(),resolveMessage(e,fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        updateLikeState((String)obj);
    }
    public void updateLikeState(String result){
        Toast.makeText(fragment.activity,"点赞成功",Toast.LENGTH_SHORT).show();
        // No redraw happens when the list is null or empty.
        if(fragment.adapter.getList()!=null && fragment.adapter.getList().size()>0){
            for(CircleEventInfo info : fragment.adapter.getList()){
                if(info.noticeNo.equals(fragment.noticeNo)){
                    // Unlike the collect callback this never toggles: likeFlag is only ever set to
                    // 1.
                    info.likeFlag=1;
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
