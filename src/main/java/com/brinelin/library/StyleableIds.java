/*
 * Maps named view attributes to positions in fixed integer id arrays. Each int[] field lists its
 * ids in ascending numeric order, and each constant named Array_attribute holds the index of one
 * entry in that array. In every array the index constants cover each position from zero to its
 * length minus one exactly once. Inserting or reordering an array's entries shifts these
 * positions, so its constants must be renumbered with it.
 */
package com.brinelin.library;

public final class StyleableIds {
	/**
	 * Thirteen entries; PagerSlidingTabStrip_pstsIndicatorColor = 0 selects the first id and
	 * pstsMatrix = 12 the last, while the constants below are declared alphabetically rather than
	 * by position.
	 */
	public static final int[] PagerSlidingTabStrip = { 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016 };
	public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
	public static final int PagerSlidingTabStrip_pstsDividerPadding = 6;
	public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
	public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 4;
	public static final int PagerSlidingTabStrip_pstsMatrix = 12;
	public static final int PagerSlidingTabStrip_pstsScrollOffset = 8;
	public static final int PagerSlidingTabStrip_pstsSelectedTabTextColor = 3;
	public static final int PagerSlidingTabStrip_pstsShouldExpand = 10;
	public static final int PagerSlidingTabStrip_pstsTabBackground = 9;
	public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;
	public static final int PagerSlidingTabStrip_pstsTextAllCaps = 11;
	public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
	public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5;
	/**
	 * Eight entries indexed 0 to 7; column_count, column_count_portrait and column_count_landscape
	 * take positions 0, 1 and 2 in that order.
	 */
	public static final int[] StaggeredGridView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
	public static final int StaggeredGridView_column_count = 0;
	public static final int StaggeredGridView_column_count_landscape = 2;
	public static final int StaggeredGridView_column_count_portrait = 1;
	public static final int StaggeredGridView_grid_paddingBottom = 7;
	public static final int StaggeredGridView_grid_paddingLeft = 4;
	public static final int StaggeredGridView_grid_paddingRight = 5;
	public static final int StaggeredGridView_grid_paddingTop = 6;
	public static final int StaggeredGridView_item_margin = 3;
	/**
	 * A single entry, so ViewFlow_sidebuffer is 0.
	 */
	public static final int[] ViewFlow = { 2130771976 };
	public static final int ViewFlow_sidebuffer = 0;
	/**
	 * Nine entries; its ids at positions 2 and 3 reappear at the same positions in
	 * CircleIndicator, under the same names radius and centered.
	 */
	public static final int[] ViewFlowCircleIndicator = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985 };
	public static final int ViewFlowCircleIndicator_activeColor = 0;
	public static final int ViewFlowCircleIndicator_activeRadius = 8;
	public static final int ViewFlowCircleIndicator_activeType = 6;
	public static final int ViewFlowCircleIndicator_centered = 3;
	public static final int ViewFlowCircleIndicator_circleSeparation = 7;
	public static final int ViewFlowCircleIndicator_fadeOut = 4;
	public static final int ViewFlowCircleIndicator_inactiveColor = 1;
	public static final int ViewFlowCircleIndicator_inactiveType = 5;
	public static final int ViewFlowCircleIndicator_radius = 2;
	/**
	 * Eleven entries: the image attributes sit at 0 to 3, the colors at 4 to 7, then slideable,
	 * isOpen and shape at 8 to 10.
	 */
	public static final int[] slideswitch = { 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003 };
	public static final int slideswitch_isOpen = 9;
	public static final int slideswitch_offCircleColor = 7;
	public static final int slideswitch_offCircleImage = 3;
	public static final int slideswitch_offThemeColor = 5;
	public static final int slideswitch_offThemeImage = 1;
	public static final int slideswitch_onCircleColor = 6;
	public static final int slideswitch_onCircleImage = 2;
	public static final int slideswitch_onThemeColor = 4;
	public static final int slideswitch_onThemeImage = 0;
	public static final int slideswitch_shape = 10;
	public static final int slideswitch_slideable = 8;
	/**
	 * Six entries that are not contiguous: the first four ids also appear in EcoGallery, in the
	 * same order and under the same names, at positions 2 to 5. For example actionDistance is
	 * position 0 here but 2 in EcoGallery for the same id, while unselectedSaturation and
	 * maxRotation use later ids at 4 and 5.
	 */
	public static final int[] FancyCoverFlow = {2130772030, 2130772031, 2130772032, 2130772033, 2130772044, 2130772045};
	public static final int FancyCoverFlow_scaleDownGravity = 3;
	public static final int FancyCoverFlow_unselectedAlpha = 1;
	public static final int FancyCoverFlow_unselectedSaturation = 4;
	public static final int FancyCoverFlow_actionDistance = 0;
	public static final int FancyCoverFlow_unselectedScale = 2;
	public static final int FancyCoverFlow_maxRotation = 5;
	/**
	 * Eight consecutive ids; gravity and animationDuration come before the four shared with
	 * FancyCoverFlow, and spacing and slideOnePage follow at 6 and 7.
	 */
	public static final int[] EcoGallery = {2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035};
	public static final int EcoGallery_slideOnePage = 7;
	public static final int EcoGallery_spacing = 6;
	public static final int EcoGallery_actionDistance = 2;
	public static final int EcoGallery_animationDuration = 1;
	public static final int EcoGallery_unselectedAlpha = 3;
	public static final int EcoGallery_unselectedScale = 4;
	public static final int EcoGallery_gravity = 0;
	public static final int EcoGallery_scaleDownGravity = 5;
	/**
	 * Eleven consecutive ids, from titlePadding at 0 through compundBound at 10.
	 */
	public static final int[] TitleIndicator = {2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027};
	public static final int TitleIndicator_textSizeSelected = 4;
	public static final int TitleIndicator_textSizeNormal = 3;
	public static final int TitleIndicator_flagLineHeight = 5;
	public static final int TitleIndicator_textColor = 2;
	public static final int TitleIndicator_flagOrientation = 8;
	public static final int TitleIndicator_flagLineColor = 6;
	public static final int TitleIndicator_clipPadding = 1;
	public static final int TitleIndicator_flagLineTriangleHeight = 7;
	public static final int TitleIndicator_titlePadding = 0;
	public static final int TitleIndicator_compoundOrientation = 9;
	public static final int TitleIndicator_compundBound = 10;
	/**
	 * Nine entries; the smallest id sits first, so SecureInputView_android_maxLength is 0, and the
	 * other eight ids are consecutive and indexed 1 to 8.
	 */
	public static final int[] SecureInputView = {16843104, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061};
	public static final int SecureInputView_passwordColor = 6;
	public static final int SecureInputView_borderColor = 2;
	public static final int SecureInputView_borderColorFocus = 3;
	public static final int SecureInputView_borderWidth = 1;
	public static final int SecureInputView_borderRadius = 4;
	public static final int SecureInputView_passwordWidth = 5;
	public static final int SecureInputView_passwordRadius = 7;
	public static final int SecureInputView_displayPassWord = 8;
	public static final int SecureInputView_android_maxLength = 0;
	/**
	 * Eleven entries: six smaller ids with android_ names at 0 to 5, then five consecutive ids at
	 * 6 to 10; its id at 0 is also at 0 in CircleIndicator and CustomRadioGroup, each time named
	 * android_orientation.
	 */
	public static final int[] NumberPicker = {16842948, 16842976, 16843039, 16843040, 16843071, 16843072, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070};
	public static final int NumberPicker_android_maxWidth = 2;
	public static final int NumberPicker_android_maxHeight = 3;
	public static final int NumberPicker_android_minWidth = 4;
	public static final int NumberPicker_flingable = 7;
	public static final int NumberPicker_selectionDivider = 8;
	public static final int NumberPicker_android_minHeight = 5;
	public static final int NumberPicker_selectionDividerHeight = 9;
	public static final int NumberPicker_solidColor = 6;
	public static final int NumberPicker_android_orientation = 0;
	public static final int NumberPicker_android_fadingEdgeLength = 1;
	public static final int NumberPicker_selectionDividersDistance = 10;
	/**
	 * Eleven entries; the android_ names fill positions 0 to 3 and the rest follow at 4 to 10.
	 */
	public static final int[] CustomTextView = {16842901, 16842904, 16843016, 16843087, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992};
	public static final int CustomTextView_drawableCenter = 6;
	public static final int CustomTextView_boundHeight = 5;
	public static final int CustomTextView_android_textColor = 1;
	public static final int CustomTextView_android_text = 3;
	public static final int CustomTextView_subText = 7;
	public static final int CustomTextView_checkMarkBound = 10;
	public static final int CustomTextView_boundWidth = 4;
	public static final int CustomTextView_android_textSize = 0;
	public static final int CustomTextView_subTextSize = 8;
	public static final int CustomTextView_subTextColor = 9;
	public static final int CustomTextView_android_checkMark = 2;
	/**
	 * Holds a subset of CustomTextView's ids in the same order, so shared names shift position:
	 * boundWidth is 4 there but 3 here, and subText is 7 there but 5 here, because
	 * android_checkMark and drawableCenter are absent.
	 */
	public static final int[] CustomRadioButton = {16842901, 16842904, 16843087, 2130771986, 2130771987, 2130771989, 2130771990, 2130771991};
	public static final int CustomRadioButton_boundHeight = 4;
	public static final int CustomRadioButton_android_textColor = 1;
	public static final int CustomRadioButton_android_text = 2;
	public static final int CustomRadioButton_subText = 5;
	public static final int CustomRadioButton_boundWidth = 3;
	public static final int CustomRadioButton_android_textSize = 0;
	public static final int CustomRadioButton_subTextSize = 6;
	public static final int CustomRadioButton_subTextColor = 7;
	/**
	 * Nine entries; android_orientation shares position 0 and its id with NumberPicker, and radius
	 * and centered share positions 2 and 3 and their ids with ViewFlowCircleIndicator.
	 */
	public static final int[] CircleIndicator = {16842948, 16842964, 2130771979, 2130771980, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043};
	public static final int CircleIndicator_radius = 2;
	public static final int CircleIndicator_strokeWidth = 8;
	public static final int CircleIndicator_android_orientation = 0;
	public static final int CircleIndicator_centered = 3;
	public static final int CircleIndicator_snap = 6;
	public static final int CircleIndicator_fillColor = 4;
	public static final int CircleIndicator_android_background = 1;
	public static final int CircleIndicator_pageColor = 5;
	public static final int CircleIndicator_strokeColor = 7;
	/**
	 * One entry, so CustomAbsSpinner_entries is 0; AutoScaleTextView below has the same one-entry
	 * shape.
	 */
	public static final int[] CustomAbsSpinner = {2130772037};
	public static final int CustomAbsSpinner_entries = 0;
	/**
	 * Two entries: android_orientation first at 0, android_checkedButton at 1.
	 */
	public static final int[] CustomRadioGroup = {16842948, 16843080};
	public static final int CustomRadioGroup_android_checkedButton = 1;
	public static final int CustomRadioGroup_android_orientation = 0;
	public static final int[] AutoScaleTextView = {2130772053};
	public static final int AutoScaleTextView_minTextSize = 0;
	/**
	 * Eight entries: android_textSize and android_textColor take 0 and 1 with the same ids as in
	 * CustomTextView, and six consecutive ids follow, from textArray at 2 through switchStyle at
	 * 7.
	 */
	public static final int[] switchButton = {16842901, 16842904, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051};
	public static final int switchButton_switchCount = 6;
	public static final int switchButton_android_textColor = 1;
	public static final int switchButton_shapeLeft = 4;
	public static final int switchButton_shapeRight = 5;
	public static final int switchButton_shapeCenter = 3;
	public static final int switchButton_android_textSize = 0;
	public static final int switchButton_switchStyle = 7;
	public static final int switchButton_textArray = 2;
}
