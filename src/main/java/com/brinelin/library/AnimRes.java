/*
 * Gathers eighteen distinct int constants under animation-style names. Each is a public static
 * final compile-time constant, so every class that reads one gets the number copied in when it is
 * compiled and must be recompiled after a value here changes.
 */
package com.brinelin.library;

public final class AnimRes {

    public static final int slide_left_in = 2130968598;

    public static final int slide_left_out = 2130968599;

    public static final int slide_right_in = 2130968601;

    public static final int slide_right_out = 2130968602;
	
    public static final int activity_alpha_action_in = 2130968582;
    
    public static final int fade_in = 2130968583;
    /**
     * Values are not in declaration order: fade_in is 2130968583 but slide_bottom_in jumps to
     * 2130968595, so check the whole class for clashes before adding a value.
     */
    public static final int slide_bottom_in = 2130968595;
    public static final int slide_from_right_slow = 2130968596;
    public static final int slide_to_left_slow = 2130968603;
    
    /** 左右滑动 **/
    public static final int push_left_in = 2130968591;
    public static final int push_left_out = 2130968592;
    public static final int push_right_in = 2130968593;
    public static final int push_right_out = 2130968594;
    
    public static final int push_bottom_in = 2130968587;
    public static final int push_bottom_out = 2130968588;
    public static final int push_fade_in = 2130968589;
    public static final int push_fade_out = 2130968590;
    
    
    public static final int update_loading_bar = 2130968605;
}
