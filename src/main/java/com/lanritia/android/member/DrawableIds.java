/*
 * Holds int constants that identify drawable entries in the app's resource table, for passing to
 * Android calls that take a drawable resource id. Each value packs the application package byte
 * 0x7f, the type byte 0x02 and a 16-bit entry index. The indexes mostly rise by one per line in
 * the alphabetical order of the names, from 0x7f020000 up to 0x7f0203a9. The fields are static
 * final ints with constant initializers, so javac copies their values into every class that reads
 * them; a changed value here reaches those classes only once they are recompiled.
 */
package com.lanritia.android.member;

/** 
 * 定义 Drawable 
 * 通过各种方法（比如通过android:theme 或android:background属性，setTheme(int)方法或 setBackgroundResource(int)方法）赋予给一个Activity或View的。<br>
 * 在application manifest里，使用android:icon属性的就是将其赋予给整个application。<br>
 */

public final class DrawableIds {
	/**
	 * Entry index 0x0000, the smallest value in the class; in decimal it prints as 2130837504,
	 * which is what a log line shows for this id. accepted_bg2 follows at 0x0001, the step of one
	 * per line that nearly the whole list keeps. Because every value carries 0x7f in its top byte,
	 * none is 0. That matters where 0 has a meaning of its own: View.setBackgroundResource(0), for
	 * example, clears the background instead of looking up a drawable.
	 */
	public static final int accepted_bg1 = 0x7f020000;
	public static final int accepted_bg2 = 0x7f020001;
	/**
	 * The account_ names take eleven adjacent slots, 0x0002 through 0x000c. The _small variants
	 * fall where the alphabet puts them: copper at 0x0006, diamond at 0x0007, gold at 0x000a,
	 * imperialcrown at 0x000b and silver at 0x000c. Their numeric order therefore follows letter
	 * order, not any ranking. A caller that needs them by rank must map each rank to a constant
	 * explicitly; it cannot derive one from another by adding an offset.
	 */
	public static final int account_addrss = 0x7f020002;
	public static final int account_arrow_right = 0x7f020003;
	public static final int account_background = 0x7f020004;
	public static final int account_boy = 0x7f020005;
	public static final int account_copper_small = 0x7f020006;
	public static final int account_diamond_small = 0x7f020007;
	public static final int account_editor = 0x7f020008;
	public static final int account_girl = 0x7f020009;
	public static final int account_gold_small = 0x7f02000a;
	public static final int account_imperialcrown_small = 0x7f02000b;
	public static final int account_silver_small = 0x7f02000c;
	/**
	 * The all_around and all_round names sort together from 0x000d to 0x0017. all_round_gray_bg
	 * lands after all_around_white_transparent because "rou" sorts after "rou" followed by "n"
	 * only at the differing letter, 'n' before 'u'. A typo in a reference between these
	 * near-identical names still compiles, because it simply resolves to a neighbouring id.
	 */
	public static final int add_position = 0x7f02000d;
	public static final int all_around = 0x7f02000e;
	public static final int all_around_gold_btn = 0x7f02000f;
	public static final int all_around_gray_transparent = 0x7f020010;
	public static final int all_around_gray_transparent2 = 0x7f020011;
	public static final int all_around_orange_btn1 = 0x7f020012;
	public static final int all_around_orange_transparent = 0x7f020013;
	public static final int all_around_orange_white = 0x7f020014;
	public static final int all_around_white = 0x7f020015;
	public static final int all_around_white_transparent = 0x7f020016;
	public static final int all_round_gray_bg = 0x7f020017;
	public static final int app_icon = 0x7f020018;
	public static final int arrow = 0x7f020019;
	public static final int ask_expert_voice_anim = 0x7f02001a;
	public static final int asyn_share_delete_h = 0x7f02001b;
	public static final int asyn_share_delete_l = 0x7f02001c;
	/**
	 * audio_step_1 to audio_step_3 hold 0x001d, 0x001e and 0x001f, so audio_step_1 + i reaches
	 * step i + 1 for i from 0 to 2. This works only because single-digit suffixes sort in numeric
	 * order. The ee_ and loading_progress series further down show how that breaks once a suffix
	 * reaches two digits.
	 */
	public static final int audio_step_1 = 0x7f02001d;
	public static final int audio_step_2 = 0x7f02001e;
	public static final int audio_step_3 = 0x7f02001f;
	public static final int award_ribbon = 0x7f020020;
	public static final int baby_notknow = 0x7f020021;
	public static final int baby_notknow_1 = 0x7f020022;
	public static final int baby_x_image = 0x7f020023;
	public static final int baby_x_image_select = 0x7f020024;
	public static final int babyshop_icon = 0x7f020025;
	public static final int bbshop_item_bg = 0x7f020026;
	public static final int bg1_title_bar_unit = 0x7f020027;
	/**
	 * The bg_n_reword pairs for n = 1, 3 and 5 occupy 0x0028 to 0x002d, each plain name directly
	 * followed by its 2 variant. The pattern bg_n_reword2 = bg_n_reword + 1 holds for all three
	 * pairs shown. The start of each pair, however, depends on which n values exist, not on n
	 * itself.
	 */
	public static final int bg_1_reword = 0x7f020028;
	public static final int bg_1_reword2 = 0x7f020029;
	public static final int bg_3_reword = 0x7f02002a;
	public static final int bg_3_reword2 = 0x7f02002b;
	public static final int bg_5_reword = 0x7f02002c;
	public static final int bg_5_reword2 = 0x7f02002d;
	public static final int bg_b12 = 0x7f02002e;
	public static final int bg_block_gray = 0x7f02002f;
	public static final int bg_blue_voice = 0x7f020030;
	/**
	 * The bg_conner_ and bg_corner_ spellings are distinct names with distinct ids. The conner
	 * group runs from 0x0031 to 0x003c and the corner group from 0x003d to 0x0040. Because they
	 * sort apart, a corner shape is found by its exact spelling, and swapping one spelling for the
	 * other compiles silently to a different drawable.
	 */
	public static final int bg_conner_gold_transparent = 0x7f020031;
	public static final int bg_conner_orange_transparent = 0x7f020032;
	public static final int bg_conner_with_b14_upper_round_rect = 0x7f020033;
	public static final int bg_conner_with_btn_orange1 = 0x7f020034;
	public static final int bg_conner_with_btn_white2 = 0x7f020035;
	public static final int bg_conner_with_btnwhite = 0x7f020036;
	public static final int bg_conner_with_deeppink = 0x7f020037;
	public static final int bg_conner_with_gray = 0x7f020038;
	public static final int bg_conner_with_pivilege_graybg = 0x7f020039;
	public static final int bg_conner_with_transparent = 0x7f02003a;
	public static final int bg_conner_with_transparent1 = 0x7f02003b;
	public static final int bg_conner_with_white = 0x7f02003c;
	public static final int bg_corner_with_blue = 0x7f02003d;
	public static final int bg_corner_with_deepporange = 0x7f02003e;
	public static final int bg_corner_with_light_blue = 0x7f02003f;
	public static final int bg_corner_with_orange1 = 0x7f020040;
	public static final int bg_countdown = 0x7f020041;
	public static final int bg_coupon_left = 0x7f020042;
	public static final int bg_coupon_right = 0x7f020043;
	public static final int bg_coupon_sum = 0x7f020044;
	/**
	 * bg_ftf_edit, bg_ftf_edit_no and bg_ftf_edit_selector are 0x0045, 0x0046 and 0x0047. Both
	 * suffixed names directly follow the bare one, since a prefix always sorts before its
	 * extensions.
	 */
	public static final int bg_ftf_edit = 0x7f020045;
	public static final int bg_ftf_edit_no = 0x7f020046;
	public static final int bg_ftf_edit_selector = 0x7f020047;
	public static final int bg_goods_detail_price_title = 0x7f020048;
	public static final int bg_gray = 0x7f020049;
	public static final int bg_gray_dark = 0x7f02004a;
	public static final int bg_green_voice = 0x7f02004b;
	public static final int bg_hollow = 0x7f02004c;
	public static final int bg_hollow_rect = 0x7f02004d;
	public static final int bg_leather = 0x7f02004e;
	public static final int bg_leather_big = 0x7f02004f;
	public static final int bg_leather_line03 = 0x7f020050;
	public static final int bg_leatherhead = 0x7f020051;
	public static final int bg_leatherhead_line = 0x7f020052;
	public static final int bg_mamacircle_ftf_detail_middle = 0x7f020053;
	public static final int bg_msg_input = 0x7f020054;
	public static final int bg_msg_input_box = 0x7f020055;
	public static final int bg_msg_input_text = 0x7f020056;
	public static final int bg_my = 0x7f020057;
	/**
	 * The four bg_odrer_item_ names hold alone 0x0058, bottom 0x0059, middle 0x005a and top
	 * 0x005b. That is letter order, so the ids do not run top to bottom. Code choosing a
	 * background from an item's position in a list has to name each constant rather than add the
	 * position to bg_odrer_item_top.
	 */
	public static final int bg_odrer_item_alone = 0x7f020058;
	public static final int bg_odrer_item_bottom = 0x7f020059;
	public static final int bg_odrer_item_middle = 0x7f02005a;
	public static final int bg_odrer_item_top = 0x7f02005b;
	public static final int bg_orange_down = 0x7f02005c;
	public static final int bg_orange_down_01 = 0x7f02005d;
	/**
	 * bg_order_top_1 to bg_order_top_3 are 0x005e, 0x005f and 0x0060, so bg_order_top_1 + (k - 1)
	 * yields step k for k from 1 to 3. They sort after the bg_odrer_ group because "orde" follows
	 * "odre" at the second letter.
	 */
	public static final int bg_order_top_1 = 0x7f02005e;
	public static final int bg_order_top_2 = 0x7f02005f;
	public static final int bg_order_top_3 = 0x7f020060;
	public static final int bg_pay_style = 0x7f020061;
	public static final int bg_radio_btn = 0x7f020062;
	public static final int bg_radio_nocheck = 0x7f020063;
	public static final int bg_red_blue = 0x7f020064;
	public static final int bg_sawrecipt00 = 0x7f020065;
	public static final int bg_sawrecipt01 = 0x7f020066;
	public static final int bg_sawrecipthead_down = 0x7f020067;
	public static final int bg_sawrecipthead_up = 0x7f020068;
	public static final int bg_silver = 0x7f020069;
	public static final int bg_silver_shadow = 0x7f02006a;
	/**
	 * The four bg_sku_btn states sit at 0x006b (plain), 0x006c (checked), 0x006d (disable) and
	 * 0x006e (nocheck). A switch over these ids can use them as case labels, because each is a
	 * constant variable.
	 */
	public static final int bg_sku_btn = 0x7f02006b;
	public static final int bg_sku_btn_checked = 0x7f02006c;
	public static final int bg_sku_btn_disable = 0x7f02006d;
	public static final int bg_sku_btn_nocheck = 0x7f02006e;
	public static final int bg_switch_act = 0x7f02006f;
	public static final int bg_switch_inact = 0x7f020070;
	public static final int bg_top_conner_with_white = 0x7f020071;
	public static final int bg_vaccine_list = 0x7f020072;
	public static final int bg_white = 0x7f020073;
	public static final int bg_with_white = 0x7f020074;
	public static final int big_sign = 0x7f020075;
	public static final int black_all_around_white = 0x7f020076;
	public static final int bn_add_silver = 0x7f020077;
	public static final int bn_minus_silver = 0x7f020078;
	public static final int border_1px = 0x7f020079;
	public static final int border_all = 0x7f02007a;
	public static final int border_all_2 = 0x7f02007b;
	public static final int border_goods_sort01 = 0x7f02007c;
	public static final int border_gray_selected = 0x7f02007d;
	public static final int border_saw = 0x7f02007e;
	public static final int border_saw_unit = 0x7f02007f;
	/**
	 * boy, boy_icon, boy_icon_1, boy_image and boy_image_select are 0x0080 to 0x0084. The girl
	 * group at 0x0116 to 0x011a has the same five suffixes in the same order. Each girl id is
	 * therefore exactly 0x96 (150) above its boy counterpart, for example boy_icon 0x0081 and
	 * girl_icon 0x0117. That gap is an accident of the names sorted between the two groups, so
	 * code should not compute one from the other.
	 */
	public static final int boy = 0x7f020080;
	public static final int boy_icon = 0x7f020081;
	public static final int boy_icon_1 = 0x7f020082;
	public static final int boy_image = 0x7f020083;
	public static final int boy_image_select = 0x7f020084;
	/**
	 * bt_calendar and bt_calendar_on differ by one (0x0085, 0x0086), as do bt_rightarrow and
	 * bt_rightarrow_on (0x0087, 0x0088). The _on name sorts straight after its base name when
	 * nothing else shares the prefix, so these pairs land side by side.
	 */
	public static final int bt_calendar = 0x7f020085;
	public static final int bt_calendar_on = 0x7f020086;
	public static final int bt_rightarrow = 0x7f020087;
	public static final int bt_rightarrow_on = 0x7f020088;
	public static final int btn_green = 0x7f020089;
	public static final int btn_green_click = 0x7f02008a;
	public static final int btn_small_org_normal = 0x7f02008b;
	public static final int btn_small_org_selected = 0x7f02008c;
	public static final int btn_two_left_silver = 0x7f02008d;
	public static final int btn_two_left_silver_on = 0x7f02008e;
	public static final int but_bg_blue_click = 0x7f02008f;
	public static final int but_bg_blue_normal = 0x7f020090;
	public static final int button_switch = 0x7f020091;
	public static final int call_shop = 0x7f020092;
	public static final int camera_crop_height = 0x7f020093;
	public static final int camera_crop_width = 0x7f020094;
	public static final int cancel_btn = 0x7f020095;
	public static final int card_element04 = 0x7f020096;
	public static final int card_element10 = 0x7f020097;
	public static final int card_icon_01 = 0x7f020098;
	public static final int cartoon_check_phone = 0x7f020099;
	public static final int cartoon_failure = 0x7f02009a;
	public static final int cartoon_login = 0x7f02009b;
	/**
	 * Eight cat_ entries fill 0x009c to 0x00a3, ordered by the middle part of each name. The
	 * shared _150_150 suffix plays no part in the ordering.
	 */
	public static final int cat_biostime_milk_150_150 = 0x7f02009c;
	public static final int cat_dailycare_150_150 = 0x7f02009d;
	public static final int cat_fushi_150_150 = 0x7f02009e;
	public static final int cat_shujia_milk_150_150 = 0x7f02009f;
	public static final int cat_yingyangpin_150_150 = 0x7f0200a0;
	public static final int cat_yishengjun_150_150 = 0x7f0200a1;
	public static final int cat_zaojiao_150_150 = 0x7f0200a2;
	public static final int cat_zhiniaoku_150_150 = 0x7f0200a3;
	public static final int change_finished = 0x7f0200a4;
	public static final int chat_msg_from_bg = 0x7f0200a5;
	public static final int chat_msg_image_to_bg = 0x7f0200a6;
	public static final int chat_msg_time_bg = 0x7f0200a7;
	public static final int chat_msg_to_bg = 0x7f0200a8;
	public static final int check_shop = 0x7f0200a9;
	public static final int check_shop_disable = 0x7f0200aa;
	public static final int checkbox_do = 0x7f0200ab;
	public static final int checkbox_followus_do = 0x7f0200ac;
	public static final int checkbox_un = 0x7f0200ad;
	public static final int child_bg = 0x7f0200ae;
	public static final int circle_more = 0x7f0200af;
	public static final int circle_page = 0x7f0200b0;
	public static final int circle_page_click = 0x7f0200b1;
	/**
	 * The click_ values 14, 16_on, 27 and 40 are 0x00b2 to 0x00b5. Here string order and numeric
	 * order happen to agree, because every suffix starts with a different digit and has two
	 * digits.
	 */
	public static final int click_14 = 0x7f0200b2;
	public static final int click_16_on = 0x7f0200b3;
	public static final int click_27 = 0x7f0200b4;
	public static final int click_40 = 0x7f0200b5;
	public static final int close_page = 0x7f0200b6;
	public static final int comment_buttom_bg = 0x7f0200b7;
	public static final int comment_center_bg = 0x7f0200b8;
	public static final int comment_item_bottom_line = 0x7f0200b9;
	public static final int comment_reply = 0x7f0200ba;
	public static final int comment_send_bg = 0x7f0200bb;
	public static final int comment_single_bg = 0x7f0200bc;
	public static final int comment_top_bg = 0x7f0200bd;
	public static final int create_ftf_icon = 0x7f0200be;
	public static final int cross_border_icon = 0x7f0200bf;
	public static final int custom_toast_bg = 0x7f0200c0;
	public static final int cycle_loading = 0x7f0200c1;
	public static final int dash_line = 0x7f0200c2;
	public static final int deafult_avatat_circle = 0x7f0200c3;
	public static final int default600_320 = 0x7f0200c4;
	public static final int default_avatar = 0x7f0200c5;
	public static final int deful_mini_memberlogo = 0x7f0200c6;
	public static final int dialog_bg = 0x7f0200c7;
	public static final int dialog_del = 0x7f0200c8;
	public static final int dialog_header = 0x7f0200c9;
	public static final int dialog_line1 = 0x7f0200ca;
	public static final int dialog_line2 = 0x7f0200cb;
	public static final int do_buy = 0x7f0200cc;
	public static final int do_exch = 0x7f0200cd;
	public static final int dotted_line = 0x7f0200ce;
	public static final int drugstore_icon = 0x7f0200cf;
	public static final int editbox_background_focus_blue = 0x7f0200d0;
	public static final int edt_field_focus = 0x7f0200d1;
	public static final int edt_field_normal = 0x7f0200d2;
	public static final int edttxt_bg = 0x7f0200d3;
	public static final int edttxt_bg2 = 0x7f0200d4;
	/**
	 * The ee_ entries run from 0x00d5 to 0x00f7, 35 ids ordered by the string form of their names
	 * rather than by number. ee_10 follows ee_1 at 0x00d6, and ee_2 comes only at 0x00e0. Code
	 * that computes ee_1 + (n - 1) to reach ee_n gets ee_10 for n = 2, so selecting one of these
	 * by number needs an explicit array or map written out name by name.
	 */
	public static final int ee_1 = 0x7f0200d5;
	public static final int ee_10 = 0x7f0200d6;
	public static final int ee_11 = 0x7f0200d7;
	public static final int ee_12 = 0x7f0200d8;
	public static final int ee_13 = 0x7f0200d9;
	public static final int ee_14 = 0x7f0200da;
	public static final int ee_15 = 0x7f0200db;
	public static final int ee_16 = 0x7f0200dc;
	public static final int ee_17 = 0x7f0200dd;
	public static final int ee_18 = 0x7f0200de;
	public static final int ee_19 = 0x7f0200df;
	/**
	 * ee_2 is 0x00e0, eleven above ee_1, because ee_10 through ee_19 take the ten slots in
	 * between. ee_20 through ee_29 then follow at 0x00e1 to 0x00ea.
	 */
	public static final int ee_2 = 0x7f0200e0;
	public static final int ee_20 = 0x7f0200e1;
	public static final int ee_21 = 0x7f0200e2;
	public static final int ee_22 = 0x7f0200e3;
	public static final int ee_23 = 0x7f0200e4;
	public static final int ee_24 = 0x7f0200e5;
	public static final int ee_25 = 0x7f0200e6;
	public static final int ee_26 = 0x7f0200e7;
	public static final int ee_27 = 0x7f0200e8;
	public static final int ee_28 = 0x7f0200e9;
	public static final int ee_29 = 0x7f0200ea;
	/**
	 * ee_3 is 0x00eb, directly after ee_29, and is followed by ee_30 to ee_35 at 0x00ec to 0x00f1.
	 */
	public static final int ee_3 = 0x7f0200eb;
	public static final int ee_30 = 0x7f0200ec;
	public static final int ee_31 = 0x7f0200ed;
	public static final int ee_32 = 0x7f0200ee;
	public static final int ee_33 = 0x7f0200ef;
	public static final int ee_34 = 0x7f0200f0;
	public static final int ee_35 = 0x7f0200f1;
	/**
	 * From ee_4 (0x00f2) to ee_9 (0x00f7) the suffixes are single digits with no two-digit names
	 * after them. In this tail alone, ee_4 + (n - 4) gives ee_n.
	 */
	public static final int ee_4 = 0x7f0200f2;
	public static final int ee_5 = 0x7f0200f3;
	public static final int ee_6 = 0x7f0200f4;
	public static final int ee_7 = 0x7f0200f5;
	public static final int ee_8 = 0x7f0200f6;
	public static final int ee_9 = 0x7f0200f7;
	public static final int emotion = 0x7f0200f8;
	public static final int empty_order_icon = 0x7f0200f9;
	public static final int empty_reply_icon = 0x7f0200fa;
	public static final int error_new = 0x7f0200fb;
	public static final int event_default = 0x7f0200fc;
	public static final int experssion_delete_expression = 0x7f0200fd;
	public static final int expert_online_voice_anim = 0x7f0200fe;
	public static final int expert_online_voice_bg_anim = 0x7f0200ff;
	public static final int female_def = 0x7f020100;
	public static final int filter_back = 0x7f020101;
	public static final int filter_btn = 0x7f020102;
	public static final int filter_btn_h = 0x7f020103;
	/**
	 * The flat_round_shape_ names left, middle and right hold 0x0104, 0x0105 and 0x0106. Their
	 * alphabetical order happens to match left-to-right order.
	 */
	public static final int flat_round_shape_left = 0x7f020104;
	public static final int flat_round_shape_middle = 0x7f020105;
	public static final int flat_round_shape_right = 0x7f020106;
	public static final int footer_bg9 = 0x7f020107;
	public static final int frame = 0x7f020108;
	public static final int frame_grey = 0x7f020109;
	public static final int from_g_msg_bg = 0x7f02010a;
	public static final int from_w_msg_bg = 0x7f02010b;
	public static final int getpwd_line1 = 0x7f02010c;
	public static final int getpwd_line2 = 0x7f02010d;
	/**
	 * The gide_know_ group has bg1 to bg3 at 0x010f to 0x0111 and btn1, btn2, btn3 and btn33 at
	 * 0x0112 to 0x0115. btn33 sorts straight after btn3 as its string extension, so btn3 + 1 is
	 * btn33, not a fourth button in sequence.
	 */
	public static final int gide_know_arrow = 0x7f02010e;
	public static final int gide_know_bg1 = 0x7f02010f;
	public static final int gide_know_bg2 = 0x7f020110;
	public static final int gide_know_bg3 = 0x7f020111;
	public static final int gide_know_btn1 = 0x7f020112;
	public static final int gide_know_btn2 = 0x7f020113;
	public static final int gide_know_btn3 = 0x7f020114;
	public static final int gide_know_btn33 = 0x7f020115;
	public static final int girl = 0x7f020116;
	public static final int girl_icon = 0x7f020117;
	public static final int girl_icon_1 = 0x7f020118;
	public static final int girl_image = 0x7f020119;
	public static final int girl_image_select = 0x7f02011a;
	public static final int go_help = 0x7f02011b;
	public static final int goods_cmt_bg = 0x7f02011c;
	/**
	 * The goods_number_ quartet is add_off 0x011d, add_on 0x011e, subtract_off 0x011f and
	 * subtract_on 0x0120. For each action, the on id is the off id plus one.
	 */
	public static final int goods_number_add_off = 0x7f02011d;
	public static final int goods_number_add_on = 0x7f02011e;
	public static final int goods_number_subtract_off = 0x7f02011f;
	public static final int goods_number_subtract_on = 0x7f020120;
	public static final int gray_all_around_white = 0x7f020121;
	public static final int gray_button9 = 0x7f020122;
	public static final int grid_kuang = 0x7f020123;
	public static final int group_hot = 0x7f020124;
	public static final int growing_default = 0x7f020125;
	/**
	 * growing_home_vip1 to growing_home_vip5 are contiguous at 0x0126 to 0x012a. For levels 1 to
	 * 5, growing_home_vip1 + (level - 1) gives the matching id.
	 */
	public static final int growing_home_vip1 = 0x7f020126;
	public static final int growing_home_vip2 = 0x7f020127;
	public static final int growing_home_vip3 = 0x7f020128;
	public static final int growing_home_vip4 = 0x7f020129;
	public static final int growing_home_vip5 = 0x7f02012a;
	/**
	 * The growing_lv names spell out their numbers, so letter order scrambles them: five 0x012b,
	 * four 0x012c, one 0x012d, three 0x012e, two 0x012f. growing_lvone + 1 is growing_lvthree, so
	 * levels must be mapped to these constants one by one.
	 */
	public static final int growing_lvfive = 0x7f02012b;
	public static final int growing_lvfour = 0x7f02012c;
	public static final int growing_lvone = 0x7f02012d;
	public static final int growing_lvthree = 0x7f02012e;
	public static final int growing_lvtwo = 0x7f02012f;
	/**
	 * guide1, guide2 and guide3 are 0x0130 to 0x0132, so guide1 + i reaches guide i + 1 for i from
	 * 0 to 2.
	 */
	public static final int guide1 = 0x7f020130;
	public static final int guide2 = 0x7f020131;
	public static final int guide3 = 0x7f020132;
	public static final int help_icon = 0x7f020133;
	public static final int home_btn_bg = 0x7f020134;
	public static final int hongrun = 0x7f020135;
	public static final int horizontal_seperator = 0x7f020136;
	public static final int huaijiu = 0x7f020137;
	public static final int ic_growing_copper = 0x7f020138;
	public static final int ic_launcher = 0x7f020139;
	public static final int ic_please_wait = 0x7f02013a;
	public static final int ic_pulltorefresh_arrow = 0x7f02013b;
	public static final int ic_service = 0x7f02013c;
	public static final int icon1 = 0x7f02013d;
	public static final int icon_add = 0x7f02013e;
	public static final int icon_add_big = 0x7f02013f;
	public static final int icon_add_new = 0x7f020140;
	public static final int icon_add_photo = 0x7f020141;
	public static final int icon_add_question = 0x7f020142;
	public static final int icon_answer = 0x7f020143;
	public static final int icon_anxin = 0x7f020144;
	public static final int icon_apply = 0x7f020145;
	public static final int icon_apply_default = 0x7f020146;
	public static final int icon_babynumber = 0x7f020147;
	public static final int icon_babynumber2 = 0x7f020148;
	public static final int icon_back_black = 0x7f020149;
	public static final int icon_back_click = 0x7f02014a;
	public static final int icon_back_default = 0x7f02014b;
	public static final int icon_back_top = 0x7f02014c;
	public static final int icon_back_white = 0x7f02014d;
	public static final int icon_big_add_baby = 0x7f02014e;
	public static final int icon_big_sign_click_new = 0x7f02014f;
	public static final int icon_big_sign_new = 0x7f020150;
	public static final int icon_bingo = 0x7f020151;
	public static final int icon_blue_yes = 0x7f020152;
	/**
	 * The icon_bottom names sit from 0x0153 to 0x015b, and icon_bottom3 at 0x0157 has no _click
	 * name next to it. As a result, icon_bottom4 is 0x0158, while 0x0153 + 2 × 3, the spacing the
	 * first pairs suggest, lands on icon_bottom4_click at 0x0159. Each tab's pair must be read
	 * from its own constants.
	 */
	public static final int icon_bottom1 = 0x7f020153;
	public static final int icon_bottom1_click = 0x7f020154;
	public static final int icon_bottom2 = 0x7f020155;
	public static final int icon_bottom2_click = 0x7f020156;
	public static final int icon_bottom3 = 0x7f020157;
	public static final int icon_bottom4 = 0x7f020158;
	public static final int icon_bottom4_click = 0x7f020159;
	public static final int icon_bottom5 = 0x7f02015a;
	public static final int icon_bottom5_click = 0x7f02015b;
	public static final int icon_boy_no_border = 0x7f02015c;
	public static final int icon_boy_silver_border = 0x7f02015d;
	public static final int icon_camera = 0x7f02015e;
	public static final int icon_camera_click = 0x7f02015f;
	public static final int icon_cancel_round = 0x7f020160;
	public static final int icon_cart = 0x7f020161;
	public static final int icon_check_bingo = 0x7f020162;
	public static final int icon_checked_red_round = 0x7f020163;
	public static final int icon_choose_sku_close = 0x7f020164;
	public static final int icon_class_answers = 0x7f020165;
	public static final int icon_class_forward = 0x7f020166;
	public static final int icon_class_praise_default = 0x7f020167;
	public static final int icon_class_praise_pressed = 0x7f020168;
	public static final int icon_comment = 0x7f020169;
	public static final int icon_cross = 0x7f02016a;
	public static final int icon_cross_on = 0x7f02016b;
	public static final int icon_crossborder_tip_button = 0x7f02016c;
	public static final int icon_crossborder_tip_close = 0x7f02016d;
	public static final int icon_crossborder_tip_corner_bg = 0x7f02016e;
	public static final int icon_crossborder_tip_top = 0x7f02016f;
	public static final int icon_crossborder_tip_white_bg = 0x7f020170;
	public static final int icon_cs_header = 0x7f020171;
	public static final int icon_customer_service = 0x7f020172;
	public static final int icon_dad = 0x7f020173;
	public static final int icon_day_knowlege = 0x7f020174;
	public static final int icon_del = 0x7f020175;
	public static final int icon_delete = 0x7f020176;
	public static final int icon_detial_top_bg = 0x7f020177;
	public static final int icon_dingding = 0x7f020178;
	public static final int icon_discount = 0x7f020179;
	public static final int icon_doctor = 0x7f02017a;
	public static final int icon_edit_card = 0x7f02017b;
	public static final int icon_expertonline_bg = 0x7f02017c;
	public static final int icon_expertonline_close = 0x7f02017d;
	/**
	 * icon_expertonline_voice1 to voice3 are 0x017e to 0x0180, and voice_bg1 to voice_bg3 follow
	 * at 0x0181 to 0x0183. So voice_bgN sits three above voiceN for N from 1 to 3.
	 */
	public static final int icon_expertonline_voice1 = 0x7f02017e;
	public static final int icon_expertonline_voice2 = 0x7f02017f;
	public static final int icon_expertonline_voice3 = 0x7f020180;
	public static final int icon_expertonline_voice_bg1 = 0x7f020181;
	public static final int icon_expertonline_voice_bg2 = 0x7f020182;
	public static final int icon_expertonline_voice_bg3 = 0x7f020183;
	public static final int icon_filter_frame = 0x7f020184;
	public static final int icon_filter_frame_h = 0x7f020185;
	public static final int icon_freeshipping = 0x7f020186;
	public static final int icon_gantan = 0x7f020187;
	public static final int icon_genuine = 0x7f020188;
	public static final int icon_girl_no_border = 0x7f020189;
	public static final int icon_go_up = 0x7f02018a;
	public static final int icon_goods_list = 0x7f02018b;
	public static final int icon_happy = 0x7f02018c;
	public static final int icon_home_groupbuy = 0x7f02018d;
	public static final int icon_homepage_activity = 0x7f02018e;
	public static final int icon_homepage_class = 0x7f02018f;
	public static final int icon_homepage_class_play = 0x7f020190;
	public static final int icon_homepage_know = 0x7f020191;
	public static final int icon_homepage_more = 0x7f020192;
	public static final int icon_homepage_more2 = 0x7f020193;
	public static final int icon_homepage_pregnacy = 0x7f020194;
	public static final int icon_homepage_read = 0x7f020195;
	public static final int icon_homepage_vaccine = 0x7f020196;
	public static final int icon_i_like_shop = 0x7f020197;
	public static final int icon_jianhuo = 0x7f020198;
	public static final int icon_jiantou = 0x7f020199;
	public static final int icon_jihua = 0x7f02019a;
	public static final int icon_joyful = 0x7f02019b;
	public static final int icon_mama_header = 0x7f02019c;
	public static final int icon_mamaknow_topic_tag = 0x7f02019d;
	public static final int icon_mamakonw_essence = 0x7f02019e;
	public static final int icon_mamakonw_recommend = 0x7f02019f;
	public static final int icon_message_new = 0x7f0201a0;
	public static final int icon_minus_new = 0x7f0201a1;
	public static final int icon_momcircle_more = 0x7f0201a2;
	public static final int icon_mum = 0x7f0201a3;
	public static final int icon_mum_silver_border = 0x7f0201a4;
	public static final int icon_my_question_list = 0x7f0201a5;
	public static final int icon_myquestion = 0x7f0201a6;
	public static final int icon_no_show_pwd = 0x7f0201a7;
	public static final int icon_official_bg = 0x7f0201a8;
	/**
	 * The icon_pay_ trio ali_web, unionpay and wx is 0x01a9 to 0x01ab. The pay_type_ names further
	 * down form a separate set with four members, so a choice of payment method has to be mapped
	 * to each set on its own.
	 */
	public static final int icon_pay_ali_web = 0x7f0201a9;
	public static final int icon_pay_unionpay = 0x7f0201aa;
	public static final int icon_pay_wx = 0x7f0201ab;
	public static final int icon_pen_edit = 0x7f0201ac;
	public static final int icon_photo = 0x7f0201ad;
	public static final int icon_praise = 0x7f0201ae;
	public static final int icon_praise_default = 0x7f0201af;
	public static final int icon_qa_del = 0x7f0201b0;
	public static final int icon_quality = 0x7f0201b1;
	public static final int icon_question_blue = 0x7f0201b2;
	public static final int icon_question_with_circle = 0x7f0201b3;
	public static final int icon_qzone = 0x7f0201b4;
	public static final int icon_read = 0x7f0201b5;
	public static final int icon_red_yes = 0x7f0201b6;
	public static final int icon_report = 0x7f0201b7;
	public static final int icon_reword = 0x7f0201b8;
	public static final int icon_role_1 = 0x7f0201b9;
	public static final int icon_role_2 = 0x7f0201ba;
	/**
	 * icon_scan_default is 0x01bb, and icon_scan_list1 to icon_scan_list4 follow at 0x01bc to
	 * 0x01bf. After them come four default/pressed pairs for order, product, reg_point and
	 * shop_member from 0x01c0 to 0x01c7, each pressed id one above its default id.
	 */
	public static final int icon_scan_default = 0x7f0201bb;
	public static final int icon_scan_list1 = 0x7f0201bc;
	public static final int icon_scan_list2 = 0x7f0201bd;
	public static final int icon_scan_list3 = 0x7f0201be;
	public static final int icon_scan_list4 = 0x7f0201bf;
	public static final int icon_scan_order_default = 0x7f0201c0;
	public static final int icon_scan_order_pressed = 0x7f0201c1;
	public static final int icon_scan_product_default = 0x7f0201c2;
	public static final int icon_scan_product_pressed = 0x7f0201c3;
	public static final int icon_scan_reg_point_default = 0x7f0201c4;
	public static final int icon_scan_reg_point_pressed = 0x7f0201c5;
	public static final int icon_scan_shop_member_default = 0x7f0201c6;
	public static final int icon_scan_shop_member_pressed = 0x7f0201c7;
	public static final int icon_search_click = 0x7f0201c8;
	public static final int icon_search_default = 0x7f0201c9;
	public static final int icon_search_ed = 0x7f0201ca;
	public static final int icon_search_empty = 0x7f0201cb;
	public static final int icon_search_history = 0x7f0201cc;
	public static final int icon_search_new = 0x7f0201cd;
	public static final int icon_seckill_clear = 0x7f0201ce;
	public static final int icon_send_image = 0x7f0201cf;
	public static final int icon_send_question = 0x7f0201d0;
	public static final int icon_share_black = 0x7f0201d1;
	public static final int icon_share_white_bg = 0x7f0201d2;
	public static final int icon_shop_click = 0x7f0201d3;
	public static final int icon_shop_cupon = 0x7f0201d4;
	public static final int icon_shop_default = 0x7f0201d5;
	public static final int icon_shop_detail = 0x7f0201d6;
	public static final int icon_shopcar_default = 0x7f0201d7;
	public static final int icon_show_pwd = 0x7f0201d8;
	public static final int icon_sign_with_profile = 0x7f0201d9;
	public static final int icon_sinaweibo = 0x7f0201da;
	public static final int icon_sofa = 0x7f0201db;
	public static final int icon_splash_default = 0x7f0201dc;
	public static final int icon_splash_pressed = 0x7f0201dd;
	public static final int icon_splb = 0x7f0201de;
	public static final int icon_time_orange = 0x7f0201df;
	public static final int icon_tip_red = 0x7f0201e0;
	public static final int icon_top_right_click = 0x7f0201e1;
	public static final int icon_triangle = 0x7f0201e2;
	public static final int icon_unchecked_gray_round = 0x7f0201e3;
	/**
	 * The icon_vaccine_ names mark, mark_done, must and must_done are 0x01e4 to 0x01e7. The _done
	 * id is the base id plus one for both marks.
	 */
	public static final int icon_vaccine_mark = 0x7f0201e4;
	public static final int icon_vaccine_mark_done = 0x7f0201e5;
	public static final int icon_vaccine_must = 0x7f0201e6;
	public static final int icon_vaccine_must_done = 0x7f0201e7;
	public static final int icon_worming = 0x7f0201e8;
	public static final int icon_wuyou = 0x7f0201e9;
	public static final int icon_youhui = 0x7f0201ea;
	public static final int icon_zhengpin = 0x7f0201eb;
	public static final int img_default_100 = 0x7f0201ec;
	public static final int img_default_400 = 0x7f0201ed;
	/**
	 * index_page_point and index_page_point_selected are adjacent at 0x01ee and 0x01ef.
	 */
	public static final int index_page_point = 0x7f0201ee;
	public static final int index_page_point_selected = 0x7f0201ef;
	public static final int indicator_autocrop = 0x7f0201f0;
	public static final int join_success = 0x7f0201f1;
	public static final int jump_over_icon = 0x7f0201f2;
	public static final int know_answer_no_reply = 0x7f0201f3;
	public static final int left_half = 0x7f0201f4;
	public static final int line_orange = 0x7f0201f5;
	public static final int line_silver_horizontal = 0x7f0201f6;
	public static final int line_up = 0x7f0201f7;
	public static final int line_xuxian = 0x7f0201f8;
	public static final int linearlayout_corner_shape_transparent = 0x7f0201f9;
	public static final int lines_up_down = 0x7f0201fa;
	public static final int list_add_baby_bg = 0x7f0201fb;
	public static final int list_arrow = 0x7f0201fc;
	public static final int list_arrow_on = 0x7f0201fd;
	public static final int list_baby_bg = 0x7f0201fe;
	public static final int little_goods_bg2 = 0x7f0201ff;
	/**
	 * loading_progress1 is 0x0200, and the next slot, 0x0201, holds loading_progress10, not
	 * loading_progress2. Progress 2 to 9 then fill 0x0202 to 0x0209, and loading_progress_anim
	 * closes the group at 0x020a. Stepping by one from loading_progress1 therefore visits 1, 10,
	 * 2, 3 and so on, so an ordered frame list must be written out by name.
	 */
	public static final int loading_progress1 = 0x7f020200;
	public static final int loading_progress10 = 0x7f020201;
	public static final int loading_progress2 = 0x7f020202;
	public static final int loading_progress3 = 0x7f020203;
	public static final int loading_progress4 = 0x7f020204;
	public static final int loading_progress5 = 0x7f020205;
	public static final int loading_progress6 = 0x7f020206;
	public static final int loading_progress7 = 0x7f020207;
	public static final int loading_progress8 = 0x7f020208;
	public static final int loading_progress9 = 0x7f020209;
	public static final int loading_progress_anim = 0x7f02020a;
	public static final int loadingimage = 0x7f02020b;
	public static final int loadingimagebylogo = 0x7f02020c;
	public static final int loadingimagefalse = 0x7f02020d;
	public static final int loc_mapmark = 0x7f02020e;
	/**
	 * The three login_third_party_ names qq, sina and weixin hold 0x020f to 0x0211.
	 */
	public static final int login_third_party_qq = 0x7f02020f;
	public static final int login_third_party_sina = 0x7f020210;
	public static final int login_third_party_weixin = 0x7f020211;
	public static final int love1 = 0x7f020212;
	public static final int lucency_gb = 0x7f020213;
	public static final int main_bg = 0x7f020214;
	public static final int main_bg_icon = 0x7f020215;
	public static final int mama_shop_comment_star_off = 0x7f020216;
	public static final int mama_shop_comment_star_on = 0x7f020217;
	public static final int mama_shop_comments_input_bg = 0x7f020218;
	public static final int mama_shop_comments_star_selector = 0x7f020219;
	public static final int mama_shop_publish_comment_failed = 0x7f02021a;
	public static final int mama_shop_publish_comment_success = 0x7f02021b;
	public static final int mama_shop_small_star_off = 0x7f02021c;
	public static final int mama_shop_small_star_on = 0x7f02021d;
	public static final int mama_shop_small_star_selector = 0x7f02021e;
	public static final int mamacircle_ftf_detail_btn_cancel_bg = 0x7f02021f;
	public static final int mamacircle_ftf_detail_btn_join_bg = 0x7f020220;
	public static final int mamacircle_ftf_item_defimg = 0x7f020221;
	public static final int mamacircle_ftf_item_helding = 0x7f020222;
	public static final int mamacircle_ftf_item_hot = 0x7f020223;
	public static final int mamacircle_ftf_item_isjuan = 0x7f020224;
	public static final int mamacircle_ftf_item_join_stop = 0x7f020225;
	public static final int mamacircle_ftf_item_joinning = 0x7f020226;
	public static final int mamacircle_ftf_item_others = 0x7f020227;
	public static final int mamacircle_ftf_item_recommend = 0x7f020228;
	public static final int mamacircle_ftf_item_willjoin = 0x7f020229;
	public static final int mamacircle_ftf_list_headview_xuxian = 0x7f02022a;
	public static final int mamacircle_ftf_signed = 0x7f02022b;
	public static final int mamacircle_ftf_signno = 0x7f02022c;
	public static final int mamacircle_ftf_view_filtrate_backgroud = 0x7f02022d;
	/**
	 * mamacircle_loading01 and mamacircle_loading1 are separate entries at 0x022e and 0x0230, with
	 * mamacircle_loading02 between them. The single-digit series 1 to 4 runs 0x0230 to 0x0233. A
	 * reference that drops or adds a leading zero still compiles, but it points at a different
	 * drawable.
	 */
	public static final int mamacircle_loading01 = 0x7f02022e;
	public static final int mamacircle_loading02 = 0x7f02022f;
	public static final int mamacircle_loading1 = 0x7f020230;
	public static final int mamacircle_loading2 = 0x7f020231;
	public static final int mamacircle_loading3 = 0x7f020232;
	public static final int mamacircle_loading4 = 0x7f020233;
	public static final int mamacircle_photo_choose_bucket_choose = 0x7f020234;
	public static final int mamacircle_photo_choose_bucketimg_bg = 0x7f020235;
	public static final int mamacircle_photo_choose_camera = 0x7f020236;
	public static final int mamacircle_photo_choose_item_off = 0x7f020237;
	public static final int mamacircle_photo_choose_item_on = 0x7f020238;
	public static final int mamacircle_photo_choose_tv_image = 0x7f020239;
	/**
	 * The three mamacricle_ names sort after every mamacircle_ name, because "cri" follows "cir"
	 * at the differing letter. That is why they sit at 0x023a to 0x023c, outside the
	 * mamacircle_ftf_ block at 0x021f to 0x022d.
	 */
	public static final int mamacricle_ftf_item_colonel = 0x7f02023a;
	public static final int mamacricle_ftf_item_official = 0x7f02023b;
	public static final int mamacricle_ftf_item_people = 0x7f02023c;
	public static final int mamaknow_accept_gray = 0x7f02023d;
	public static final int mamaknow_accept_red = 0x7f02023e;
	public static final int mamaknow_best_answer = 0x7f02023f;
	public static final int mamaknow_pop_bg = 0x7f020240;
	public static final int mamaknow_pop_delete = 0x7f020241;
	public static final int mamaknow_pop_share = 0x7f020242;
	public static final int mamaknow_reply_gray = 0x7f020243;
	public static final int mamaknow_reply_icon = 0x7f020244;
	public static final int mamaknow_report_icon = 0x7f020245;
	public static final int mamaknow_share_icon = 0x7f020246;
	public static final int mamaknow_solved = 0x7f020247;
	public static final int mamaknow_solveno = 0x7f020248;
	public static final int mamaknow_tag_check_off = 0x7f020249;
	public static final int mamaknow_tag_check_on = 0x7f02024a;
	public static final int mamaknow_tag_icon = 0x7f02024b;
	public static final int mamaknow_tag_search_bg = 0x7f02024c;
	public static final int map_bottom = 0x7f02024d;
	public static final int map_popup_bg = 0x7f02024e;
	public static final int mediumwindowbg = 0x7f02024f;
	public static final int meibai = 0x7f020250;
	/**
	 * member_coupon, member_shelf and member_vip each have a _selected partner directly after
	 * them, at 0x0251 to 0x0256. selector_member_coupon, selector_member_shelf and
	 * selector_member_vip carry the same three suffixes at 0x030a to 0x030c.
	 */
	public static final int member_coupon = 0x7f020251;
	public static final int member_coupon_selected = 0x7f020252;
	public static final int member_shelf = 0x7f020253;
	public static final int member_shelf_selected = 0x7f020254;
	public static final int member_vip = 0x7f020255;
	public static final int member_vip_selected = 0x7f020256;
	public static final int menu_bg = 0x7f020257;
	public static final int menu_call = 0x7f020258;
	public static final int menu_cancel = 0x7f020259;
	public static final int message_send_fail = 0x7f02025a;
	public static final int message_warn = 0x7f02025b;
	public static final int module_back = 0x7f02025c;
	public static final int module_delete = 0x7f02025d;
	public static final int module_location = 0x7f02025e;
	public static final int mom_circle_event = 0x7f02025f;
	public static final int mom_circle_mine = 0x7f020260;
	public static final int mom_circle_nearby = 0x7f020261;
	public static final int mom_circle_topic = 0x7f020262;
	public static final int mom_circleindex_locatio = 0x7f020263;
	public static final int mom_clock = 0x7f020264;
	public static final int mom_comment_clcik = 0x7f020265;
	public static final int mom_location = 0x7f020266;
	public static final int momcirclesendfiled = 0x7f020267;
	public static final int more_icon = 0x7f020268;
	public static final int more_pro_txt_color = 0x7f020269;
	public static final int mothershop_baby_icon_def = 0x7f02026a;
	public static final int mothershop_comment_clcik = 0x7f02026b;
	public static final int mothershop_day_icon = 0x7f02026c;
	public static final int mothershop_index_baby_btn = 0x7f02026d;
	public static final int mothershop_index_category_milk = 0x7f02026e;
	public static final int mothershop_index_category_milk1 = 0x7f02026f;
	public static final int mothershop_index_category_pro = 0x7f020270;
	public static final int mothershop_index_milk_order = 0x7f020271;
	public static final int mothershop_index_milk_textbg = 0x7f020272;
	public static final int mothershop_praise_clcik = 0x7f020273;
	public static final int mothershop_qiang_icon = 0x7f020274;
	public static final int mothershop_shop_def = 0x7f020275;
	public static final int mothershop_shop_has_card = 0x7f020276;
	public static final int mothershop_shop_no_card = 0x7f020277;
	/**
	 * mothershop_shop_vip_1 to mothershop_shop_vip_5 are contiguous at 0x0278 to 0x027c. This is
	 * the same five-step layout as growing_home_vip1 to growing_home_vip5, with a different base.
	 */
	public static final int mothershop_shop_vip_1 = 0x7f020278;
	public static final int mothershop_shop_vip_2 = 0x7f020279;
	public static final int mothershop_shop_vip_3 = 0x7f02027a;
	public static final int mothershop_shop_vip_4 = 0x7f02027b;
	public static final int mothershop_shop_vip_5 = 0x7f02027c;
	public static final int mothershop_star_off = 0x7f02027d;
	public static final int mothershop_star_on = 0x7f02027e;
	public static final int mothershop_star_small = 0x7f02027f;
	public static final int mothershop_tuan_icon = 0x7f020280;
	public static final int mothershop_vip_shop_icon = 0x7f020281;
	public static final int mothershopmyshop_product_def = 0x7f020282;
	public static final int msg_camera = 0x7f020283;
	public static final int msg_dashline = 0x7f020284;
	public static final int msg_picture = 0x7f020285;
	public static final int msg_touxiang_bg = 0x7f020286;
	/**
	 * The multiple_row_ names above, below, middle and seperator take 0x0287 to 0x028a. As with
	 * bg_odrer_item_, letter order puts middle after below, so the ids do not follow the vertical
	 * order of rows.
	 */
	public static final int multiple_row_above = 0x7f020287;
	public static final int multiple_row_below = 0x7f020288;
	public static final int multiple_row_middle = 0x7f020289;
	public static final int multiple_row_seperator = 0x7f02028a;
	public static final int my_about_icon = 0x7f02028b;
	public static final int my_account_icon = 0x7f02028c;
	public static final int my_balance_icon = 0x7f02028d;
	public static final int my_card_exchange_code = 0x7f02028e;
	public static final int my_custom_service_icon = 0x7f02028f;
	public static final int my_ftf_icon = 0x7f020290;
	public static final int my_order_icon = 0x7f020291;
	public static final int my_point_icon = 0x7f020292;
	public static final int my_setting_icon = 0x7f020293;
	public static final int my_side_store_icon = 0x7f020294;
	public static final int my_vip_card_icon = 0x7f020295;
	public static final int mylove_no = 0x7f020296;
	public static final int mylove_yes = 0x7f020297;
	public static final int no_received_vipcard = 0x7f020298;
	public static final int not_show_all_txt = 0x7f020299;
	public static final int num_bg = 0x7f02029a;
	public static final int num_bg2 = 0x7f02029b;
	public static final int orange_all_around_white = 0x7f02029c;
	public static final int orange_around_bg = 0x7f02029d;
	public static final int order_list_line = 0x7f02029e;
	public static final int orger_bg = 0x7f02029f;
	public static final int pause_btn = 0x7f0202a0;
	/**
	 * The pay_type_ names alipay, f2f, unionpay and wx take 0x02a1 to 0x02a4. Only unionpay and wx
	 * share a spelling with the icon_pay_ set.
	 */
	public static final int pay_type_alipay = 0x7f0202a1;
	public static final int pay_type_f2f = 0x7f0202a2;
	public static final int pay_type_unionpay = 0x7f0202a3;
	public static final int pay_type_wx = 0x7f0202a4;
	public static final int play_btn = 0x7f0202a5;
	public static final int player_settings_bright_thumb = 0x7f0202a6;
	public static final int point_history_buttom = 0x7f0202a7;
	public static final int point_select2 = 0x7f0202a8;
	public static final int point_unselect2 = 0x7f0202a9;
	public static final int pointbg = 0x7f0202aa;
	public static final int popularity = 0x7f0202ab;
	public static final int product_bg = 0x7f0202ac;
	public static final int product_defaul_img = 0x7f0202ad;
	public static final int progress_bar = 0x7f0202ae;
	public static final int progress_color_horizontal = 0x7f0202af;
	public static final int progressbar_loading_anim = 0x7f0202b0;
	public static final int progressbar_loading_bottom_anim = 0x7f0202b1;
	/**
	 * qzone_icon and qzone_icon_disable are 0x02b2 and 0x02b3. sina_icon and sina_icon_disable at
	 * 0x0362 and 0x0363 follow the same rule: the _disable id is the base id plus one.
	 */
	public static final int qzone_icon = 0x7f0202b2;
	public static final int qzone_icon_disable = 0x7f0202b3;
	public static final int radio_checked_bg = 0x7f0202b4;
	public static final int radio_show_pwd = 0x7f0202b5;
	public static final int received_vipcard = 0x7f0202b6;
	public static final int red_all_around_white = 0x7f0202b7;
	public static final int reg_icon_act = 0x7f0202b8;
	public static final int reg_icon_add = 0x7f0202b9;
	public static final int reg_icon_buy = 0x7f0202ba;
	public static final int reg_icon_exg = 0x7f0202bb;
	public static final int reg_icon_minus = 0x7f0202bc;
	/**
	 * reg_input_img1 to reg_input_img3 are 0x02bd to 0x02bf, and regpoint_help1 to regpoint_help4
	 * follow at 0x02c0 to 0x02c3. In both, index k is the first id plus k - 1.
	 */
	public static final int reg_input_img1 = 0x7f0202bd;
	public static final int reg_input_img2 = 0x7f0202be;
	public static final int reg_input_img3 = 0x7f0202bf;
	public static final int regpoint_help1 = 0x7f0202c0;
	public static final int regpoint_help2 = 0x7f0202c1;
	public static final int regpoint_help3 = 0x7f0202c2;
	public static final int regpoint_help4 = 0x7f0202c3;
	public static final int regpoint_scan_bottom_bar = 0x7f0202c4;
	/**
	 * The four regpoint_scan_ corner frames run leftbottom 0x02c5, lefttop 0x02c6, rightbottom
	 * 0x02c7 and righttop 0x02c8. They follow letter order, not a clockwise walk around the frame.
	 */
	public static final int regpoint_scan_leftbottom_frame = 0x7f0202c5;
	public static final int regpoint_scan_lefttop_frame = 0x7f0202c6;
	public static final int regpoint_scan_rightbottom_frame = 0x7f0202c7;
	public static final int regpoint_scan_righttop_frame = 0x7f0202c8;
	/**
	 * The reword_1_coin series starts at coin2 with 0x02c9 and runs to coin8 at 0x02cf, seven ids.
	 * So coin k is 0x7f0202c9 + (k - 2), and the reword_3 and reword_5 series that follow begin
	 * their own counts at coin1.
	 */
	public static final int reword_1_coin2 = 0x7f0202c9;
	public static final int reword_1_coin3 = 0x7f0202ca;
	public static final int reword_1_coin4 = 0x7f0202cb;
	public static final int reword_1_coin5 = 0x7f0202cc;
	public static final int reword_1_coin6 = 0x7f0202cd;
	public static final int reword_1_coin7 = 0x7f0202ce;
	public static final int reword_1_coin8 = 0x7f0202cf;
	/**
	 * reword_3_coin1 to reword_3_coin7 fill 0x02d0 to 0x02d6, so coin k is reword_3_coin1 + (k -
	 * 1) for k from 1 to 7.
	 */
	public static final int reword_3_coin1 = 0x7f0202d0;
	public static final int reword_3_coin2 = 0x7f0202d1;
	public static final int reword_3_coin3 = 0x7f0202d2;
	public static final int reword_3_coin4 = 0x7f0202d3;
	public static final int reword_3_coin5 = 0x7f0202d4;
	public static final int reword_3_coin6 = 0x7f0202d5;
	public static final int reword_3_coin7 = 0x7f0202d6;
	/**
	 * reword_5_coin1 to reword_5_coin8 fill 0x02d7 to 0x02de, eight ids, one more than the
	 * reword_3 series. A loop shared by the series has to stop at each series' own last constant.
	 */
	public static final int reword_5_coin1 = 0x7f0202d7;
	public static final int reword_5_coin2 = 0x7f0202d8;
	public static final int reword_5_coin3 = 0x7f0202d9;
	public static final int reword_5_coin4 = 0x7f0202da;
	public static final int reword_5_coin5 = 0x7f0202db;
	public static final int reword_5_coin6 = 0x7f0202dc;
	public static final int reword_5_coin7 = 0x7f0202dd;
	public static final int reword_5_coin8 = 0x7f0202de;
	public static final int right_arrow_pink = 0x7f0202df;
	public static final int right_arrow_white = 0x7f0202e0;
	public static final int right_half = 0x7f0202e1;
	public static final int rightarrow2 = 0x7f0202e2;
	public static final int rouhua = 0x7f0202e3;
	public static final int round_white_bg = 0x7f0202e4;
	public static final int scroll_bar_gray = 0x7f0202e5;
	/**
	 * scroll_dialog_bg1, bg2, bg5 and bg6 hold four consecutive ids, 0x02e6 to 0x02e9. The numbers
	 * in the names skip, but the ids do not: scroll_dialog_bg5 is bg1 + 2, not bg1 + 4.
	 */
	public static final int scroll_dialog_bg1 = 0x7f0202e6;
	public static final int scroll_dialog_bg2 = 0x7f0202e7;
	public static final int scroll_dialog_bg5 = 0x7f0202e8;
	public static final int scroll_dialog_bg6 = 0x7f0202e9;
	public static final int search_focus = 0x7f0202ea;
	public static final int search_kuang = 0x7f0202eb;
	public static final int search_normal = 0x7f0202ec;
	public static final int seekbar_color = 0x7f0202ed;
	/**
	 * The selector_ names fill one run from 0x02ee to 0x0329. The suffixes after selector_ decide
	 * the order: selector_back comes before selector_back_bg, and selector_b13_to_b12 leads the
	 * run.
	 */
	public static final int selector_b13_to_b12 = 0x7f0202ee;
	public static final int selector_b2_new_to_b10_new = 0x7f0202ef;
	public static final int selector_back = 0x7f0202f0;
	public static final int selector_back_bg = 0x7f0202f1;
	public static final int selector_big_sign = 0x7f0202f2;
	public static final int selector_c1_to_c3 = 0x7f0202f3;
	public static final int selector_calendar = 0x7f0202f4;
	public static final int selector_camera = 0x7f0202f5;
	public static final int selector_checkbox = 0x7f0202f6;
	public static final int selector_checkstore2 = 0x7f0202f7;
	public static final int selector_city_item = 0x7f0202f8;
	public static final int selector_click_shop_item = 0x7f0202f9;
	public static final int selector_combine_edittext = 0x7f0202fa;
	public static final int selector_common_v3_0_but_1 = 0x7f0202fb;
	public static final int selector_deeppink_button_bg = 0x7f0202fc;
	public static final int selector_delete_down = 0x7f0202fd;
	public static final int selector_delete_down_new = 0x7f0202fe;
	public static final int selector_dialog_item_bg = 0x7f0202ff;
	public static final int selector_filter_btn = 0x7f020300;
	public static final int selector_followus_chbox = 0x7f020301;
	public static final int selector_gray_btn_bg = 0x7f020302;
	public static final int selector_gray_btn_bg2 = 0x7f020303;
	public static final int selector_gray_dark_bg = 0x7f020304;
	public static final int selector_green_button = 0x7f020305;
	public static final int selector_know_btn_bg = 0x7f020306;
	public static final int selector_know_btn_bg2 = 0x7f020307;
	public static final int selector_mamaknow_search = 0x7f020308;
	public static final int selector_mamaknow_tag_check = 0x7f020309;
	public static final int selector_member_coupon = 0x7f02030a;
	public static final int selector_member_shelf = 0x7f02030b;
	public static final int selector_member_vip = 0x7f02030c;
	public static final int selector_message = 0x7f02030d;
	public static final int selector_more_goods = 0x7f02030e;
	public static final int selector_orange_button = 0x7f02030f;
	public static final int selector_orange_button_01 = 0x7f020310;
	public static final int selector_oval_button_bg = 0x7f020311;
	public static final int selector_purple_button_bg = 0x7f020312;
	public static final int selector_received_vipcard = 0x7f020313;
	public static final int selector_rightarrow = 0x7f020314;
	public static final int selector_scan_list = 0x7f020315;
	public static final int selector_scan_order = 0x7f020316;
	public static final int selector_scan_product = 0x7f020317;
	public static final int selector_scan_shop_member = 0x7f020318;
	public static final int selector_search = 0x7f020319;
	public static final int selector_shopcar = 0x7f02031a;
	public static final int selector_silver_button = 0x7f02031b;
	public static final int selector_small_org_button = 0x7f02031c;
	public static final int selector_splash_bg = 0x7f02031d;
	public static final int selector_submit_order_header_bg = 0x7f02031e;
	public static final int selector_submit_order_pay_choice = 0x7f02031f;
	public static final int selector_submit_order_pay_type = 0x7f020320;
	public static final int selector_top_right_bg = 0x7f020321;
	public static final int selector_top_search = 0x7f020322;
	public static final int selector_touming_c2 = 0x7f020323;
	public static final int selector_touming_gray_no_radius = 0x7f020324;
	public static final int selector_touming_silver = 0x7f020325;
	public static final int selector_transparent_deeppink = 0x7f020326;
	public static final int selector_transparent_orange = 0x7f020327;
	public static final int selector_vaccine_edit_child_check = 0x7f020328;
	public static final int selector_white_gray = 0x7f020329;
	/**
	 * The six setting_ ids go buttomtab_selector 0x032a, tab_buttom_focus 0x032b,
	 * tab_buttom_normal 0x032c, tab_top_focus 0x032d, tab_top_normal 0x032e and toptab_selector
	 * 0x032f. The two selectors therefore bracket the four tab states.
	 */
	public static final int setting_buttomtab_selector = 0x7f02032a;
	public static final int setting_tab_buttom_focus = 0x7f02032b;
	public static final int setting_tab_buttom_normal = 0x7f02032c;
	public static final int setting_tab_top_focus = 0x7f02032d;
	public static final int setting_tab_top_normal = 0x7f02032e;
	public static final int setting_toptab_selector = 0x7f02032f;
	public static final int shakesdollar = 0x7f020330;
	public static final int shape_b10new_corner_button = 0x7f020331;
	public static final int shape_b2new_corner_button = 0x7f020332;
	public static final int shape_bg_black_corner_button = 0x7f020333;
	public static final int shape_bg_deeppink_button = 0x7f020334;
	public static final int shape_bg_deeppink_line = 0x7f020335;
	public static final int shape_bg_deeppink_line_button = 0x7f020336;
	public static final int shape_bg_goodsdetail_coupon_item = 0x7f020337;
	public static final int shape_bg_purple_button = 0x7f020338;
	public static final int shape_bg_red_button = 0x7f020339;
	public static final int shape_bg_silver = 0x7f02033a;
	public static final int shape_bg_silver_c1 = 0x7f02033b;
	public static final int shape_bg_silver_c2 = 0x7f02033c;
	public static final int shape_black_transparent = 0x7f02033d;
	public static final int shape_border_silver_bold = 0x7f02033e;
	public static final int shape_gray = 0x7f02033f;
	public static final int shape_halftran_bg_with_oval = 0x7f020340;
	public static final int shape_index_border = 0x7f020341;
	public static final int share_head_bg_example = 0x7f020342;
	public static final int share_img_default_bg = 0x7f020343;
	public static final int share_img_default_bg3 = 0x7f020344;
	public static final int share_item_buttom_seq = 0x7f020345;
	public static final int share_item_praise_bg = 0x7f020346;
	public static final int share_item_praise_normal = 0x7f020347;
	public static final int share_item_praise_pressed = 0x7f020348;
	public static final int share_item_time = 0x7f020349;
	public static final int share_item_top_bg2 = 0x7f02034a;
	public static final int share_list_separation = 0x7f02034b;
	public static final int share_name_bg = 0x7f02034c;
	public static final int shop_isgetcar_background = 0x7f02034d;
	public static final int shop_isgetcar_not_background = 0x7f02034e;
	public static final int shop_list_line = 0x7f02034f;
	public static final int shop_navigator_btn_selector = 0x7f020350;
	public static final int shop_no_goods = 0x7f020351;
	public static final int shop_no_goods_big = 0x7f020352;
	public static final int shop_poptip_bg = 0x7f020353;
	/**
	 * shop_tab_concerned and shop_tab_near each have an _on partner one above them (0x0354/0x0355
	 * and 0x0357/0x0358). shop_tab_left 0x0356 sits between the two pairs, and shop_tab_right
	 * follows at 0x0359.
	 */
	public static final int shop_tab_concerned = 0x7f020354;
	public static final int shop_tab_concerned_on = 0x7f020355;
	public static final int shop_tab_left = 0x7f020356;
	public static final int shop_tab_near = 0x7f020357;
	public static final int shop_tab_near_on = 0x7f020358;
	public static final int shop_tab_right = 0x7f020359;
	/**
	 * shopcar_checkbox_normal, pressed and style are 0x035a to 0x035c. user_identitycard_checkbox_
	 * repeats the same three suffixes at 0x0390 to 0x0392.
	 */
	public static final int shopcar_checkbox_normal = 0x7f02035a;
	public static final int shopcar_checkbox_pressed = 0x7f02035b;
	public static final int shopcar_checkbox_style = 0x7f02035c;
	public static final int shopcar_empty = 0x7f02035d;
	public static final int show_all_txt = 0x7f02035e;
	public static final int sign_green_bingo = 0x7f02035f;
	public static final int sign_in_success = 0x7f020360;
	public static final int sign_silver_bingo = 0x7f020361;
	public static final int sina_icon = 0x7f020362;
	public static final int sina_icon_disable = 0x7f020363;
	/**
	 * site_switch, site_switch_close and site_switch_open take 0x0364 to 0x0366, the bare name
	 * first, then close before open by letter order.
	 */
	public static final int site_switch = 0x7f020364;
	public static final int site_switch_close = 0x7f020365;
	public static final int site_switch_open = 0x7f020366;
	public static final int slidegroup_indicator_bg = 0x7f020367;
	public static final int slidegroup_tab = 0x7f020368;
	public static final int slidegroup_tab_indicator = 0x7f020369;
	public static final int slidegroup_tab_on = 0x7f02036a;
	public static final int small_qq_icon = 0x7f02036b;
	public static final int small_sina_weibo_icon = 0x7f02036c;
	public static final int spot = 0x7f02036d;
	/**
	 * stat_sys_download_anim0 to anim5 are 0x036e to 0x0373 with single-digit suffixes. So
	 * stat_sys_download_anim0 + i gives frame i for i from 0 to 5, a range where plain arithmetic
	 * is sound, unlike the ee_ and loading_progress series.
	 */
	public static final int stat_sys_download_anim0 = 0x7f02036e;
	public static final int stat_sys_download_anim1 = 0x7f02036f;
	public static final int stat_sys_download_anim2 = 0x7f020370;
	public static final int stat_sys_download_anim3 = 0x7f020371;
	public static final int stat_sys_download_anim4 = 0x7f020372;
	public static final int stat_sys_download_anim5 = 0x7f020373;
	public static final int submit_order_edit = 0x7f020374;
	public static final int sumiao = 0x7f020375;
	public static final int super_val_change = 0x7f020376;
	public static final int supermarket_icon = 0x7f020377;
	public static final int tab_indicator_item_num_bg = 0x7f020378;
	public static final int tag_bg = 0x7f020379;
	/**
	 * tag_checked_normal and tag_checked_pressed are 0x037a and 0x037b, while tag_normal and
	 * tag_pressed come later at 0x037e and 0x037f. tag_item_bg and tag_item_gray_bg sort between
	 * the two pairs.
	 */
	public static final int tag_checked_normal = 0x7f02037a;
	public static final int tag_checked_pressed = 0x7f02037b;
	public static final int tag_item_bg = 0x7f02037c;
	public static final int tag_item_gray_bg = 0x7f02037d;
	public static final int tag_normal = 0x7f02037e;
	public static final int tag_pressed = 0x7f02037f;
	public static final int take_photo = 0x7f020380;
	public static final int text_input = 0x7f020381;
	public static final int text_input_good = 0x7f020382;
	public static final int thin_gray_right_arrow = 0x7f020383;
	public static final int to_g_msg_bg = 0x7f020384;
	public static final int to_w_msg_bg = 0x7f020385;
	public static final int top_bg = 0x7f020386;
	public static final int top_message = 0x7f020387;
	public static final int top_message_click = 0x7f020388;
	public static final int top_title_bg = 0x7f020389;
	public static final int top_title_bg1_unit = 0x7f02038a;
	public static final int top_white_bg = 0x7f02038b;
	public static final int topic_listbg = 0x7f02038c;
	public static final int trace_product_help = 0x7f02038d;
	/**
	 * transparent is 0x7f0203a9, the largest value in the class, even though it sits between
	 * trace_product_help (0x7f02038d) and tv_selector (0x7f02038e). It is the one line whose value
	 * does not match its place in the list. Code that assumes ids rise down the list, or that
	 * finds the end of the range from yuantu, misses this entry.
	 */
	public static final int transparent = 0x7f0203a9;
	/**
	 * tv_selector picks up at 0x038e, right after trace_product_help, so the names from here
	 * through yuantu run 0x038e to 0x03a8 with transparent's slot at 0x03a9 after them.
	 */
	public static final int tv_selector = 0x7f02038e;
	public static final int twocode = 0x7f02038f;
	public static final int user_identitycard_checkbox_normal = 0x7f020390;
	public static final int user_identitycard_checkbox_pressed = 0x7f020391;
	public static final int user_identitycard_checkbox_style = 0x7f020392;
	/**
	 * vaccine_doing_item, vaccine_future_item and vaccine_gone_item are 0x0393 to 0x0395. That is
	 * letter order, not the doing, gone, future order a timeline would give.
	 */
	public static final int vaccine_doing_item = 0x7f020393;
	public static final int vaccine_future_item = 0x7f020394;
	public static final int vaccine_gone_item = 0x7f020395;
	public static final int vertical_dashed_line = 0x7f020396;
	/**
	 * The four wait_ order icons run comment 0x0397, deliver 0x0398, pay 0x0399 and receipt
	 * 0x039a. An order status must be mapped to one of these by name, since the ids follow the
	 * alphabet rather than the order of the states.
	 */
	public static final int wait_comment_order_icon = 0x7f020397;
	public static final int wait_deliver_order_icon = 0x7f020398;
	public static final int wait_pay_order_icon = 0x7f020399;
	public static final int wait_receipt_order_icon = 0x7f02039a;
	public static final int weibo_logo_sina = 0x7f02039b;
	public static final int weixin_code = 0x7f02039c;
	public static final int welcome = 0x7f02039d;
	public static final int what_point = 0x7f02039e;
	public static final int wheel_bg = 0x7f02039f;
	public static final int wheel_val = 0x7f0203a0;
	/**
	 * with_card, with_exch and with_vip are 0x03a1 to 0x03a3, and without_card, without_exch and
	 * without_vip follow at 0x03a4 to 0x03a6. Each without_ id is its with_ id plus 3; for
	 * example, card goes from 0x03a1 to 0x03a4.
	 */
	public static final int with_card = 0x7f0203a1;
	public static final int with_exch = 0x7f0203a2;
	public static final int with_vip = 0x7f0203a3;
	public static final int without_card = 0x7f0203a4;
	public static final int without_exch = 0x7f0203a5;
	public static final int without_vip = 0x7f0203a6;
	/**
	 * xuxian 0x03a7 and yuantu 0x03a8 are the last names alphabetically. Only transparent's 0x03a9
	 * is higher, which puts 938 values between 0x7f020000 and 0x7f0203a9 inclusive, as many as
	 * there are fields.
	 */
	public static final int xuxian = 0x7f0203a7;
	public static final int yuantu = 0x7f0203a8;
}
