/*
 * Declares int constants whose upper half is 0x7f08, with values from 0x7f080027 to 0x7f080390 and
 * many gaps. No two constants here share a value, so each int maps back to one name. The upper
 * half differs from that of LayoutIds, StringIds, StyleIds and ConfigIds, so a value from here
 * never equals a constant from those classes. As literal-initialised static final ints, they are
 * inlined into callers at compile time and can serve as switch case labels.
 */
package com.brinelin.library;

public final class ViewIds {
	/**
	 * layout is listed first but is 0x7f0802c0; source order throughout this class is not value
	 * order, so look constants up by name.
	 */
	public static final int layout = 0x7f0802c0;
	public static final int bottom = 0x7f08002c;
	/**
	 * top (0x7f08002b) is one below bottom (0x7f08002c), and left and right continue at 0x7f08002d
	 * and 0x7f08002e.
	 */
	public static final int top = 0x7f08002b;
	public static final int cb_photo_lpsi = 0x7f0802bf;
	public static final int circle = 0x7f08002a;
	public static final int content = 0x7f080109;
	public static final int fill = 0x7f080028;
	public static final int frameLayout_content = 0x7f08013b;
	public static final int left = 0x7f08002d;
	public static final int rect = 0x7f080029;
	public static final int right = 0x7f08002e;
	public static final int rl_parent = 0x7f0800d2;
	public static final int sub_btn_id = 0x7f0802f1;
	public static final int num_text_id = 0x7f0802f2;
	public static final int add_btn_id = 0x7f0802f3;
	/**
	 * A StringIds constant has this same name with value 0x7f050037; the two are different ints,
	 * and the class prefix decides which one a reference gets.
	 */
	public static final int feedback_send = 0x7f080102;
	public static final int ll = 0x7f080307;
	public static final int ll_loading = 0x7f080308;
	public static final int pb_loading_vpp = 0x7f0802c1;
	public static final int stroke = 0x7f080027;
	public static final int view_line = 0x7f080244;
	public static final int btn_left = 0x7f080301;
	public static final int btn_right = 0x7f080302;
	/**
	 * date_year, date_month and date_day run consecutively from 0x7f0802fd, and ll_dialog
	 * continues the run at 0x7f080300.
	 */
	public static final int date_year = 0x7f0802fd;
	public static final int date_month = 0x7f0802fe;
	public static final int date_day = 0x7f0802ff;
	public static final int ll_dialog = 0x7f080300;
	public static final int rl_downloadDialog = 0x7f080303;
	public static final int pb = 0x7f080304;
	public static final int tv = 0x7f080305;
	public static final int id_list_dir = 0x7f080351;
	public static final int viewpager = 0x7f080223;
	public static final int title_layout = 0x7f080224;
	public static final int tv_title_back = 0x7f080225;
	public static final int tv_title_right = 0x7f080226;
	public static final int im_title_right = 0x7f080227;
	public static final int layout_toolbar_ar = 0x7f0801a1;
	public static final int btn_sure = 0x7f08017a;
	public static final int numberpicker_input = 0x7f08034f;
	public static final int rdb_index = 0x7f08013e;
	public static final int rdb_property = 0x7f08013f;
	public static final int rdb_community = 0x7f080140;
	public static final int rdb_business = 0x7f080141;
	public static final int rdb_my = 0x7f080142;
	public static final int tab_line = 0x7f080380;
	public static final int tab_img = 0x7f080382;
	public static final int ll_date = 0x7f080177;
	public static final int tv_title = 0x7f080178;
	public static final int datePicker = 0x7f080179;
	public static final int rl_popup = 0x7f080357;
	public static final int pull_to_refresh_header_content = 0x7f08035e;
	public static final int lv_list = 0x7f0800f5;
	public static final int pull_refreshView = 0x7f0800cc;
	public static final int pull_to_refresh_last_update_time_text = 0x7f080361;
	public static final int pull_to_refresh_header_arrow = 0x7f080363;
	public static final int pull_to_refresh_header_hint_textview = 0x7f080360;
	public static final int pull_to_refresh_header_time = 0x7f080362;
	/**
	 * The time_ entries run from 0x7f08037a to 0x7f08037e, and tab_title follows at 0x7f08037f.
	 * tab_line, tab_title_tips and tab_img, some declared above, take 0x7f080380 to 0x7f080382.
	 */
	public static final int time_hours = 0x7f08037a;
	public static final int time_minutes = 0x7f08037b;
	public static final int time_switcher = 0x7f08037c;
	public static final int time_am = 0x7f08037d;
	public static final int time_pm = 0x7f08037e;
	public static final int tab_title = 0x7f08037f;
	public static final int tab_title_tips = 0x7f080381;
	public static final int pull_to_refresh_header_progressbar = 0x7f080364;
	/**
	 * passw_1 and passw_2 take 0x7f080383 and 0x7f080384. The next values used here are 0x7f080387
	 * for tv_camera_vc and 0x7f080388 onward for the keyboard entries, leaving 0x7f080385 and
	 * 0x7f080386 unused in this class.
	 */
	public static final int passw_1 = 0x7f080383;
	public static final int passw_2 = 0x7f080384;
	/**
	 * keyboard_number_0 + n equals keyboard_number_n for n from 0 to 6; for example, 0x7f080388 +
	 * 3 = 0x7f08038b. n = 7 would give 0x7f08038f, which is keyboard_commit, not another number
	 * entry.
	 */
	public static final int keyboard_number_0 = 0x7f080388;
	public static final int keyboard_number_1 = 0x7f080389;
	public static final int keyboard_number_2 = 0x7f08038a;
	public static final int keyboard_number_3 = 0x7f08038b;
	public static final int keyboard_number_4 = 0x7f08038c;
	public static final int keyboard_number_5 = 0x7f08038d;
	public static final int keyboard_number_6 = 0x7f08038e;
	public static final int tv_camera_vc = 0x7f080387;
	public static final int keyboard_commit = 0x7f08038f;
	public static final int keyboard_view = 0x7f080390;
	/**
	 * increment (0x7f08034e), numberpicker_input (0x7f08034f) and decrement (0x7f080350) are
	 * consecutive, with the input value between the other two.
	 */
	public static final int increment = 0x7f08034e;
	public static final int decrement = 0x7f080350;
	public static final int fl_bottom = 0x7f08013c;
	public static final int iv_photo_lpsi = 0x7f0802be;
	public static final int iv_image = 0x7f0802c2;
	public static final int view_content = 0x7f08030a;
	public static final int dialog_ensure_text_title = 0x7f080309;
	public static final int dialog_ensure_button_cancel = 0x7f08030b;
	public static final int dialog_ensure_button_sure = 0x7f08030c;
	public static final int progressBar1 = 0x7f08026d;
	public static final int ll_bottom = 0x7f080174;
	public static final int iv_album_la = 0x7f080277;
	public static final int tv_name_la = 0x7f080278;
	public static final int tv_count_la = 0x7f080279;
	public static final int iv_index_la = 0x7f08027a;
	public static final int tv_content = 0x7f080298;
	public static final int tv_preview_ar = 0x7f0801a4;
	public static final int tv_album_ar = 0x7f0801a2;
	public static final int gv_photos_ar = 0x7f0801a0;
	public static final int pic_gallery = 0x7f080358;
	public static final int wv_banner = 0x7f08026c;
	public static final int vp_base_app = 0x7f08019f;
	public static final int layout_left_la = 0x7f080276;
	public static final int rg_tab = 0x7f08013d;

