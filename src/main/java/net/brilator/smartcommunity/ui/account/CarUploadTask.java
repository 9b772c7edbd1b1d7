/*
 * Background task that sends a new car's details, with optional car and driving-license photos, as
 * one multipart upload and closes the add-car screen on success. doInBackground runs
 * uploadCarInfo, which compresses each photo not already in the activity's photo directory,
 * attaches it, and sends the request synchronously. setCode then checks the response and, on
 * success, shows a toast and finishes with RESULT_OK.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.FileUtils;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.BaseTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;

import org.json.JSONException;

class CarUploadTask extends BaseTask {
    final AddCarActivity activity;

    CarUploadTask(AddCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object params) throws IOException, InterruptedException {
        return uploadCarInfo((RequestParams) params);
    }

    public String uploadCarInfo(RequestParams carParams) throws IOException, InterruptedException {
        // UTF-8 is given as the multipart charset.
        MultipartEntity postData = new MultipartEntity(HttpMultipartMode.STRICT, null, Charset.forName("UTF-8"));

        // photoPath is reused for both photos and reset before each one, so an empty value means
        // the original file is attached uncompressed.
        String photoPath = "";
        // 压缩图片
        if (!TextUtils.isEmpty(activity.carPhotoPath)) {
            photoPath = "";
            // A path already inside photoDir is sent as it is; otherwise a compressed copy is
            // written to photoDir under the same file name and that copy is attached.
            if (!activity.carPhotoPath.startsWith(activity.photoDir)) {
                photoPath = BitmapScaler.compress(activity.carPhotoPath,
                        activity.photoDir + FileUtils.getFileName(activity.carPhotoPath));
            }

            File file = new File(TextUtils.isEmpty(photoPath) ? activity.carPhotoPath : photoPath);
            postData.addPart("carPhotoImage", new FileBody(file));
        }

        if (!TextUtils.isEmpty(activity.licensePhotoPath)) {
            photoPath = "";
            if (!activity.licensePhotoPath.startsWith(activity.photoDir)) {
                // The 30 ms pause only happens when the car photo was already in photoDir, that
                // is, when no car-photo compression ran just before this one.
                if (!TextUtils.isEmpty(activity.carPhotoPath)) {// 压缩行驶证图片前稍作延时
                    if (activity.carPhotoPath.startsWith(activity.photoDir)) {
                        Thread.sleep(30L);
                    }
                }
                photoPath = BitmapScaler.compress(activity.licensePhotoPath,
                        activity.photoDir + FileUtils.getFileName(activity.licensePhotoPath));
            }

            File file = new File(TextUtils.isEmpty(photoPath) ? activity.licensePhotoPath : photoPath);
            postData.addPart("drivingLicenseImage", new FileBody(file));
        }
        // Both parts are optional; with neither photo path set, the multipart body has no file
        // parts.
        carParams.setBodyEntity(postData);
        LogUtils.i("RequestParams:" + activity.carParams.toString());
        return activity.apiClient.sendSync(ApiUrls.addCarInfoUrl, activity.carParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        activity.showToast(e.getMessage(activity.getString(R.string.error_car_add_fail)));
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        setCode((String) object);
    }

    public void setCode(String result) throws JSONException {
        boolean is = JsonUtils.isSuccess(result);
        // A response that is not a success is ignored here: no toast, and the screen stays open.
        if (is) {
            activity.showToastRes(R.string.car_add_success);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
