/*
 * Holds a flat table of int constants, one per named style, with no methods or state; callers read
 * them by name. Every field is a compile-time constant, so Java copies its value into each class
 * that reads it, and a changed value takes effect there only after those classes are recompiled.
 * The hundred values are all distinct and together fill the range 2131165184 to 2131165283 with no
 * gaps.
 */
package com.lanritia.android.member;

/**
 * Style ids
 */
public final class StyleIds {

    /**
     * Fields are listed by name, capitals before lowercase. From here the values rise by one per
     * field, starting at 2131165185, and AppBaseTheme is the only field that breaks that sequence.
     */
    public static final int AnimBottom = 2131165185;
    public static final int Animation = 2131165186;
    public static final int Animation_LoadingHelper = 2131165187;
    public static final int Animations = 2131165188;
    public static final int Animations_PopDownMenu = 2131165189;
    public static final int Animations_PopDownMenu_Center = 2131165190;
    public static final int Animations_PopDownMenu_Left = 2131165191;
    public static final int Animations_PopDownMenu_Right = 2131165192;
    public static final int Animations_PopUpMenu = 2131165193;
    public static final int Animations_PopUpMenu_Center = 2131165194;
    public static final int Animations_PopUpMenu_Left = 2131165195;
    public static final int Animations_PopUpMenu_Right = 2131165196;
    /**
     * AppBaseTheme holds the lowest value in the table, one below AnimBottom, even though its name
     * sorts between the Animations fields and AppTheme. A new field must not reuse this value or
     * any other value that is already taken.
     */
    public static final int AppBaseTheme = 2131165184;
    /**
     * From AppTheme at 2131165197 to the last field, the values again rise by one per field, so
     * the first value above the table is 2131165284.
     */
    public static final int AppTheme = 2131165197;
    public static final int CustomTheme = 2131165198;
    public static final int CustomWindowTitleBackground = 2131165199;
    public static final int CustomWindowTitleBackground2 = 2131165200;
    public static final int FlatRadioButtonStyle = 2131165201;
    public static final int MyDialogStyle = 2131165202;
    public static final int MyDialogStyleBottom = 2131165203;
    public static final int MyNoTitleTheme = 2131165204;
    /**
     * PopupAnimation and popupAnimation further down differ only in the case of the first letter.
     * Java treats them as separate fields with separate values, 2131165205 and 2131165246, so a
     * caller must spell the name exactly.
     */
    public static final int PopupAnimation = 2131165205;
    public static final int PopupAnimation2 = 2131165206;
    public static final int Theme_FloatActivity = 2131165207;
    public static final int Theme_Transparent = 2131165208;
    public static final int act_detail_dialog = 2131165209;
    public static final int call_400_dialog = 2131165210;
    public static final int common_v3_0_btn_1 = 2131165211;
    public static final int common_v3_0_btn_baseStyle = 2131165212;
    public static final int customTitle = 2131165213;
    public static final int dialog_content_right_text = 2131165214;
    public static final int fill_dialog = 2131165215;
    public static final int line_mothershop_index = 2131165216;
    public static final int line_mothershop_index_have_margin = 2131165217;
    public static final int login_text = 2131165218;
    /**
     * mCustomWindowTitleBackground is a separate field with the value 2131165219. It is distinct
     * from CustomWindowTitleBackground and CustomWindowTitleBackground2 above, despite the shared
     * stem.
     */
    public static final int mCustomWindowTitleBackground = 2131165219;
    public static final int main_tab_bottom = 2131165220;
    public static final int main_tab_bottom2 = 2131165221;
    public static final int main_tab_bottom3 = 2131165222;
    public static final int main_tab_bottom_img = 2131165223;
    public static final int mama100textstyle = 2131165224;
    public static final int mama_shop_comments_star_style = 2131165225;
    public static final int mama_shop_order_info_lable = 2131165226;
    public static final int mama_shop_order_info_layout = 2131165227;
    public static final int mama_shop_order_info_text = 2131165228;
    public static final int mamaknow_hot_btn = 2131165229;
    public static final int mamaknow_reward_btn = 2131165230;
    public static final int mothershop_index_category_btn = 2131165231;
    public static final int mothershop_index_icon = 2131165232;
    public static final int mothershop_index_icon_2 = 2131165233;
    public static final int mothershop_index_icon_textView = 2131165234;
    public static final int mothershop_index_icon_textView_2 = 2131165235;
    public static final int mothershop_index_item = 2131165236;
    public static final int mothershop_index_textView_leftTopic = 2131165237;
    public static final int mothershop_index_textView_leftTopic_2 = 2131165238;
    public static final int mothershop_index_title = 2131165239;
    public static final int mothershop_index_title_no_centerHorizontal = 2131165240;
    public static final int mothershop_shopcar_item_textView = 2131165241;
    /**
     * myDialog, myDialog_full_screen and my_dialog hold 2131165242, 2131165243 and 2131165245.
     * Like MyDialogStyle and MyDialogStyleBottom above, they are separate constants, and the
     * similar names do not make them interchangeable.
     */
    public static final int myDialog = 2131165242;
    public static final int myDialog_full_screen = 2131165243;
    public static final int myTheme = 2131165244;
    public static final int my_dialog = 2131165245;
    public static final int popupAnimation = 2131165246;
    public static final int progressBarHorizontal_color = 2131165247;
    public static final int qa_bar_text = 2131165248;
    public static final int red_linen_text = 2131165249;
    public static final int shopCarCheckboxTheme = 2131165250;
    public static final int shop_RatingBar = 2131165251;
    public static final int splashThem = 2131165252;
    public static final int style_textstyle = 2131165253;
    public static final int submit_order_pay_choice_style = 2131165254;
    public static final int suitshop_textView_black = 2131165255;
    /**
     * The five sumitOrderItem_textView fields hold the consecutive values 2131165256 through
     * 2131165260.
     */
    public static final int sumitOrderItem_textView_a4b4 = 2131165256;
    public static final int sumitOrderItem_textView_a5b4 = 2131165257;
    public static final int sumitOrderItem_textView_black = 2131165258;
    public static final int sumitOrderItem_textView_silver_dark2 = 2131165259;
    public static final int sumitOrderItem_textView_silver_dark2_a4b3 = 2131165260;
    public static final int tabcontentField = 2131165261;
    public static final int table_edittext = 2131165262;
    public static final int table_edittext2 = 2131165263;
    public static final int table_view_style0 = 2131165264;
    public static final int table_view_style_1 = 2131165265;
    public static final int textView_address_detail = 2131165266;
    public static final int textView_goods_count = 2131165267;
    public static final int textView_goods_desc = 2131165268;
    public static final int textView_goods_name = 2131165269;
    public static final int textView_goods_price = 2131165270;
    public static final int textView_goods_suggest_price = 2131165271;
    public static final int textView_mothershop_index_little_topic2 = 2131165272;
    public static final int textView_my_order_detail = 2131165273;
    public static final int textView_vaccine_big_font = 2131165274;
    public static final int textView_vaccine_small_font = 2131165275;
    public static final int titlebarstyle = 2131165276;
    public static final int userIdentityCardcheckboxTheme = 2131165277;
    public static final int view_dashline_silver_shallow = 2131165278;
    public static final int view_gray_divider_h = 2131165279;
    public static final int view_line_silver_only = 2131165280;
    public static final int view_line_silver_shallow = 2131165281;
    public static final int view_line_silver_shallow_margin = 2131165282;
    /**
     * This is the highest value, 2131165283, which closes the range that starts at AppBaseTheme.
     * Counting from 2131165184, it is the 100th value, one for each field.
     */
    public static final int view_line_silver_shallow_no_padding = 2131165283;
}
