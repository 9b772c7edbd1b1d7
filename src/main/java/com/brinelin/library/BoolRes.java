/*
 * Defines two int constants, 2131623936 and 2131623937, sharing the default_circle_indicator
 * prefix.
 */
package com.brinelin.library;

public final class BoolRes {

	public static final int default_circle_indicator_centered = 2131623936;
	public static final int default_circle_indicator_snap = 2131623937;
}
