package com.brinelin.library.ui.update;

import com.brinelin.library.model.AppVersionBean;
import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;

/**
 * Given by the app: the body of the version request and the reading of its answer.
 */
public interface UpdateRequestHandler {
	RequestParams buildRequestParams();

	AppVersionBean parseVersion(String rawJson) throws JSONException;
}
