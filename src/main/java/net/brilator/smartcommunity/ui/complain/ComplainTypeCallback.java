/*
 * Receives the complaint-type list for ComplainActivity. It parses the JSON into activity.types
 * and, when the list is non-empty, preselects the first entry's type and shows it in typeText, so
 * sending works without opening the picker. On failure it passes the code and a message with a
 * fallback to JsonUtils.handleError, and types stays null, so the picker will not open.
 */
package net.brilator.smartcommunity.ui.complain;

import com.brinelin.library.control.AppException;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.ComplainType;

class ComplainTypeCallback extends ResultCallback<String> {
    final ComplainActivity activity;

    ComplainTypeCallback(ComplainActivity complainActivity) {
        activity = complainActivity;
    }

    @Override
    public void onError(AppException appe) {
        String tip = activity.getString(R.string.error_complain_type_fail);
        JsonUtils.handleError(getCode(), resolveMessage(appe, tip));
    }

    @Override
    public void onSuccess(String t) {
        parseTypes(t);
    }

    public void parseTypes(String t) {
        activity.types = JsonUtils.<List<ComplainType>>fromJsonType(t, (new ComplainTypeListToken(this)).getType());
        // An empty list leaves complainType unset, so sending stays blocked until a type is
        // chosen.
        if (activity.types != null && activity.types.size() > 0) {
            activity.complainType = activity.types.get(0).type;
            activity.typeText.setText(activity.complainType);
        }
    }
}
