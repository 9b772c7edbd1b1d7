/*
 * Declares int constants with the upper half 0x7f06, grouped by name prefix: keyboard and theme
 * entries, layout_ size presets, TextItem_ and EditItem_ presets, button, text, check and radio
 * entries, then list, dialog and popup entries. Together the values cover 0x7f060002 to 0x7f060079
 * exactly once each, but source order often differs from value order. Each is a
 * literal-initialised static final int, so it is inlined into callers at compile time, and
 * changing one requires recompiling its users.
 */
package com.brinelin.library;

public final class StyleIds {

	/**
	 * Keyboard holds the lowest value in the class, 0x7f060002; nothing here uses 0x7f060000 or
	 * 0x7f060001.
	 */
	public static final int Keyboard = 0x7f060002;
	public static final int Keyboard_Number = 0x7f060003;
	public static final int Keyboard_Number_NoWeidht = 0x7f060004;
	public static final int AiThemeSample = 0x7f060005;
	public static final int AiThemeSample_Light = 0x7f060006;
	public static final int AiWidget = 0x7f060007;
	public static final int AiWidget_NumberPicker = 0x7f060008;
	public static final int AppNumberPicker = 0x7f060009;
	public static final int AiWidget_Light_NumberPicker = 0x7f06000a;
	public static final int AiWidget_EditText_NumberPickerInputText_Light = 0x7f06000b;
	public static final int AiWidget_EditText_NumberPickerInputText = 0x7f06000c;
	public static final int AiWidget_EditText = 0x7f06000d;
	public static final int AiWidget_ImageButton = 0x7f06000e;

	/**
	 * Listed order and values disagree in this group. layout_widthMatch_heightWrap_center is
	 * 0x7f060010 and the following layout_widthMatch_heightWrap is 0x7f06000f, so stepping through
	 * values in source order skips between entries.
	 */
	public static final int layout_widthMatch_heightWrap_center = 0x7f060010;
	public static final int layout_widthMatch_heightWrap = 0x7f06000f;
	public static final int layout_widthWrap_heightWrap = 0x7f060012;
	public static final int layout_widthMatch_minHeight = 0x7f060013;
	public static final int layout_widthWrap_minHeight = 0x7f060014;
	public static final int layout_widthMatch_heightMatch = 0x7f060011;
	public static final int layout_widthMatch_heightWrap_fillWindow = 0x7f060016;
	public static final int layout_widthMatch_heightMatch_fillWindow = 0x7f060015;
	public static final int layout_widthWrap_minHeight_center = 0x7f060017;
	public static final int layout_widthMatch_heightWrap_bg = 0x7f060018;
	public static final int layout_widthMatch_heightWrap_bg_padding = 0x7f060019;
	public static final int layout_widthMatch_minHeight_bg = 0x7f06001a;
	public static final int layout_widthMatch_minHeight_bg_padding = 0x7f06001b;
	public static final int layout_widthWrap_minHeight_bg_padding = 0x7f06001c;
	/**
	 * layout_widthMatch_heightWrap_line_selector (0x7f060020) is listed first but takes the last
	 * value of the four line_selector entries, which run from 0x7f06001d to 0x7f060020.
	 */
	public static final int layout_widthMatch_heightWrap_line_selector = 0x7f060020;
	public static final int layout_widthMatch_minHeight_line_selector = 0x7f06001d;
	public static final int layout_widthMatch_minHeight_line_selector2 = 0x7f06001e;
	public static final int layout_widthWrap_minHeight_line_selector = 0x7f06001f;
	
	/**
	 * The three centerVertical selector entries are consecutive, 0x7f060021 to 0x7f060023, and
	 * follow directly on the previous group's highest value.
	 */
	public static final int layout_minHeight_line_selector_centerVertical = 0x7f060021;
	public static final int layout_minHeight_line_selector_centerVertical2 = 0x7f060022;
	public static final int layout_heightWrap_line_selector_centerVertical = 0x7f060023;

