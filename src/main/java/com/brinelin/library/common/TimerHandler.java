package com.brinelin.library.common;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {
	final CountDownTimer2 timer;
	
	TimerHandler(CountDownTimer2 t){
		this.timer = t;
	}
	
	@Override
	public void handleMessage(Message msg) {
		synchronized (timer) {
			final long millisLeft = timer.finishTime - SystemClock.elapsedRealtime();

			if (millisLeft <= 0) {
				timer.onFinish();
			} else if (millisLeft < timer.tickInterval) {
				// no tick, just delay until done
				sendMessageDelayed(obtainMessage(CountDownTimer2.MSG), millisLeft);
			} else {
				final long lastTickStart = SystemClock.elapsedRealtime();
				timer.onTick(millisLeft);

				// take into account user's onTick taking time to execute
				long delay = lastTickStart + timer.tickInterval - SystemClock.elapsedRealtime();
				// special case: user's onTick took more than interval to
				// complete, skip to next interval
				while (delay < 0)
					delay += timer.tickInterval;

				sendMessageDelayed(obtainMessage(CountDownTimer2.MSG), delay);
			}
		}
	}

}
