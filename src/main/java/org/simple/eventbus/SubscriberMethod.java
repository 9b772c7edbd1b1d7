/*
 * Holds a reflected subscriber method together with its subscriber class and thread mode, with
 * equality based on the class and the method name.
 */
package org.simple.eventbus;

import java.lang.reflect.Method;

/** 订阅者方法 **/
class SubscriberMethod
{
	/** 目标方法 **/
	public Method method;
	public Class<?> subscriberClass;
	/** 线程模式 **/
	public ThreadMode threadMode;

	public SubscriberMethod(Method method, Class<?> subscriberClass, ThreadMode mode)
	{
		this.method = method;
		// Access checks are turned off at construction so later reflective calls can reach
		// non-public methods.
		this.method.setAccessible(true);
		this.subscriberClass = subscriberClass;
		this.threadMode = mode;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null)
		{
			return false;
		}
		if (getClass() != o.getClass())
		{
			return false;
		}
		SubscriberMethod otherMethod = (SubscriberMethod) o;
		if (subscriberClass == null)
		{
			if (otherMethod.subscriberClass != null)
			{
				return false;
			}
		} else if (!subscriberClass.equals(otherMethod.subscriberClass))
		{
			return false;
		}
		// Methods are compared only by name, so overloads with different parameters on the same
		// class count as equal.
		if (method == null)
		{
			if (otherMethod.method != null)
			{
				return false;
			}
		} else if (!method.getName().equals(otherMethod.method.getName()))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((subscriberClass == null) ? 0 : subscriberClass.hashCode());
		// Hashing uses the same class and method name as equals, so equal objects always get equal
		// hashes.
		result = prime * result + ((method == null) ? 0 : method.getName().hashCode());
		return result;
	}
}
