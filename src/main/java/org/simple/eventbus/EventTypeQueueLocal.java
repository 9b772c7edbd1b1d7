/*
 * Per-thread holder: each thread's first get() lazily creates its own new ConcurrentLinkedQueue of
 * event types through initialValue.
 */
package org.simple.eventbus;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

class EventTypeQueueLocal extends ThreadLocal
{

	final EventBus eventBus;

	EventTypeQueueLocal(EventBus eventbus)
	{
		eventBus = eventbus;
	}

	protected Queue<EventType> createQueue()
	{
		return new ConcurrentLinkedQueue();
	}

	@Override
	protected Object initialValue()
	{
		return createQueue();
	}
}
