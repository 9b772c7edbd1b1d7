package com.brinelin.library.widget;

/**
 * Applies each animation frame to a SlideSwitch, setting its thumb position and alpha, and hands
 * the final state back on the UI thread through post.
 */
class AnimationCallback {
	final SlideSwitch slideSwitch;

	AnimationCallback(SlideSwitch slideSwitch) {
		this.slideSwitch = slideSwitch;
	}

	void onFrame(int x) {
		slideSwitch.thumbX = x;
		// Alpha runs from 0 at x 0 to 255 at maxX.
		slideSwitch.alpha = (int) (x * 255.0f / slideSwitch.maxX);
		slideSwitch.invalidateSafely();
	}

	void onComplete(final boolean status) {
		slideSwitch.post(() -> slideSwitch.setState(status));
	}
}
