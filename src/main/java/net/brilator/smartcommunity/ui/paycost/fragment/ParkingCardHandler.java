/*
 * Handles the message that CardListLoader sends when it finishes. It hides the loading indicator,
 * then either shows the card at the fragment's touchCardIndex and requests that card's fee info,
 * or tells the user that no plate number was found.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.control.ActivityHandler;

/**
 * 车卡信息Handler
 * 
 */
class ParkingCardHandler extends ActivityHandler {
	final ParkingCardPayFragment fragment;

	ParkingCardHandler(ParkingCardPayFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ActivityHelper.dismissLoading();
		if (fragment.mParkingCards != null && fragment.mParkingCards.size() > 0) {
			fragment.setParkingCard(fragment.mParkingCards
					.get(fragment.touchCardIndex));
			fragment.getParkingFeeInfo();
		} else {
			ActivityHelper.showToast((Context) fragment.mActivity,
					(CharSequence) "暂未查询到车牌号");
		}
	}
}
