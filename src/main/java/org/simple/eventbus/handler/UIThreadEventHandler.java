/*
 * Queues each delivery onto the main looper, where a direct-call handler invokes the method.
 * handleEvent returns before the subscriber has run.
 */
package org.simple.eventbus.handler;

import android.os.Handler;
import android.os.Looper;

import org.simple.eventbus.Subscription;

/** 在主线程上调用订阅方法 **/
public class UIThreadEventHandler implements EventHandler
{
	private final Handler mUIHandler = new Handler(Looper.getMainLooper());
	private final DefaultEventHandler mHandler = new DefaultEventHandler();

	@Override
	public void handleEvent(final Subscription subscription, final Object event)
	{
		mUIHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mHandler.handleEvent(subscription, event);
			}
		});
	}
}
