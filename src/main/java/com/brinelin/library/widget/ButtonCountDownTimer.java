/*
 * Counts down for a VerifyCodeButton, writing the seconds left into its limitFormat text on each
 * tick and calling stopCountDown at the end.
 */
package com.brinelin.library.widget;

import android.os.CountDownTimer;

class ButtonCountDownTimer extends CountDownTimer {
	final VerifyCodeButton button;

	ButtonCountDownTimer(VerifyCodeButton button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds, rounded down, so 59500 ms shows 59.
		button.setText(String.format(button.limitFormat, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		button.stopCountDown();
	}
}
