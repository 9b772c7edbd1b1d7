/*
 * Holds two int constants, 0x7f0c0000 and 0x7f0c0001, sharing the 0x7f0c prefix.
 */
package com.brinelin.library;

public final class ConfigIds {
	public static final int default_ev_password_length = 0x7f0c0000;
	public static final int default_circle_indicator_orientation = 0x7f0c0001;
}