	/**
	 * TextItem_ entries span 0x7f060024 to 0x7f06004b, with Size26 and Size30 variants interleaved
	 * by value. For example, TextItem_MatchMinHeight_Size26 is 0x7f06002e, below the two Size26
	 * entries declared just before it (0x7f06002f and 0x7f060030).
	 */
	public static final int TextItem_Wrap_Size26 = 0x7f060024;
	public static final int TextItem_Wrap_Size28 = 0x7f060025;
	public static final int TextItem_Wrap_Gray_Size30 = 0x7f060026;
	public static final int TextItem_Wrap_Size30 = 0x7f060027;
	public static final int TextItem_Match_Gray_Size30 = 0x7f060028;
	public static final int TextItem_MatchMinHeight_Gray_Size30 = 0x7f06002a;
	public static final int TextItem_MatchMinHeight_Size30 = 0x7f060029;
	public static final int TextItem_WrapMinHeight_Size30 = 0x7f06002b;
	public static final int TextItem_WrapMinHeight_Gray_Size30 = 0x7f06002c;
	public static final int TextItem_WrapMinHeight_Gray_Size30_CenterVertiacl = 0x7f06002d;
	public static final int TextItem_Wrap_Size26_centerVertical = 0x7f060031;
	public static final int TextItem_WrapMinHeight_Size26 = 0x7f06002f;
	public static final int TextItem_Match_Size26 = 0x7f060030;
	public static final int TextItem_MatchMinHeight_Size26 = 0x7f06002e;
	public static final int TextItem_Wrap_Size30_centerVertical = 0x7f060034;
	public static final int TextItem_Wrap_Gray_Size30_centerVertical = 0x7f060033;
	public static final int TextItem_Wrap_Size26_Gray_centerVertical = 0x7f060032;
	/**
	 * TextItem_Match_Size26_centerVertical takes 0x7f06003b, yet the six entries after it fall
	 * back to 0x7f060035 through 0x7f06003a.
	 */
	public static final int TextItem_Match_Size26_centerVertical = 0x7f06003b;
	public static final int TextItem_wrapMinHeight_Size30_centerVertical = 0x7f060037;
	public static final int TextItem_wrapMinHeight_Size30_Gray_centerVertical = 0x7f060038;
	public static final int TextItem_MatchMinHeight_Size30_paddingRight = 0x7f06003a;
	public static final int TextItem_MatchMinHeight_Size30_centerVertical = 0x7f060035;
	public static final int TextItem_MatchMinHeight_Size30_center = 0x7f060036;
	public static final int TextItem_MinHeight_Size30_padding = 0x7f060039;
	public static final int TextItem_MatchMinHeight_Size26_centerVertical = 0x7f06003c;
	public static final int TextItem_MatchMinHeight_Size26_center = 0x7f06003d;
	public static final int TextItem_MinHeight_Size26_centerVertical = 0x7f06003e;
	public static final int TextItem_MinHeight_Size26_center = 0x7f06003f;
	public static final int TextItem_MinHeight_Size26_padding = 0x7f060040;
	public static final int TextItem_MinHeight_Size26_Gray_padding = 0x7f060041;
	public static final int TextItem_MatchMinHeight_Size26_padding = 0x7f060042;
	public static final int TextItem_MatchMinHeight_Size26_paddingRight = 0x7f060043;
	/**
	 * The Bottom_line and line_selector text entries close the TextItem_ range with consecutive
	 * values, 0x7f060044 to 0x7f06004b.
	 */
	public static final int TextItem_Wrap_Bottom_line = 0x7f060044;
	public static final int TextItem_Wrap_Bottom_line_padding = 0x7f060045;
	public static final int TextItem_Gray_Wrap_Bottom_line_padding = 0x7f060046;
	public static final int TextItem_Gray_Wrap_line_selector = 0x7f060047;
	public static final int TextItem_Gray_Wrap_Yellow_line_selector = 0x7f060048;
	public static final int TextItem_Gray_Wrap_Yellow_line_selector_padding = 0x7f060049;
	public static final int TextItem_WidthMatch_Bottom_line = 0x7f06004a;
	public static final int TextItem_WidthMatch_Bottom_line_padding = 0x7f06004b;

	/**
	 * EditItem_ entries are consecutive in both listing and value, 0x7f06004c to 0x7f060052.
	 */
	public static final int EditItem_Wrap_Size26_centerVertical = 0x7f06004c;
	public static final int EditItem_Match_Size26_centerVertical = 0x7f06004d;
	public static final int EditItem_MatchminHeight_Size26_center = 0x7f06004e;
	public static final int EditItem_Blue_Size26_centerVertical = 0x7f06004f;
	public static final int EditItem_Match_Size30_centerVertical = 0x7f060050;
	public static final int EditItem_Wrap_Size30_centerVertical = 0x7f060051;
	public static final int EditItem_MatchminHeight_Size30_centerVertical = 0x7f060052;

