/*
 * Invokes the subscriber method on the caller's thread. It skips collected subscribers, and it
 * prints any failure of the invoke call rather than rethrowing it.
 */
package org.simple.eventbus.handler;

import org.simple.eventbus.Subscription;

/** 在投递线程上直接调用订阅方法 **/
public class DefaultEventHandler implements EventHandler
{
	@Override
	public void handleEvent(Subscription subscription, Object event)
	{
		Object subscriber = subscription.subscriber.get();
		if (subscriber == null)
		{
			return;
		}
		try
		{
			subscription.targetMethod.invoke(subscriber, event);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
