/*
 * Turns the list of report reasons from the server into a popup for CircleMineFragment. Each entry
 * of the "data" array becomes a map whose "name" key holds its "ccVal" text. The maps feed a
 * ReportChoiceAdapter set on lvListView, and a popup built around viewReport is then shown
 * centered horizontally.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.Gravity;

import com.brinelin.library.control.AppException;
import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.ReportChoiceAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CircleMineReportOptionsCallback extends ResultCallback {
    final CircleMineFragment fragment;
    CircleMineReportOptionsCallback(CircleMineFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onError(AppException exception) {
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(),resolveMessage(exception,fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        showReportOptions((String)obj);
    }
    public void showReportOptions(String result) throws JSONException {
        LogUtils.i("vvvvvvvvv-->" + result);
        // The result string is only logged; the data itself is read from getJson().
        JSONObject jsonObject = getJson();
        if (jsonObject != null && jsonObject.has("data")) {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            int length = jsonArray.length();
            // An empty array leaves hashMaps, the adapter and the popup as they were, so no popup
            // appears.
            if(length>0){
                fragment.hashMaps = new ArrayList<HashMap<String, String>>(); // 存放举报内容的集合
                for (int i = 0; i < length; i++) { // 轮询json文件，并根据它新建list集合
                    JSONObject object = jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // An entry without "ccVal" still adds a row, with "" as its name.
                    map.put("name", object.has("ccVal") ? object.getString("ccVal") : "");
                    fragment.hashMaps.add(map);
                }
                fragment.reportAdapter = new ReportChoiceAdapter(fragment.hashMaps, fragment.activity);
                fragment.lvListView.setAdapter(fragment.reportAdapter);
                //加载到popupwindow
                if(fragment.hashMaps!=null && fragment.hashMaps.size()>0){
                    // reprotContent starts as the first reason's name before the user picks one.
                    fragment.reprotContent=(String) fragment.hashMaps.get(0).get("name"); //默认用第一条
                }
                fragment.popupWindow = ActivityHelper.createPopupWindow(fragment.viewReport);
                // Tapping the popup's own content view closes it through
                // ReportPopupDismissListener.
                fragment.viewReport.setOnClickListener(new ReportPopupDismissListener(this));
                fragment.popupWindow.showAtLocation(fragment.viewReport, Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }
}
