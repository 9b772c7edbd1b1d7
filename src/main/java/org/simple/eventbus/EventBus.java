/*
 * Routes posted events to annotated subscriber methods. register scans a subscriber's classes and
 * files each one-argument @Subcriber method under an EventType made of parameter class and tag.
 * post queues the event's type on a per-thread queue and hands the event to the dispatcher.
 * unregister removes a subscriber's entries from the shared map.
 */
package org.simple.eventbus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线：注册带@Subcriber的方法，按参数类型和tag投递事件
 */
public final class EventBus
{
	private static final EventBus sDefaultBus = new EventBus();

	/**
	 * Maps each EventType to its subscriptions. The copy-on-write lists let iteration proceed
	 * while other threads add or remove entries.
	 */
	final ConcurrentHashMap<EventType, CopyOnWriteArrayList<Subscription>> mSubcriberMap = new ConcurrentHashMap<EventType, CopyOnWriteArrayList<Subscription>>();

	@SuppressWarnings("unchecked")
	ThreadLocal<Queue<EventType>> mLocalEvents = new EventTypeQueueLocal(this);

	private final EventDispatcher mDispatcher = new EventDispatcher(this);

	public static EventBus getDefault()
	{
		return sDefaultBus;
	}

	public void register(Object subscriber)
	{
		// The walk climbs superclasses and stops at android. and java. classes. Inherited
		// subscriber methods of app classes are found, but framework methods are not scanned.
		for (Class<?> clazz = subscriber.getClass(); clazz != null && !clazz.getName().startsWith("android.")
				&& !clazz.getName().startsWith("java."); clazz = clazz.getSuperclass())
		{
			for (Method method : clazz.getDeclaredMethods())
			{
				Subcriber annotation = method.getAnnotation(Subcriber.class);
				// Only methods with the annotation and exactly one parameter qualify.
				if (annotation == null || method.getParameterTypes().length != 1)
				{
					continue;
				}
				EventType type = new EventType(method.getParameterTypes()[0], annotation.tag());
				// putIfAbsent followed by get keeps one list per type even when two threads
				// register at once. addIfAbsent skips a subscription equal to one already listed.
				mSubcriberMap.putIfAbsent(type, new CopyOnWriteArrayList<Subscription>());
				mSubcriberMap.get(type).addIfAbsent(new Subscription(subscriber,
						new SubscriberMethod(method, clazz, annotation.mode())));
			}
		}
	}

	public void unregister(Object subscriber)
	{
		// CopyOnWriteArrayList iterators work on a snapshot, so removing during the loop does not
		// throw. Entries whose target is null are dropped as well.
		for (List<Subscription> subscriptions : mSubcriberMap.values())
		{
			for (Subscription subscription : subscriptions)
			{
				Object target = subscription.subscriber.get();
				if (target == null || target == subscriber)
				{
					subscriptions.remove(subscription);
				}
			}
		}
	}

	public void post(Object event, String tag)
	{
		// Posting keys on the event's runtime class, so an Integer event matches subscribers
		// declared with int, through EventType boxing.
		mLocalEvents.get().offer(new EventType(event.getClass(), tag));
		mDispatcher.processQueue(event);
	}
}
