/*
 * Uploads a new circle event with its photos. The request params arrive as the task parameter, and
 * each non-empty path in activity.photos is added as a file part. The multipart body is then sent
 * synchronously to ApiUrls.createCircleUrl. On success it shows a toast, posts to EventBus with
 * tag "eventbus_refreshCircleInfo", sets RESULT_OK and finishes the activity. On failure it shows
 * the exception's message, or a default text.
 */
package net.brilator.smartcommunity.ui.circle;

import android.app.Activity;
import android.text.TextUtils;

import com.brinelin.library.control.AppException;
import com.brinelin.library.control.BaseTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.IOException;

import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;

import org.json.JSONException;
import org.simple.eventbus.EventBus;

class FoundEventUploadTask extends BaseTask {
    final FoundEventActivity activity;
    FoundEventUploadTask(FoundEventActivity activity){
        this.activity=activity;
    }
    @Override
    public Object doInBackground(Object param) throws AppException, IOException,JSONException {
        return uploadEvent((RequestParams) param);
    }
    public String uploadEvent(RequestParams params) throws AppException, IOException,JSONException {
        MultipartEntity entity = new MultipartEntity();

        LogUtils.i(activity.photos.size() + "------");
        // Empty paths are skipped, but part names use the list index, so photos ["a", "", "b"] are
        // sent as imgs0 and imgs2.
        for (int i = 0; i < activity.photos.size(); i++) {

            String src = activity.photos.get(i);
            if (TextUtils.isEmpty(src)) {
                continue;
            } else {
                try {
                    // Each attached photo first waits 30 ms; any exception from the wait is
                    // swallowed and the photo is still attached.
                    Thread.sleep(30);
                } catch (Exception e) {
                }
                String cachePath;
                activity.photos.set(i, src);
                cachePath = activity.photos.get(i);
                FileBody fileBody = new FileBody(new File(cachePath));
                entity.addPart("imgs" + i, fileBody);
            }
        }

        params.setBodyEntity(entity);
        // The response goes through JsonUtils.extractData, whose String return becomes the task's
        // result.
        return JsonUtils.extractData(HttpSender.getInstance().sendSync(
                ApiUrls.createCircleUrl, params));

    }

    @Override
    public void onError(AppException e) {
        activity.showToast(e.getMessage("获取数据失败，请重试"));
    }

    @Override
    public void onSuccess(Object result) {
        onEventCreated((String)result);
    }

    public void onEventCreated(String result){
        activity.showToast("创建成功");
        EventBus.getDefault().post(0, "eventbus_refreshCircleInfo");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
