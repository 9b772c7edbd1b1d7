package com.brinelin.library.widget;

/**
 * Moves the thumb of a SlideSwitch to its end, a few pixels a frame, off the main thread.
 */
class AnimationTask implements Runnable {
	final SlideSwitch slideSwitch;
	final boolean status;
	final AnimationCallback callback;

	AnimationTask(SlideSwitch slideSwitch, boolean status, AnimationCallback callback) {
		this.slideSwitch = slideSwitch;
		this.status = status;
		this.callback = callback;
	}

	@Override
	public void run() {
		int target = status ? slideSwitch.maxX : slideSwitch.minX;
		int step = status ? 3 : -3;
		for (int x = slideSwitch.thumbX; status ? x < target : x > target; x += step) {
			callback.onFrame(x);
			try {
				Thread.sleep(3);
			} catch (InterruptedException e) {
				break;
			}
		}
		callback.onComplete(status);
	}
}
