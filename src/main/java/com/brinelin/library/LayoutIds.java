/*
 * Collects int constants whose upper half is 0x7f03, one per named layout entry. They are static
 * final ints set to literals, so they are compile-time constants. Java copies each value into
 * every class that reads it, and the constants can be used as switch case labels. After a value
 * changes, every class that uses it must be recompiled to see the new number.
 */
package com.brinelin.library;

public final class LayoutIds {
	public static final int activity_datepicker = 0x7f030039;
	/**
	 * activity_main holds the lowest value, 0x7f030000. The others are spread up to 0x7f0300f6
	 * with gaps, so neither neighbouring names nor declaration order imply consecutive values.
	 */
	public static final int activity_main = 0x7f030000;
	public static final int activity_framelayout = 0x7f03003d;
	public static final int activity_common_listview = 0x7f030031;
	public static final int activity_common_linearlayout = 0x7f030030;
	public static final int activity_common_pager_listview = 0x7f030032;
	public static final int adapter_image_item = 0x7f030093;

	/**
	 * No two constants in this class share a value, so each int maps back to a single name. A new
	 * entry has to take a value not already used here to keep that true.
	 */
	public static final int pop_list_dir = 0x7f0300d9;
	public static final int pull_to_load_footer = 0x7f0300e2;
	public static final int pull_to_refresh_header = 0x7f0300e3;
	public static final int time_picker = 0x7f0300ef;
	public static final int activity_pager_framelayout = 0x7f030052;
	public static final int add_sub_view = 0x7f0300b5;
	public static final int dialog_single_choice = 0x7f0300bf;
	public static final int activity_feedback = 0x7f03003b;
	/**
	 * title_flow_indicator and its _v2 variant sit on adjacent values, 0x7f0300f0 and 0x7f0300f1.
	 */
	public static final int title_flow_indicator = 0x7f0300f0;
	public static final int title_flow_indicator_v2 = 0x7f0300f1;
	public static final int number_picker = 0x7f0300d6;
	public static final int dialog_nubber_layout = 0x7f0300be;
	public static final int view_vehicle_keyboard = 0x7f0300f6;
	public static final int view_camera = 0x7f0300f4;
	public static final int view_tab_trip = 0x7f0300f5;

	public static final int adapter_photopreview = 0x7f0300a3;

	public static final int dialog_confirm = 0x7f0300bb;
	public static final int dialog_loading = 0x7f0300bd;
	public static final int dialog_download = 0x7f0300bc;
	public static final int dialog_three_wheel_layout = 0x7f0300c0;

	public static final int adapter_singlechoice_item = 0x7f0300ac;
	public static final int popup_zoom = 0x7f0300dd;
	public static final int activity_photoselector = 0x7f030059;
	public static final int activity_pager_bar_framelayout = 0x7f030051;
	public static final int activity_toolbar_framelayout = 0x7f03007b;
	public static final int activity_photopreview = 0x7f030058;
	public static final int adapter_album_item = 0x7f030087;
	public static final int adapter_photoitem = 0x7f0300a2;
	public static final int twowheel = 0x7f0300f2;
	public static final int date_picker = 0x7f0300b9;
	public static final int activity_num_datepicker = 0x7f03004c;
	public static final int activity_tab_fragment = 0x7f030076;
	public static final int activity_tab_bar_fragment = 0x7f030075;

	public static final int adapter_shopp_image = 0x7f0300a8;
	
	public static final int activity_web = 0x7f030083;
	
	public static final int activity_toolbar = 0x7f03007a;
}