	/**
	 * These layout_ entries continue at 0x7f060053 to 0x7f06005a, apart from the earlier layout_
	 * block that ends at 0x7f060023.
	 */
	public static final int layout_widthWrap_heightWrap_centerVertical = 0x7f060053;
	public static final int layout_widthWrap_heightWrap_black_size20 = 0x7f060054;
	public static final int layout_widthWrap_heightWrap_black_size26 = 0x7f060055;
	public static final int layout_Match_minHeight_black_size20_line = 0x7f060056;
	public static final int layout_Match_minHeight_black_size26_line = 0x7f060057;
	public static final int layout_Match_minHeight_size26_line = 0x7f060058;
	public static final int layout_Match_minHeight_Text_CenterVertical = 0x7f060059;
	public static final int layout_widthWrap_heightWrap_center = 0x7f06005a;

	/**
	 * TranslucentButtonStyle is 0x7f060065, above all four yellow button values (0x7f060061 to
	 * 0x7f060064) listed after it.
	 */
	public static final int TranslucentButtonStyle = 0x7f060065;						//半透按钮

	public static final int YellowButtonStyle = 0x7f060062;								//黄色矩形按钮
	public static final int YellowMarginButtonStyle = 0x7f060061;				//边距黄色矩形按钮
	public static final int YellowMatchButtonStyle = 0x7f060063;					//填充黄色矩形按钮
	public static final int YellowMatchMinHeightButtonStyle = 0x7f060064;	//最小高度填充黄色矩形按钮

	/**
	 * The two gray button entries are listed in reverse value order: GrayMatchButtonStyle is
	 * 0x7f060067 and GrayButtonStyle is 0x7f060066.
	 */
	public static final int GrayMatchButtonStyle = 0x7f060067;						//填充灰色矩形按钮
	public static final int GrayButtonStyle = 0x7f060066;									// 灰色矩形按钮

	/**
	 * The KeyNumberText entries mix blue and gray by value. Blue is 0x7f060068 and gray is
	 * 0x7f060069, then 0x7f06006b to 0x7f06006d go to the Match and Wrap variants, with
	 * YellowTextView filling 0x7f06006a.
	 */
	public static final int BlueKeyNumberText = 0x7f060068;
	public static final int BlueKeyNumberTextWrap = 0x7f06006d;
	public static final int BlueKeyNumberTextMatch = 0x7f06006b;
	public static final int GrayKeyNumberText = 0x7f060069;
	public static final int GrayKeyNumberTextWrap = 0x7f06006c;

	public static final int YellowTextView = 0x7f06006a;

	/**
	 * The check and radio entries below fill 0x7f06005b to 0x7f060060, the block between the last
	 * layout_ value and the button values.
	 */
	public static final int App_CheckBox = 0x7f06005f;
	public static final int App_CustomCheckedTextView = 0x7f060060;

	public static final int RadioButtonTitle = 0x7f06005c;
	public static final int RadioButtonLine = 0x7f06005d;
	public static final int RadioButtonLineWeight = 0x7f06005e;
	public static final int radio_tab = 0x7f06005b;

	public static final int listview_heightWrap = 0x7f060074;
	public static final int listview_widthHeightMatch = 0x7f060075;
	public static final int listview_hightMatch_background = 0x7f060076;
	public static final int listview_heightWrap_background = 0x7f060077;
	/**
	 * AiTheme_Light is 0x7f060079, the highest value in the class, and AiTheme is one below it at
	 * 0x7f060078.
	 */
	public static final int AiTheme_Light = 0x7f060079;
	public static final int AiTheme = 0x7f060078;
	public static final int DialogStyle = 0x7f06006e;
	public static final int DialogStyleBgDisEnable = 0x7f06006f;
	public static final int animPopupWindow = 0x7f060070;
	public static final int animPopupWindowPushBottom = 0x7f060071;
	public static final int custom_dialog = 0x7f060072;

	/**
	 * TabTextStyle takes 0x7f060073, the single value between custom_dialog (0x7f060072) and
	 * listview_heightWrap (0x7f060074).
	 */
	public static final int TabTextStyle = 0x7f060073;
}