	/**
	 * The popupwindow_calendar_ entries run from 0x7f0800f7 to 0x7f0800fa, directly after ll_popup
	 * at 0x7f0800f6, which is declared further down.
	 */
	public static final int popupwindow_calendar_last_month = 0x7f0800f7;
	public static final int popupwindow_calendar_month = 0x7f0800f8;
	public static final int popupwindow_calendar_next_month = 0x7f0800f9;
	public static final int popupwindow_calendar = 0x7f0800fa;
	public static final int et_feedback = 0x7f080100;
	public static final int tv_surplus = 0x7f080101;
	public static final int tv_total = 0x7f080306;
	public static final int tv_msg = 0x7f08028c;

	public static final int tv_line_ar = 0x7f0801a3;

	/**
	 * The footer entries are listed out of value order: _content is 0x7f08035b, _hint_textview
	 * 0x7f08035d and _progressbar 0x7f08035c.
	 */
	public static final int pull_to_load_footer_content = 0x7f08035b;
	public static final int pull_to_load_footer_hint_textview = 0x7f08035d;
	public static final int pull_to_load_footer_progressbar = 0x7f08035c;
	public static final int pull_to_refresh_header_text = 0x7f08035f;

	public static final int ll_popup = 0x7f0800f6;
	
	/**
	 * pager_tabs, at 0x7f0800d3, is one above rl_parent (0x7f0800d2) and is the last constant
	 * declared in the class.
	 */
	public static final int pager_tabs = 0x7f0800d3;
	
}
