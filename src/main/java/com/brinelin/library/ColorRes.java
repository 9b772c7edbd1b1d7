/*
 * Declares seventy int compile-time constants named after colors and color selectors, each inlined
 * into the classes that read it. The sixty-one plain color names take consecutive values from
 * 2131558400 to 2131558460. The nine selector names take 2131558514 to 2131558522. Source order
 * and numeric order differ in one place.
 */
package com.brinelin.library;

public final class ColorRes {

	/**
	 * Declared first but numbered 2131558407, which falls between body_gray_light at 406 and
	 * body_font_gray at 408 further down.
	 */
	public static final int background_line_gray = 2131558407;
	
	/**
	 * The run starts here at 2131558400 and rises by one on each following line, skipping only the
	 * value already taken by background_line_gray.
	 */
	public static final int keyboard_background = 2131558400;
	public static final int keyboard_key_text = 2131558401;
	public static final int background_tab_pressed = 2131558402;
	public static final int statusbar_textcolor = 2131558403;
	public static final int statusbar_text = 2131558404;
	public static final int body_yellow = 2131558405;
	public static final int body_gray_light = 2131558406;
	public static final int body_font_gray = 2131558408;
	public static final int body_gray_bold = 2131558409;
	public static final int yellow = 2131558410;
	public static final int yellow_dark = 2131558411;
	public static final int body_blue_dark = 2131558412;
	public static final int body_gray_shadow = 2131558413;
	public static final int body_gray = 2131558414;
	
	/** 白色 **/
	public static final int white = 2131558415;
	public static final int button_gray = 2131558416;
	public static final int orange = 2131558417;
	public static final int index_bar_bg = 2131558418;
	public static final int index_bar_tab_press = 2131558419;
	public static final int index_bar_tab_normal = 2131558420;
	public static final int tab_indicator_text_selected = 2131558421;
	
	public static final int tab_indicator_text_unselected = 2131558422;
	
	
	public static final int dialog_background = 2131558423;
	/**
	 * Eight download_progress constants follow: bg and secondary each have start, center and end,
	 * while the unprefixed set has only start and end.
	 */
	public static final int download_progress_bg_centerColor = 2131558424;
	public static final int download_progress_bg_startColor = 2131558425;
	public static final int download_progress_bg_endColor = 2131558426;
	public static final int download_progress_secondary_centerColor = 2131558427;
	public static final int download_progress_secondary_startColor = 2131558428;
	public static final int download_progress_secondary_endColor = 2131558429;
	public static final int download_progress_startColor = 2131558430;
	public static final int download_progress_endColor = 2131558431;
	/**
	 * The web_progress constants repeat the same eight-name pattern at 2131558432 through
	 * 2131558439.
	 */
	public static final int web_progress_bg_centerColor = 2131558432;
	public static final int web_progress_bg_startColor = 2131558433;
	public static final int web_progress_bg_endColor = 2131558434;
	public static final int web_progress_secondary_centerColor = 2131558435;
	public static final int web_progress_secondary_startColor = 2131558436;
	public static final int web_progress_secondary_endColor = 2131558437;
	public static final int web_progress_startColor = 2131558438;
	public static final int web_progress_endColor = 2131558439;
	/**
	 * Dialog constants come as a plain name and a _dark variant for both positive and negative.
	 */
	public static final int dialog_title_divider = 2131558440;
	public static final int dialog_positive_dark = 2131558441;
	public static final int dialog_positive = 2131558442;
	public static final int dialog_negative_dark = 2131558443;
	public static final int dialog_negative = 2131558444;
	/**
	 * Seven psts-prefixed constants; the _black and _yellow ones hold their own values and are not
	 * derived from pstsTextColor or pstsSelectedTabTextColor.
	 */
	public static final int pstsSelectedTabTextColor = 2131558445;
	public static final int pstsBackgroundColor = 2131558446;
	public static final int pstsIndicatorColor = 2131558447;
	public static final int pstsDividerColor = 2131558448;
	public static final int pstsTextColor = 2131558449;
	public static final int pstsTextColor_black = 2131558450;
	public static final int pstsSelectedTabTextColor_yellow = 2131558451;
	/**
	 * The default_ev and default_divider_line constants split into normal and focus variants, plus
	 * one password color.
	 */
	public static final int default_ev_border_color_normal = 2131558452;
	public static final int default_ev_border_color_focus = 2131558453;
	public static final int default_divider_line_color_focus = 2131558454;
	public static final int default_divider_line_color_normal = 2131558455;
	public static final int default_ev_password_color = 2131558456;
	public static final int colorless = 2131558457;
	/**
	 * These three share their prefix with both constants in BoolRes and with two constants in
	 * DimenRes.
	 */
	public static final int default_circle_indicator_fill_color = 2131558458;
	public static final int default_circle_indicator_page_color = 2131558459;
	public static final int default_circle_indicator_stroke_color = 2131558460;
	/**
	 * Numbering jumps here from 2131558460 to 2131558514, and every constant from this line on has
	 * a selector name.
	 */
	public static final int darker_gray_textcolor_selector = 2131558514;
	public static final int gray_textcolor_selector = 2131558515;
	public static final int gray_yellow_selector = 2131558516;
	public static final int index_bar_tab_selector = 2131558517;
	public static final int negative_textcolor_selector = 2131558518;
	public static final int positive_textcolor_selector = 2131558519;
	public static final int tab_indicator_text_selector = 2131558520;
	public static final int yellow_check_selector = 2131558521;
	public static final int yellow_textcolor_selector = 2131558522;
}
