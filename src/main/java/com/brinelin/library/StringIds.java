/*
 * Lists int constants with the upper half 0x7f05, one per named text entry, running without gaps
 * or repeats from 0x7f050000 to 0x7f050047. The upper half differs from that of every other
 * constant class in this package (0x7f03, 0x7f06, 0x7f08, 0x7f0c), so a value from this class
 * never equals one from another. As literal-initialised static final ints, they are inlined at
 * compile time into the classes that use them.
 */
package com.brinelin.library;

public final class StringIds {
	public static final int app_name = 0x7f050000;
	public static final int app_run_code_error = 0x7f050001;
	public static final int app_loading = 0x7f050002;
	public static final int app_comminting = 0x7f050003;
	/**
	 * Declaration order does not follow value order: app_ok is 0x7f050005, while the next entry,
	 * app_exit_tips, is 0x7f050004. Look up values by name, not by position.
	 */
	public static final int app_ok = 0x7f050005;
	public static final int app_exit_tips = 0x7f050004;
	public static final int app_cancel = 0x7f050006;
	public static final int app_socket_timeout = 0x7f050008;
	public static final int app_vertical_line = 0x7f050007;
	public static final int app_handle_fail = 0x7f050009;
	public static final int app_setting = 0x7f05000a;
	public static final int app_ok_en = 0x7f05000b;
	public static final int app_complete = 0x7f05000c;
	public static final int version_new_tips = 0x7f05000d;
	public static final int version_new_tips_byNotify = 0x7f05000e;
	/**
	 * The version_ group skips 0x7f05000f here and gives it to version_loading two lines below, so
	 * the group still covers 0x7f05000d through 0x7f050011 once each.
	 */
	public static final int version_isNew = 0x7f050010;
	public static final int version_new_update = 0x7f050011;
	public static final int version_loading = 0x7f05000f;
	public static final int update_laster = 0x7f050012;
	public static final int update_now = 0x7f050013;
	public static final int update_continue = 0x7f050014;
	public static final int download_inBackground = 0x7f050015;
	public static final int download_fail_network = 0x7f050016;
	public static final int download_wifi_tip = 0x7f050017;
	public static final int download_complete_install = 0x7f050018;
	public static final int download_complete_onclick = 0x7f050019;
	public static final int download_complete_byNotify = 0x7f05001a;
	public static final int downloading_inBackground = 0x7f05001b;
	public static final int downloading_version = 0x7f05001c;
	public static final int downloading_progress = 0x7f05001e;
	public static final int downloading_tip = 0x7f05001d;
	public static final int calendar_year = 0x7f05001f;
	public static final int calendar_month = 0x7f050020;
	public static final int calendar_today = 0x7f050021;
	public static final int calendar_choice_date = 0x7f050022;
	public static final int app_warm_tip = 0x7f050023;
	public static final int app_verify_code_null = 0x7f050024;
	public static final int app_login_timeout_re = 0x7f050025;
	public static final int app_no_data_tips = 0x7f050026;
	public static final int pull_is_loading = 0x7f050027;
	/**
	 * The pull_ entries take 0x7f050027 to 0x7f050030. The release and down texts are listed in
	 * the reverse of their values (0x2a, 0x29, 0x28).
	 */
	public static final int pull_load_release_text = 0x7f05002a;
	public static final int pull_refresh_release_text = 0x7f050029;
	public static final int pull_refresh_down_text = 0x7f050028;
	public static final int pull_last_update_time = 0x7f05002b;
	public static final int pull_down_to_refresh = 0x7f05002c;
	public static final int pull_up_to_load = 0x7f05002d;
	public static final int pull_no_more_msg = 0x7f05002e;
	public static final int pull_fail_msg = 0x7f05002f;
	public static final int pull_refresh_fail = 0x7f050030;
	public static final int index_home = 0x7f050031;
	public static final int index_property = 0x7f050032;
	public static final int index_business = 0x7f050033;
	public static final int index_qrcode = 0x7f050034;
	public static final int index_my = 0x7f050035;
	public static final int feedback_hint = 0x7f050036;
	/**
	 * feedback_send reappears in ViewIds with the different value 0x7f080102, so code that
	 * statically imports both classes has to qualify the name.
	 */
	public static final int feedback_send = 0x7f050037;
	public static final int feedback_input_limit = 0x7f050038;
	public static final int feedback_content_null = 0x7f050039;
	public static final int message_no = 0x7f05003a;
	public static final int photo_album_ar = 0x7f05003c;
	public static final int photo_select = 0x7f05003b;
	public static final int photo_preview = 0x7f05003d;
	public static final int photo_limit_tips = 0x7f05003e;
	public static final int photo_preview_count_format = 0x7f05003f;
	public static final int np_number_picker_increment_scroll_mode = 0x7f050040;
	public static final int np_number_picker_increment_scroll_action = 0x7f050041;
	public static final int np_number_picker_increment_button = 0x7f050042;
	public static final int np_number_picker_decrement_button = 0x7f050043;
	public static final int error_version_getNew_fail = 0x7f050044;
	public static final int error_download_install_fail = 0x7f050045;
	public static final int error_download_fail = 0x7f050046;
	/**
	 * error_qrcode_fail holds the highest value in this class, 0x7f050047. An entry appended with
	 * 0x7f050048 would keep the run free of gaps.
	 */
	public static final int error_qrcode_fail = 0x7f050047;

}
