/*
 * Declares sixty-two int compile-time constants named for sizes, margins, paddings and font sizes.
 * They are numbered consecutively from 2131427328 to 2131427389, exactly in source order.
 */
package com.brinelin.library;

public final class DimenRes {

	/** 默认工具栏高度 **/
	public static final int tool_bar_height = 2131427328;

	/** 默认工具栏子项的宽度 **/
	public static final int toolbar_back_width = 2131427329;

	/** 默认工具栏子项的高度 **/
	public static final int toolbar_back_height = 2131427330;

	/**
	 * The number in a name such as dimen_10 is only part of the name; the stored value is
	 * 2131427331, and nothing in this class ties it to a size of 10.
	 */
	public static final int dimen_10 = 2131427331;

	public static final int dimen_15 = 2131427332;

	public static final int dimen_24 = 2131427333;

	/** 可以使用的最小宽高 **/
	public static final int dimen_minimum = 2131427334;

	public static final int small_padding = 2131427335;

	/** 标准margin **/
	public static final int margin_10 = 2131427336;
	public static final int margin_15 = 2131427337;
	public static final int margin_20 = 2131427338;
	public static final int margin_30 = 2131427339;
	/**
	 * padding_5 and dimen_minimum_complain sit after the margin constants and continue the same
	 * sequence at 2131427340 and 2131427341.
	 */
	public static final int padding_5 = 2131427340;
	public static final int dimen_minimum_complain = 2131427341;

	/** 字体大小 **/
	public static final int font_size_8 = 2131427342;
	/**
	 * Together with font_size_8, the font constants number twelve, from 2131427342 to 2131427353.
	 * The suffix rises with the value, but the value is not the size.
	 */
	public static final int font_size_16 = 2131427343;
	public static final int font_size_18 = 2131427344;
	public static final int font_size_20 = 2131427345;
	public static final int font_size_22 = 2131427346;
	public static final int font_size_24 = 2131427347;
	public static final int font_size_26 = 2131427348;
	public static final int font_size_28 = 2131427349;
	public static final int font_size_30 = 2131427350;
	public static final int font_size_32 = 2131427351;
	public static final int font_size_36 = 2131427352;
	public static final int font_size_54 = 2131427353;

	/**
	 * These pair with the index_bar_tab color constants in ColorRes by name only; nothing in the
	 * code links them.
	 */
	public static final int index_bar_tab_iconWidth = 2131427354;
	public static final int index_bar_tab_iconHeight = 2131427355;
	
	/** 箭头图标大小 **/
	public static final int icon_arrow_width = 2131427356;
	
	public static final int icon_arrow_height = 2131427357;
	public static final int small_arrow_img_width = 2131427358;
	public static final int small_arrow_img_height = 2131427359;
	public static final int image_common_width = 2131427360;
	public static final int image_common_height = 2131427361;
	public static final int slide_blue_imgBg_width = 2131427362;
	public static final int slide_blue_imgBg_height = 2131427363;
	public static final int check_img_width = 2131427364;
	public static final int check_img_height = 2131427365;
	public static final int picture_pull_to_refresh_loading_text_size = 2131427366;
	public static final int picture_pull_to_refresh_last_update_time_text_size = 2131427367;
	public static final int picture_pull_to_refresh_last_update_time_top_margin = 2131427368;
	public static final int picture_pull_to_refresh_footer_height = 2131427369;
	public static final int title_bar_height = 2131427370;
	public static final int next_img_width = 2131427371;
	public static final int next_img_height = 2131427372;
	/**
	 * Three albumitem constants, for item, content and image heights, run from 2131427373 to
	 * 2131427375.
	 */
	public static final int albumitem_height = 2131427373;
	public static final int albumitem_content_height = 2131427374;
	public static final int albumitem_image_height = 2131427375;
	public static final int sticky_item_horizontalSpacing = 2131427376;
	public static final int sticky_item_verticalSpacing = 2131427377;
	public static final int collection_photo_toolbar_height = 2131427378;
	public static final int default_ev_border_width = 2131427379;
	public static final int default_ev_border_radius = 2131427380;
	public static final int default_ev_password_width = 2131427381;
	public static final int default_ev_password_radius = 2131427382;
	public static final int custom_ev_border_width = 2131427383;
	public static final int custom_ev_border_radius = 2131427384;
	public static final int custom_ev_password_width = 2131427385;
	public static final int keyboard_key_gap = 2131427386;
	public static final int keyboard_key_radius = 2131427387;
	/**
	 * The last two constants share the default_circle_indicator prefix with BoolRes and with three
	 * ColorRes constants; the sequence ends here at 2131427389.
	 */
	public static final int default_circle_indicator_radius = 2131427388;
	public static final int default_circle_indicator_stroke_width = 2131427389;
}
