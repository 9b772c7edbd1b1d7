/*
 * Drains the calling thread's queue of event types and delivers the event to every subscription
 * whose type matches. Each queued type is expanded by matchPolicy into matching types, which are
 * cached per type. For each match, the subscriptions in eventBus.mSubcriberMap are handed to a
 * handler chosen by the subscription's thread mode.
 */
package org.simple.eventbus;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import org.simple.eventbus.handler.AsyncEventHandler;
import org.simple.eventbus.handler.DefaultEventHandler;
import org.simple.eventbus.handler.EventHandler;
import org.simple.eventbus.handler.UIThreadEventHandler;
import org.simple.eventbus.matchpolicy.DefaultMatchPolicy;
import org.simple.eventbus.matchpolicy.MatchPolicy;

@SuppressWarnings({ "rawtypes", "unchecked" })
class EventDispatcher
{
	final EventBus eventBus;
	EventHandler mainHandler;
	EventHandler postingHandler;
	EventHandler asyncHandler;
	private Map<EventType, List<EventType>> matchCache;  

	MatchPolicy matchPolicy;
	EventDispatcher(EventBus eventbus)
	{
		eventBus = eventbus;
		mainHandler = new UIThreadEventHandler();
		postingHandler = new DefaultEventHandler();
		asyncHandler = new AsyncEventHandler();
		matchCache = new ConcurrentHashMap<EventType, List<EventType>>();
		matchPolicy = new DefaultMatchPolicy();
	}

	private EventHandler selectHandler(ThreadMode mode)
	{
		// ASYNC and POST map to their own handlers; any other mode, including null, goes to
		// mainHandler.
		if (mode == ThreadMode.ASYNC)
		{
			return asyncHandler;
		}
		else if (mode == ThreadMode.POST)
		{
			return postingHandler;
		}
		else
		{
			return mainHandler;
		}
	}

	private void dispatchMatching(EventType type, Object param)
	{
		List<EventType> matches;
		// The match list is computed only on the first dispatch of a type and reused afterwards,
		// even when a later param differs.
		if(matchCache.containsKey(type))
		{
			matches = matchCache.get(type);
		}
		else
		{
			matches = matchPolicy.findMatchEventTypes(type, param);  
			matchCache.put(type, matches);
		}  
		
		for(EventType match : matches)
		{
			deliverToSubscribers(match, param);
		}
	}
	
	private void deliverToSubscribers(EventType type,Object param)
	{
		List<Subscription> subscriptions = eventBus.mSubcriberMap.get(type);
		// A matched type with no registered subscriptions is skipped without error.
		if (subscriptions != null)
		{
			for (Subscription subscription : subscriptions)
			{
				EventHandler handler = selectHandler(subscription.threadMode); 
				handler.handleEvent(subscription, param); 
			}
		}
	}

	/* 执行任务队列 */
	void processQueue(Object param)
	{
		Queue<EventType> queue = eventBus.mLocalEvents.get();
		// Types queued during dispatch on this thread are also picked up, because the loop
		// rechecks the size each pass.
		while (queue.size() > 0)
		{
			EventType type = queue.poll();
			dispatchMatching(type, param);
		}
	}
}
