/*
 * Pairs a subscriber with one of its subscriber methods, holding the subscriber only weakly. The
 * method and thread mode are copied into public fields so handlers can read them directly.
 */
package org.simple.eventbus;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/** 订阅：订阅者(弱引用)和它的订阅方法 **/
public final class Subscription
{
	public final Reference<Object> subscriber;
	public final Method targetMethod;
	public final ThreadMode threadMode;
	final SubscriberMethod subscriberMethod;

	Subscription(Object subscriber, SubscriberMethod method)
	{
		// The weak reference keeps the object collectable while it is registered, so any reader
		// must allow get() to return null.
		this.subscriber = new WeakReference<Object>(subscriber);
		this.subscriberMethod = method;
		this.targetMethod = method.method;
		this.threadMode = method.threadMode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Subscription))
		{
			return false;
		}
		Subscription other = (Subscription) o;
		// Two subscriptions are equal when they point at the very same live object and equal
		// methods. Two collected subscribers both read as null and so compare equal.
		return subscriber.get() == other.subscriber.get() && subscriberMethod.equals(other.subscriberMethod);
	}

	@Override
	public int hashCode()
	{
		// Uses only the method, so the hash stays the same after the subscriber is collected and
		// still agrees with equals.
		return subscriberMethod.hashCode();
	}
}
