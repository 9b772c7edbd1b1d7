/*
 * Handles the reply to a guest-authorization request made from GuestAuthorizedActivity and writes
 * it into that activity's result views. onStart hides the soft keyboard before the request runs,
 * and onError passes the response code and a resolved message to JsonUtils.handleError. onSuccess
 * parses the reply as JSON and shows the QR code and gate passwords it contains. It then adds the
 * community name, guest name, gender and visiting time read back from the activity's own fields,
 * and opens the result popup last.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*-
 * 访客授权 回调
 *
 */
class GuestAuthorizedCallback extends ResultCallback {

	final GuestAuthorizedActivity activity;

	GuestAuthorizedCallback(GuestAuthorizedActivity a) {
		activity = a;
	}

	@Override
	public void onStart() {
		ActivityHelper.hideSoftInput(activity);
	}


	@Override
	public void onError(AppException exception) {
		// The create-failure string is handed to resolveMessage together with the exception, and
		// that call decides which text reaches handleError.
		JsonUtils.handleError(getCode(), 
				resolveMessage(exception, activity.getString(R.string.error_guest_authorized_create_fail)));
	}

	@Override
	public void onSuccess(Object result) throws JSONException {
		// The cast expects the result to arrive as raw JSON text; any other type throws
		// ClassCastException here.
		showAuthorizedInfo((String)result);
	}

	/** 访客授权信息 **/
	public void showAuthorizedInfo(String result) throws JSONException {
		JSONObject joData = new JSONObject(result);
		if (joData.has("guestQrCode")) {
			String qrCode = joData.getString("guestQrCode");
			// The QR code is a square half the screen width, e.g. 540 by 540 pixels on a
			// 1080-pixel-wide screen.
			int w = MyApplication.screenWidth / 2;
			activity.qrCodeView.setImageBitmap(BitmapScaler.createQRCode(qrCode, w, w));
		}
		if (joData.has("vistorPwd")) {
			JSONArray passwodArray = joData.getJSONArray("vistorPwd");
			int passwordCount = passwodArray.length();
			int margin = activity.getResources().getDimensionPixelSize(R.dimen.dimen_15);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView textView = null;
			// remove views
			activity.pwdLayout.removeAllViews();
			// add views
			for (int i = 0; i < passwordCount; i++) {
				// Entries without gate_pwd are skipped, but i still advances past them, so a row's
				// margin depends on its index in the array, not on how many rows were added.
				JSONObject passwordObj = passwodArray.getJSONObject(i);
				if ( ! passwordObj.has("gate_pwd")) {
					continue;
				}
				// A missing gate_desc leaves the description empty, so the row is formatted with
				// an empty gate name before the password.
				String gateDesc = "";
				if (passwordObj.has("gate_desc")) {
					gateDesc = passwordObj.getString("gate_desc");
				}
				textView = new TextView(activity);
				textView.setText(activity.getString(R.string.lock_password_format, 
						gateDesc, passwordObj.getString("gate_pwd")));
				// Each row gets its own LayoutParams because the top margin differs per row;
				// sharing one object would give every row the last margin set.
				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Index 0 gets no top margin and every later index gets dimen_15, spacing the rows
				// apart.
				layoutParams.setMargins(0, i > 0 ? margin : 0, 0, 0);
				textView.setGravity(Gravity.CENTER);
				activity.pwdLayout.addView(textView, layoutParams);
			}
		}
		// 名称, 性别
		activity.resultTitle.setTwoLineText(activity.selectedCommunity.commName,
				activity.getString(R.string.lock_authorized_title));
		// Guest name and visiting time are taken from the input views rather than the reply, so
		// they show what the user entered.
		activity.resultGuestName.setText(activity.getString(R.string.guest_name_format,
				activity.guestNameInput.getText(), JsonUtils.getKindName(activity.gender)));
		activity.resultVisitingTime.setText(activity.getString(R.string.lock_authorized_visiting_time_format,
				activity.visitingTimeView.getText()));
		// Called only after every result view is filled, so the popup never shows stale values.
		activity.showResultPopup();
	}
}
