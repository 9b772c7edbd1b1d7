/*
 * Choices for the thread on which a subscriber method runs.
 */
package org.simple.eventbus;

/** 订阅方法执行的线程 **/
public enum ThreadMode
{
	MAIN, POST, ASYNC
}
