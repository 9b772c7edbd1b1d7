/*
 * Handler that, on message 0, passes the message's string to the fragment's msgApi.registerApp and
 * then sends the fragment's req; onClick must have set both beforehand, and other messages are
 * ignored.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 微信支付Handler
 * 
 */
class WeChatPayHandler extends Handler {
	final ParkingCardPayFragment fragment;

	WeChatPayHandler(ParkingCardPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String prepayid = (String) msg.obj;
			fragment.msgApi.registerApp(prepayid);
			fragment.msgApi.sendReq(fragment.req);
			break;
		default:
			break;
		}
	}
}
