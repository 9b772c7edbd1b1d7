/*
 * Background task that sends a repair order. submitOrder passes in RequestParams holding the form
 * fields. doInBackground attaches each non-empty path in the activity's photoPaths as a file part
 * and posts synchronously. The extracted data reaches onSuccess, which toasts and closes the
 * screen. Errors show the exception's message, with a please-retry text as fallback.
 */
package net.brilator.smartcommunity.ui.service;

import android.text.TextUtils;

import com.brinelin.library.control.BaseTask;
import com.brinelin.library.control.AppException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;

class ServiceSubmitCallback extends BaseTask {
	final ServiceSubmitOrderActivity activity;

	ServiceSubmitCallback(ServiceSubmitOrderActivity activity) {
		this.activity = activity;
	}

	public void onSubmitSuccess(String result) {
		activity.showToast("下单成功");
		activity.finish();

	}

	@Override
	public void onError(AppException exception) {
		activity.showToast(exception.getMessage("获取数据失败，请重试"));
	}

	@Override
	public Object doInBackground(Object params) throws AppException, IOException,
			JSONException {
		return submitWithPhotos((RequestParams) params);
	}

	public String submitWithPhotos(RequestParams params)
			throws AppException, IOException, JSONException {
		MultipartEntity multipartEntity = new MultipartEntity();
		LogUtils.i(activity.photoPaths.size() + "------");
		for (int i = 0; i < activity.photoPaths.size(); i++) {
			String filePath = activity.photoPaths.get(i);
			if (!TextUtils.isEmpty(filePath)) {
				try {
					Thread.sleep(30);
				} catch (Exception e) {
				}
				activity.photoPaths.set(i, filePath);
				// Part names use the list index, so an empty path leaves a gap, e.g. paths at 0
				// and 2 give image0 and image2.
				multipartEntity.addPart("image" + i, new FileBody(new File(
						filePath)));
			}
		}
		params.setBodyEntity(multipartEntity);

		// The response is reduced to its data part, and that string is the result handed to
		// onSuccess.
		return JsonUtils
				.extractData(HttpSender.getInstance().sendSync(
						ApiUrls.ownerRepairOrderUrl, params));
	}

	@Override
	public void onSuccess(Object result) {
		onSubmitSuccess((String) result);
	}
}
