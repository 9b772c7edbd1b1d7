/*
 * Runs each delivery on one background looper thread started in the constructor. handleEvent only
 * queues a task that passes the subscription and event to a direct-call handler. Tasks on a single
 * looper run one at a time, in the order they were posted.
 */
package org.simple.eventbus.handler;

import android.os.Handler;
import android.os.HandlerThread;

import org.simple.eventbus.Subscription;

/** 在后台线程上调用订阅方法 **/
public class AsyncEventHandler implements EventHandler
{
	private final Handler mAsyncHandler;
	private final DefaultEventHandler mHandler = new DefaultEventHandler();

	public AsyncEventHandler()
	{
		HandlerThread thread = new HandlerThread("AsyncEventHandler");
		thread.start();
		mAsyncHandler = new Handler(thread.getLooper());
	}

	@Override
	public void handleEvent(final Subscription subscription, final Object event)
	{
		mAsyncHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mHandler.handleEvent(subscription, event);
			}
		});
	}
}
