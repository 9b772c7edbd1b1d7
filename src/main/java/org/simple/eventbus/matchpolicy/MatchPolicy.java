/*
 * Turns a posted event and its type into the event types whose subscribers should receive it.
 */
package org.simple.eventbus.matchpolicy;

import java.util.List;

import org.simple.eventbus.EventType;

/** 事件匹配策略：找出一个事件要投递给的所有事件类型 **/
public interface MatchPolicy
{
	List<EventType> findMatchEventTypes(EventType type, Object aEvent);
}
