/*
 * Handles the account-info response for AccountFragment. It shows a loading indicator on start,
 * and on error reports through JsonUtils.handleError with a default message if the fragment is
 * still attached. On success it reads the optional rechargeableCard, vipCard, parkCard and
 * ownerAddress objects under "data". It then stores the card app-wide, fills the fragment's fields
 * and views, and saves the counts and address to preferences.
 */
package net.brilator.smartcommunity.ui.index;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.RechargeableCard;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeableCardCallback 
extends ResultCallback {
	final AccountFragment accountFragment;

	RechargeableCardCallback(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onStart() {
		ActivityHelper.showLoading(accountFragment.mainActicity);
	}

	@Override
	public void onError(AppException e) {
		if (accountFragment.isAdded()) {
			JsonUtils.handleError(
					getCode(),
					resolveMessage(e, accountFragment.getString(R.string.error_getRechargeableCard_Info_fail)));
		}
	}

	@Override
	public void onSuccess(Object result) throws JSONException {
		parseAccountInfo((String) result);
	}

	public void parseAccountInfo(final String result) throws JSONException {
		// Works on the base class's parsed response from getJson(); the result string is not read
		// here.
		final JSONObject json = getJson();
		// A response without "data" changes nothing, including the fragment's flags.
		if (json.has("data")) {
			final JSONObject data = json.getJSONObject("data");
			final JSONObject vipCard = data.has("vipCard") ? data.getJSONObject("vipCard") : null;
			final JSONObject parkCard = data.has("parkCard") ? data.getJSONObject("parkCard") : null;
			final JSONObject ownerAddress = data.has("ownerAddress") ? data.getJSONObject("ownerAddress") : null;
			final JSONObject rechargeableCard = data.has("rechargeableCard") ? data.getJSONObject("rechargeableCard") : null;
			
			// The card is mapped from its JSON text into a RechargeableCard. With no
			// rechargeableCard object, card stays null.
			RechargeableCard card = rechargeableCard != null
					? JsonUtils.fromJson(rechargeableCard.toString(), RechargeableCard.class) : null;
			if (card != null) {
				MyApplication.setRechargeableCard(card);
				if (accountFragment.isAdded()) {
					accountFragment.mTextRechargeableCardAmt.setText(accountFragment.getString(
							R.string.pay_money_format,	card.totalAmt));
				}
			} else {
				accountFragment.mTextRechargeableCardAmt.setText("");
			}
			
			// A missing sub-object or key gives 0 or "". For example, vipCard {"vipCardCount":2}
			// sets memberCount to 2 and shows "2张", while no parkCard shows "0张".
			accountFragment.memberCount = vipCard != null && vipCard.has("vipCardCount") ? vipCard.getInt("vipCardCount") : 0;
			accountFragment.carCount = parkCard != null && parkCard.has("parkCardCount") ? parkCard.getInt("parkCardCount") : 0;
	   		accountFragment.address = ownerAddress != null && ownerAddress.has("detailAddress") ? ownerAddress.getString("detailAddress") : "";
	   		accountFragment.txt_member.setText(accountFragment.memberCount + "张");
			accountFragment.txt_carNum.setText(accountFragment.carCount + "张");
	   		accountFragment.tv_address.setText("地址:" + accountFragment.address);
	   		// The address and both counts are saved to preferences, so other screens can read them
	   		// without a new request.
	   		accountFragment.preferences.saveString(
					"UserAddress", accountFragment.address);
	   		accountFragment.preferences.putValue("parkCardCount",
	   					Integer.valueOf(accountFragment.carCount));
	   		accountFragment.preferences.putValue("memberCount",
	   					Integer.valueOf(accountFragment.memberCount));
	   		
	   		// Set after every response that contains "data", together with user_flag being saved
	   		// as 0.
	   		accountFragment.flags = 1;
	   		accountFragment.preferences.putValue("user_flag", Integer.valueOf(0));
		}
	}
}
