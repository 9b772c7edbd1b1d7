/*
 * Handles the response of a delete-car request for MyCarActivity. On success it removes the car at
 * the position captured when the callback was built, from both the activity's list and the
 * adapter. It then removes the hint footer once no cars remain. Errors go to JsonUtils.handleError
 * with a fallback delete-failure message.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

/**
 * 删除车辆回调
 * 
 */
class DeleteCarCallback extends ResultCallback {
	final MyCarActivity activity;
	final int position;

	DeleteCarCallback(MyCarActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException error) {
		JsonUtils.handleError(getCode(),
				resolveMessage(error, activity.getString(R.string.error_delete_fail)));
	}

	@Override
	public void onSuccess(Object message) {
        onDeleteSuccess((String) message);
	}

    /** 删除车辆成功 */
    public void onDeleteSuccess(String message) {
        activity.showToastRes(R.string.delete_success);
        if (activity.cars != null) {
            // position is the index given at construction; for example, deleting position 1 of
            // three cars leaves two. Nothing is removed when cars is null.
            activity.cars.remove(position);

            activity.carAdapter.removeItem(position);

            // Emptying the list removes the footer that CarListCallback adds for a non-empty list.
            if (activity.cars.size() == 0
                    && activity.listView
                    .getFooterViewsCount() > 0) {
                activity.listView.removeFooterView(activity.hintView);
            }
        }
    }
}
