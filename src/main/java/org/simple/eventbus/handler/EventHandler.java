/*
 * Strategy for delivering one event to one subscription.
 */
package org.simple.eventbus.handler;

import org.simple.eventbus.Subscription;

/** 事件处理器：在某个线程上调用订阅方法 **/
public interface EventHandler
{
	void handleEvent(Subscription subscription, Object event);
}
