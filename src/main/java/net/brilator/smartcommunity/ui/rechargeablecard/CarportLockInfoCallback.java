/*
 * Loads the current carport lock state and drives the lock screen from it. onStart shows a loading
 * indicator. On success, parseLockInfo takes one of two paths. In the first, it fills the time and
 * fee views, records the lock code on the activity and in the "lockNum" preference, starts the
 * lock animation, swaps the up and down buttons and starts the activity's countDown. In the
 * second, it shows the server message, clears "lockNum" and cancels countDown. onError also
 * cancels countDown, so this callback leaves the timer running only after a load that carried no
 * message.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CallBack to enquire car lock info
 * 
 */
class CarportLockInfoCallback extends ResultCallback<String> {
    final CarportLockActivity activity;

    CarportLockInfoCallback(CarportLockActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException ex) {
        activity.countDown.cancel();
        JsonUtils.handleError(this.getCode(), this.resolveMessage(ex,
                activity.getString(R.string.error_carport_lock_fill)));
    }

    @Override
    public void onSuccess(String result) throws JSONException {
        this.parseLockInfo(result);
    }

    public void parseLockInfo(String resultResponse) throws JSONException {
        JSONObject json = getJson();
        if (json != null) {
            // data
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // The message read here selects the branch: when it is absent or empty the screen
                // is filled, and anything else is shown as a toast.
                String message = data.has("") ? data.getString("") : "";
                if (message == null || message.equals("")) {
                    String stTime = data.has("stTime") ? data.getString("stTime") : "";
                    String stopTime = data.has("stopTime") ? data.getString("stopTime") : "";
                    String totalFee = data.has("totalFee") ? data.getString("totalFee") : "";
                    String payTotalFee = data.has("") ? data.getString("") : "";
                    String prePayFee = data.has("prePayBalance") ? data.getString("prePayBalance") : "";
                    // lockCode is kept on the activity and, a few steps below, in the "lockNum"
                    // preference; CarportLockPayCallback clears that preference after a payment.
                    activity.lockCode = data.has("lockCode") ? data.getString("lockCode") : "";

                    activity.timeText.setText(stTime);
                    activity.carDateText.setText(stopTime);
                    activity.carMoneyText.setText(activity.getString(R.string.pay_money_format, totalFee));
                    activity.amountText.setText(activity.getString(R.string.pay_money_format, payTotalFee));
                    activity.moneyText.setText(activity.getString(R.string.pay_money_format, prePayFee));
                    activity.preferences.saveString("lockNum", activity.lockCode);
                    // setImageResource must run before getDrawable so the cast sees car_lock_anim;
                    // the cast to AnimationDrawable throws if that resource is not an animation
                    // drawable.
                    activity.lockImage.setImageResource(R.drawable.car_lock_anim);
                    activity.animation = (AnimationDrawable) activity.lockImage.getDrawable();
                    activity.animation.start();
                    // While lock info is shown, only upButton stays visible.
                    activity.upButton.setVisibility(View.VISIBLE);
                    activity.downButton.setVisibility(View.GONE);
                    activity.countDown.start();
                } else {
                    activity.showToast(message);
                    // Clearing "lockNum" drops any code saved by an earlier successful load.
                    activity.preferences.saveString("lockNum", "");
                    activity.countDown.cancel();
                }
            }
        }
    }
}
