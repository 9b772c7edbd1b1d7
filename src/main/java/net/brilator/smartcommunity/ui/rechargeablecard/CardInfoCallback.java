/*
 * Loads card details for ScanPayActivity and copies them into its fields. A VIP_CARD entry sets
 * jumpUrl and cardBalance and shows the fifth pay-type option, and its absence hides that option.
 * A REC_CARD entry sets remarkText and balanceMoney. Errors go to JsonUtils.handleError with a
 * load-failure default.
 */
package net.brilator.smartcommunity.ui.rechargeablecard;

import android.view.View;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CardInfoCallback extends ResultCallback {

    final ScanPayActivity activity;
    CardInfoCallback(ScanPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();

        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException e) {
        String code = getCode();
        String msg = resolveMessage(e, activity.getString(R.string.error_load_fail));
        JsonUtils.handleError(code, msg);
    }

    @Override
    public void onSuccess(Object o) throws JSONException {
        handleCardInfo((String) o);
    }

    public void handleCardInfo(String response) throws JSONException{
        JSONObject result = getJson();
        // Without data, neither the fields nor the option's visibility change.
        if(result.has("data")) {
            JSONObject data = result.getJSONObject("data");
            JSONObject cardInfo = null;
            if (data.has("VIP_CARD"))
                cardInfo = data.getJSONObject("VIP_CARD");
            if (cardInfo != null) {
                // Fields are reset before the optional reads so that a card lacking cardId or
                // totalFee does not keep values from an earlier response; for {"totalFee":12.5},
                // jumpUrl becomes "" and cardBalance becomes 12.5.
                activity.jumpUrl = "";
                if (cardInfo.has("cardId"))
                    activity.jumpUrl = cardInfo.getString("cardId");
                activity.cardBalance = 0.0;
                if (cardInfo.has("totalFee"))
                    activity.cardBalance = cardInfo.getDouble("totalFee");
                // Index 4 of payTypeGroup is the option tied to this card, so the group needs at
                // least five children.
                activity.payTypeGroup.getChildAt(4).setVisibility(View.VISIBLE);
            } else {
                activity.payTypeGroup.getChildAt(4).setVisibility(View.GONE);
            }

            JSONObject cardAccountInfo = null;
            if (data.has("REC_CARD"))
                cardAccountInfo = data.getJSONObject("REC_CARD");
            // When REC_CARD is absent, remarkText and balanceMoney keep their previous values.
            if (cardAccountInfo != null) {
                activity.remarkText = "";
                if (cardAccountInfo.has("cardId"))
                    activity.remarkText = cardAccountInfo.getString("cardId");
                activity.balanceMoney = 0.0;
                if (cardAccountInfo.has("totalFee"))
                    activity.balanceMoney = cardAccountInfo.getDouble("totalFee");
            }
        }
    }
}
