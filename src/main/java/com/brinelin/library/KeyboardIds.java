/*
 * Holds four consecutive integer id constants, one for each keyboard variant named by its field.
 */
package com.brinelin.library;

public final class KeyboardIds {
	public static final int keyboard_city_code = 2131165184;
	public static final int keyboard_number = 2131165185;
	public static final int keyboard_number_extra = 2131165186;
	public static final int keyboard_province = 2131165187;
}
