/*
 * Pairs int arrays of ids with index constants that point into them. Each array has a group of
 * constants named after it plus a suffix, and each such constant is the position of one id in that
 * array. The constants are listed by name rather than by position, so reading an array in order
 * means sorting its constants by value.
 */
package com.lanritia.android.member;

/**
 * Styleables ids
 */
public final class StyleableIds {

    /**
     * The two ids below 2130771968, this one and the first element of FlowLayout, are reached only
     * through the android_-prefixed index constants, and both of those constants are 0.
     */
    public static final int[] CompoundButton = {16843015};

    public static final int CompoundButton_android_button = 0;

    /**
     * The four index constants cover positions 0 to 3 once each. For example,
     * EditTextEx_max_length is 3 and selects 2130771971.
     */
    public static final int[] EditTextEx = {2130771968, 2130771969, 2130771970, 2130771971};

    public static final int EditTextEx_hint_text = 1;

    public static final int EditTextEx_max_length = 3;

    public static final int EditTextEx_right_drawable = 2;

    public static final int EditTextEx_tip_text = 0;

    /**
     * EditTextExt is a separate one-element array, distinct from EditTextEx. Its only index,
     * EditTextExt_label, is 0 and selects 2130771972.
     */
    public static final int[] EditTextExt = {2130771972};

    public static final int EditTextExt_label = 0;

    /**
     * Across all arrays, the ids from 2130771968 upward are consecutive in declaration order.
     * EditTextEx ends at 2130771971, EditTextExt takes 2130771972, FlowLayout continues from
     * 2130771973, and the run ends at 2130772017 in the last array.
     */
    public static final int[] FlowLayout = {16842927, 2130771973, 2130771974, 2130771975, 2130771976};

    /**
     * FlowLayout_LayoutParams has its own three indexes. So
     * FlowLayout_LayoutParams_layout_horizontalSpacing and FlowLayout_horizontalSpacing are both
     * 1, but they select different ids: 2130771978 and 2130771973.
     */
    public static final int[] FlowLayout_LayoutParams = {2130771977, 2130771978, 2130771979};

    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;

    public static final int FlowLayout_LayoutParams_layout_newLine = 0;

    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;

    public static final int FlowLayout_android_gravity = 0;

    public static final int FlowLayout_debugDraw = 4;

    public static final int FlowLayout_horizontalSpacing = 1;

    public static final int FlowLayout_orientation = 3;

    public static final int FlowLayout_verticalSpacing = 2;

    public static final int[] RoundAngleImageView = {2130771980, 2130771981, 2130771982, 2130771983, 2130771984,
            2130771985};

    public static final int RoundAngleImageView_roundHeight = 5;

    public static final int RoundAngleImageView_roundWidth = 4;

    public static final int RoundAngleImageView_roundleftdown = 2;

    public static final int RoundAngleImageView_roundleftup = 0;

    public static final int RoundAngleImageView_roundrightdown = 3;

    public static final int RoundAngleImageView_roundrightup = 1;

    /**
     * This array has nine ids at positions 0 to 8. ShaderImageView_siStrokeMiter, the highest
     * index, selects 2130771994.
     */
    public static final int[] ShaderImageView = {2130771986, 2130771987, 2130771988, 2130771989, 2130771990,
            2130771991, 2130771992, 2130771993, 2130771994};

    public static final int ShaderImageView_siBorderAlpha = 4;

    public static final int ShaderImageView_siBorderColor = 2;

    public static final int ShaderImageView_siBorderWidth = 3;

    public static final int ShaderImageView_siForeground = 5;

    public static final int ShaderImageView_siRadius = 6;

    public static final int ShaderImageView_siShape = 1;

    public static final int ShaderImageView_siSquare = 0;

    public static final int ShaderImageView_siStrokeMiter = 8;

    public static final int ShaderImageView_siTriangleHeight = 7;

    /**
     * SlidingMenu is the largest array, with 17 ids, and its constants cover positions 0 to 16.
     * SlidingMenu_mtextSize is 16, so it selects the last element: 2130771995 + 16 = 2130772011.
     */
    public static final int[] SlidingMenu = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000,
            2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
            2130772010, 2130772011};

    public static final int SlidingMenu_behindOffset = 3;

    public static final int SlidingMenu_behindScrollScale = 5;

    public static final int SlidingMenu_behindWidth = 4;

    public static final int SlidingMenu_fadeDegree = 11;

    public static final int SlidingMenu_fadeEnabled = 10;

    public static final int SlidingMenu_mContentTextColor = 14;

    public static final int SlidingMenu_mTitleTextColor = 15;

    public static final int SlidingMenu_mode = 0;

    public static final int SlidingMenu_mtextSize = 16;

    public static final int SlidingMenu_selectorDrawable = 13;

    public static final int SlidingMenu_selectorEnabled = 12;

    public static final int SlidingMenu_shadowDrawable = 8;

    public static final int SlidingMenu_shadowWidth = 9;

    public static final int SlidingMenu_touchModeAbove = 6;

    public static final int SlidingMenu_touchModeBehind = 7;

    public static final int SlidingMenu_viewAbove = 1;

    public static final int SlidingMenu_viewBehind = 2;

    public static final int[] SwitchView = {2130772012, 2130772013, 2130772014, 2130772015, 2130772016};

    public static final int SwitchView_background_act = 1;

    public static final int SwitchView_background_inact = 2;

    /**
     * background_switch is position 0 even though it is listed third among the SwitchView
     * constants.
     */
    public static final int SwitchView_background_switch = 0;

    public static final int SwitchView_text_off = 4;

    public static final int SwitchView_text_on = 3;

    /**
     * This array holds one id, 2130772017, the end of the consecutive run, and its pageWidth index
     * is 0.
     */
    public static final int[] com_lanritia_android_member_ui_HorizontalPager = {2130772017};

    public static final int com_lanritia_android_member_ui_HorizontalPager_pageWidth = 0;
}
