/*
 * Key for subscriber lookup. Two EventTypes are equal when their parameter classes and tags are
 * equal, and a null tag equals only another null tag.
 */
package org.simple.eventbus;

import java.lang.reflect.Array;

/** 事件类型：参数类型(基本类型换成包装类)加tag **/
public final class EventType
{
	public static final String DEFAULT_TAG = "default_tag";

	public final Class<?> paramClass;
	public final String tag;

	public EventType(Class<?> paramClass, String tag)
	{
		// A primitive class is swapped for its wrapper by reading element 0 of a one-element array
		// of it, which comes back boxed, so int becomes Integer.
		this.paramClass = paramClass.isPrimitive() ? Array.get(Array.newInstance(paramClass, 1), 0).getClass() : paramClass;
		this.tag = tag;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof EventType))
		{
			return false;
		}
		EventType other = (EventType) o;
		return paramClass.equals(other.paramClass) && (tag == null ? other.tag == null : tag.equals(other.tag));
	}

	@Override
	public int hashCode()
	{
		return 31 * paramClass.hashCode() + (tag == null ? 0 : tag.hashCode());
	}
}
