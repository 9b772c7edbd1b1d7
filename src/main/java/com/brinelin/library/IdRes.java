/*
 * Defines two int constants; weekday, declared second, has the lower value.
 */
package com.brinelin.library;

public final class IdRes {

	
	public static final int monthDisplay = 2131361793;
	public static final int weekday = 2131361792;
}
