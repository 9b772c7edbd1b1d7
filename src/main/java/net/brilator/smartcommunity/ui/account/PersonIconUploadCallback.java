/*
 * Background task that uploads the cropped avatar of PersonInformationActivity. doInBackground
 * builds a strict UTF-8 multipart body holding the file at cropOutputUri under userIcon and sets
 * it on the given RequestParams. It then sends activity.params synchronously to editUserIconUrl
 * through apiService. On success, the returned userIcon URL is saved to preferences and shown in
 * the avatar view. On error, a toast shows with a load-failed fallback.
 */
package net.brilator.smartcommunity.ui.account;

import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
import com.brinelin.library.control.BaseTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.multipart.HttpMultipartMode;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人图像上传
 */
class PersonIconUploadCallback extends BaseTask {

    /**
     * 外部类
     */
    final PersonInformationActivity activity;

    PersonIconUploadCallback(PersonInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object requestParam) throws IOException {
        return uploadIcon((com.lidroid.xutils.http.RequestParams) requestParam);
    }

    /**
     * 上传图像
     */
    public String uploadIcon(RequestParams params) throws IOException {
        final MultipartEntity entity = new MultipartEntity(HttpMultipartMode.STRICT, null, Charset.forName("UTF-8"));

        // The file part is added only when the URI string is non-empty. Otherwise the body carries
        // no parts.
        if (!TextUtils.isEmpty(activity.cropOutputUri.toString())) {
            // new File(URI) accepts only an absolute file: URI and throws IllegalArgumentException
            // for any other scheme.
            File file = new File(URI.create(activity.cropOutputUri.toString()));
            entity.addPart("userIcon", new FileBody(file));
        }
        params.setBodyEntity(entity);

        return activity.apiService.sendSync(ApiUrls.editUserIconUrl, activity.params);
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        activity.showToast(e.getMessage(activity.getString(R.string.error_load_fail)));
    }

    /**
     * 分析上传结果
     */
    public void onIconParsed(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        // A response that is not a success, or that has no data object, changes nothing.
        if (!JsonUtils.isSuccess(json) || !json.has("data"))
            return;

        JSONObject obj = json.getJSONObject("data");

        String iconUrl;
        if (obj.has("userIcon")) {
            iconUrl = obj.getString("userIcon");
        } else {
            // A missing userIcon stores an empty string and passes that same string to the image
            // loader.
            iconUrl = "";
        }

        activity.preferences.saveString("userIcon", iconUrl);
        activity.imageLoader.display(iconUrl, activity.avatarView);
        activity.showToast("");
    }

    @Override
    public void onSuccess(Object result) throws JSONException {
        onIconParsed((String) result);
    }
}
