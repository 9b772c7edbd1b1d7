/*
 * One-second resend countdown for IdentifyNumPage that reposts itself through the page's handler
 * until the page's countdown field reaches zero.
 */
package net.brilator.smartcommunity.ui.login;

import android.text.Html;
import android.view.View;

import net.brilator.smartcommunity.R;

class IdentifyCountdown implements Runnable {

	final IdentifyNumPage page;

	IdentifyCountdown(IdentifyNumPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		// For example, a countdown of 2 becomes 1, the waiting text shows 1 and the task reposts
		// itself. The next run reaches 0, enables resend, shows the sound button and resets the
		// countdown to 60 without reposting.
		page.countdown--;
		if (page.countdown == 0) {
			page.resendText.setText(Html.fromHtml(page.getString(
					R.string.smssdk_unreceive_identify_code,
					new Object[] { page.countdown })));
			page.resendText.setEnabled(true);
			page.soundButton.setVisibility(View.VISIBLE);
			page.countdown = 60;
		} else {
			page.soundButton.setVisibility(View.GONE);
			page.resendText.setText(Html.fromHtml(page.getString(
					R.string.smssdk_receive_msg,
					new Object[] { page.countdown })));
			page.resendText.setEnabled(false);
			page.handler.postDelayed(this, 1000l);
		}
	}
}
