/*
 * Receives the report-reason list requested by CircleMainFragment.getReport and opens the report
 * popup. It reads the data array of the parsed JSON body and turns each entry's ccVal into a map
 * under the key name. It shows those maps in lvListView through a new ReportChoiceAdapter,
 * preselects the first reason and shows viewReport in a popup. lvListView and viewReport must
 * already be set, as CircleMainListAdapter.onReport does.
 */
package net.brilator.smartcommunity.ui.circle;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;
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

class ReportListCallback extends ResultCallback {
    final CircleMainFragment fragment;

    ReportListCallback(CircleMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(AppException appexception) {
        if (!fragment.isAdded()) {
            return;
        }
        JsonUtils.handleError(getCode(), resolveMessage(appexception, fragment.getString(R.string.error_load_fail)));
    }

    @Override
    public void onSuccess(Object obj) throws JSONException {
        handleReportListResult((String) obj);
    }

    public void handleReportListResult(String s) throws JSONException {
        LogUtils.i((new StringBuilder("vvvvvvvvv-->")).append(s).toString());
        // The parsed body comes from getJson rather than from s. A missing data key or an empty
        // array opens no popup and leaves hashMaps unchanged.
        JSONObject jsonobject = getJson();
        if (jsonobject != null && jsonobject.has("data")) {
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            int i = jsonarray.length();
            if (i > 0) {
                fragment.hashMaps = new ArrayList();
                for (int j = 0; j < i; j++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                    HashMap hashmap = new HashMap();
                    String s1;
                    // A missing ccVal becomes an empty name, which the send button treats as no
                    // reason chosen if that row is picked.
                    if (jsonobject1.has("ccVal"))
                        s1 = jsonobject1.getString("ccVal");
                    else
                        s1 = "";
                    hashmap.put("name", s1);
                    fragment.hashMaps.add(hashmap);
                }

                // CircleMainReportItemClickListener later writes this adapter's checkedStates by
                // index into hashMaps, so the adapter and the list must stay in step.
                fragment.lvListView.setAdapter(fragment.reportAdapter = new ReportChoiceAdapter(fragment.hashMaps, fragment.activity));
                // the first reason is preselected
                if (fragment.hashMaps != null && fragment.hashMaps.size() > 0)
                    fragment.reprotContent = (String) ((HashMap) fragment.hashMaps.get(0)).get("name");
                fragment.popupWindow = ActivityHelper.createPopupWindow(fragment.viewReport);
                fragment.viewReport.setOnClickListener(new CircleMainReportPopupDismissListener(this));
                // Tapping the root of viewReport closes this popup through the listener set just
                // above.
                fragment.popupWindow.showAtLocation(fragment.viewReport, 1, 0, 0);
                return;
            }
        }
    }
}
