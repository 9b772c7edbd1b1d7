/*
 * Runtime-visible method annotation marking a subscriber method, with its event tag and the thread
 * mode it runs in.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 订阅方法注解 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcriber
{
	String tag() default EventType.DEFAULT_TAG;

	ThreadMode mode() default ThreadMode.MAIN;
}
