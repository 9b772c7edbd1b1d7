/*
 * Supplies the request body and reply parsing for the version check that MyApplication.onCreate
 * starts through UpdateManager.check. buildRequestParams sends the installed version code as JSON,
 * and parseVersion maps the reply's data entry to an AppVersionBean.
 */
package net.brilator.smartcommunity.control;

import com.brinelin.library.control.AppInfo;
import com.brinelin.library.model.AppVersionBean;
import com.brinelin.library.ui.update.UpdateRequestHandler;
import com.lidroid.xutils.http.RequestParams;

import net.brilator.smartcommunity.data.JsonUtils;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新的回调
 */
class VersionUpdateCallback implements UpdateRequestHandler {

    final MyApplication application;

    VersionUpdateCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public AppVersionBean parseVersion(String rawJson) throws JSONException {

        JSONObject json = new JSONObject(rawJson);
        // getString yields the JSON text of an object value, which JsonUtils.fromJson then maps; a
        // reply without data gives null and malformed JSON throws JSONException to the caller.
        if (json.has("data")) {
            String data = json.getString("data");

            return JsonUtils.fromJson(data, AppVersionBean.class);
        } else {
            return null;
        }
    }

    @Override
    public RequestParams buildRequestParams() {
        RequestParams params = null;
        // Body is {"versionCode": installed code, "flag": 0} in UTF-8; the empty catch returns
        // whatever params holds at that point, possibly without a body.
        try {
            params = new RequestParams();
            JSONObject json = new JSONObject();
            json.put("versionCode", AppInfo.getVersionCode(application.getApplicationContext()));
            json.put("flag", 0);
            StringEntity stringEntity = new StringEntity(JsonUtils.toJsonString(json), "UTF-8");
            params.setBodyEntity(stringEntity);
        } catch (Exception e) {
        }
        return params;
    }
}
