/*
 * Expands an event into the event types it should reach: its runtime class, each superclass, and
 * every interface reachable from them. Each is paired with the tag of the given type.
 */
package org.simple.eventbus.matchpolicy;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventType;

/** 默认匹配：事件类、它的父类和接口，tag相同 **/
public class DefaultMatchPolicy implements MatchPolicy
{
	@Override
	public List<EventType> findMatchEventTypes(EventType type, Object aEvent)
	{
		List<EventType> result = new ArrayList<EventType>();
		for (Class<?> clazz = aEvent.getClass(); clazz != null; clazz = clazz.getSuperclass())
		{
			addType(result, clazz, type.tag);
		}
		return result;
	}

	private void addType(List<EventType> result, Class<?> clazz, String tag)
	{
		EventType eventType = new EventType(clazz, tag);
		// The contains check, which uses EventType equality, adds an interface reached by several
		// routes only once and stops the walk there. For an ArrayList event, List comes in through
		// ArrayList and is skipped when AbstractList names it again.
		if (!result.contains(eventType))
		{
			result.add(eventType);
			for (Class<?> face : clazz.getInterfaces())
			{
				addType(result, face, tag);
			}
		}
	}
}
