/*
 * After a collect or uncollect request succeeds, flips the collection state shown in
 * CircleMineFragment's list. Every row whose noticeNo matches the fragment's noticeNo gets the new
 * flag, and the adapter is then redrawn.
 */
package net.brilator.smartcommunity.ui.circle;

import android.widget.Toast;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.CircleEventInfo;

class CircleMineCollectCallback extends ResultCallback {
    final CircleMineFragment fragment;
    CircleMineCollectCallback(CircleMineFragment fragment){
        this.fragment=fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(fragment.activity);

    }

    @Override
    public void onError(AppException e) {
        // getString needs an attached fragment, so errors arriving after detach are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(),resolveMessage(e,fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) {
        updateCollectionState((String)obj);
    }
    public void updateCollectionState(String result){
        int flag;
        // The new flag is the opposite of fragment.collectionFlag: any nonzero value gives 0 with
        // one toast, and 0 gives 1 with the other.
        if(fragment.collectionFlag!=0){
            flag=0;
            Toast.makeText(fragment.activity,"取消成功",Toast.LENGTH_SHORT).show();
        }else{
            flag=1;
            Toast.makeText(fragment.activity,"收藏成功",Toast.LENGTH_SHORT).show();
        }
        // A null or empty list skips both the loop and the redraw.
        if(fragment.adapter.getList()!=null && fragment.adapter.getList().size()>0){
            for(CircleEventInfo info : fragment.adapter.getList()){
                if(info.noticeNo.equals(fragment.noticeNo)){
                    info.collectionFlag=flag;
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
