/*
 * Fetches the detail of a consume order. A non-empty reply opens the detail screen with that raw
 * reply plus the id and name stored earlier by the item click listener. An empty reply shows a
 * failure toast. A failed request reports the code with the same fallback message.
 */
package net.brilator.smartcommunity.ui.card;

import android.content.Intent;
import android.text.TextUtils;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

class ConsumeRecordDetailCallback extends ResultCallback {
	final ConsumeRecordActivity activity;
	
	ConsumeRecordDetailCallback(ConsumeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		ActivityHelper.showLoading(activity);
	}

	@Override
	public void onError(AppException exception) {
		JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_consume_record_detail_fail)));
	}

	@Override
	public void onSuccess(Object response) {
		handleDetail((String) response);
	}

	public void handleDetail(String response) {
		if (!TextUtils.isEmpty(response)) {
			Intent intent = new Intent(activity, ConsumeRecordDetailActivity.class);
			// Reads consumeId and consumeNumber at reply time, so they hold whatever the most
			// recent item click stored.
			intent.putExtra("consumeCategory", activity.consumeId);
			intent.putExtra("title", activity.consumeNumber);
			intent.putExtra("result", response);
			activity.startActivity(intent);
		} else {
			activity.showToastRes(R.string.error_consume_record_detail_fail);
		}
	}
}
