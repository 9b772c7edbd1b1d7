/*
 * Background task that sends the complaint built by ComplainActivity. It wraps the optional photo
 * in a strict-mode UTF-8 multipart body, sets that body on the request params and sends
 * synchronously to complainInfoUrl through the activity's HttpSender. onStart shows the loading
 * view, and an error shows a toast with a fallback text. A response that JsonUtils judges
 * successful sets RESULT_OK and finishes the activity.
 */
package net.brilator.smartcommunity.ui.complain;

import android.app.Activity;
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
import java.nio.charset.Charset;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;

import org.json.JSONException;

class ComplainSubmitTask extends BaseTask<String, RequestParams> {
    final ComplainActivity activity;

    ComplainSubmitTask(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public String doInBackground(RequestParams params) throws IOException {
        return submit(params);
    }

    public final String submit(RequestParams params) throws IOException {
        MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.STRICT, null, Charset.forName("UTF-8"));
        // Without a photo the multipart body has no parts, but it is still set on the params.
        if (!TextUtils.isEmpty(activity.photoPath)) {
            String filePath = activity.photoPath;
            File file = new File(filePath);
            multipart.addPart("complainImage", new FileBody(file));
        }
        params.setBodyEntity(multipart);

        // activity.params is the same object submitComplain passed in, so the body just set is
        // sent with it.
        return activity.httpManager.sendSync(ApiUrls.complainInfoUrl, activity.params);

    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException appe) {
        String tip = activity.getString(R.string.error_complain_fail);
        // The error_complain_fail text is passed in as the fallback for the exception's message.
        activity.showToast(appe.getMessage(tip));
    }

    public void onSubmitSuccess(String t) throws JSONException {
        // A response not judged successful returns without finishing, so the form stays open for
        // another try.
        if (!JsonUtils.isSuccess(t)) {
            return;
        }
        activity.showToast("");
        // RESULT_OK tells a caller that started this screen for a result that the submission went
        // through.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onSuccess(String s) throws JSONException {
        onSubmitSuccess(s);
    }
}
