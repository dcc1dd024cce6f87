/*
 * Declares named integer constants, one per public static final int field, for other code to read
 * by name; there are no methods and no mutable state, so no call order or shared state needs
 * managing. Each initializer is a literal, so every field is a compile-time constant that javac
 * copies into the code reading it; editing a value here has no effect on callers already compiled
 * until they are rebuilt. The values run from 2131296256 to 2131296538, and no two fields share a
 * value. Most values rise by one in declaration order, but two groups and two single fields sit
 * out of that order.
 */
package com.lanritia.android.member;

/**
 * Being final it cannot be subclassed. It declares no constructor, so Java supplies a default one,
 * yet every member is static and an instance holds nothing. Because the fields are constant
 * expressions they can also appear as case labels in a switch.
 */
public final class ColorResources {
	/**
	 * The lowest value in the class. From here each following field up to common_line_color takes
	 * the previous value plus one: alpha0 is 2131296257 and b1 is 2131296258.
	 */
	public static final int about_color = 2131296256;
	public static final int alpha0 = 2131296257;
	public static final int b1 = 2131296258;
	/**
	 * Values follow the character-by-character order of the names, not the number inside them. b10
	 * (2131296259) therefore comes before b2 (2131296276), and b1_40 (2131296273) comes after b19.
	 */
	public static final int b10 = 2131296259;
	public static final int b10_new = 2131296260;
	public static final int b11 = 2131296261;
	public static final int b11_new = 2131296262;
	public static final int b12 = 2131296263;
	public static final int b12_new = 2131296264;
	public static final int b13 = 2131296265;
	public static final int b13_new = 2131296266;
	public static final int b14 = 2131296267;
	public static final int b14_new = 2131296268;
	public static final int b15 = 2131296269;
	public static final int b15_new = 2131296270;
	public static final int b17_new = 2131296271;
	public static final int b19 = 2131296272;
	public static final int b1_40 = 2131296273;
	public static final int b1_75 = 2131296274;
	public static final int b1_new = 2131296275;
	public static final int b2 = 2131296276;
	public static final int b20_new = 2131296277;
	public static final int b21_new = 2131296278;
	public static final int b22_new = 2131296279;
	public static final int b23 = 2131296280;
	public static final int b24 = 2131296281;
	public static final int b25 = 2131296282;
	public static final int b25_new = 2131296283;
	public static final int b26 = 2131296284;
	public static final int b27 = 2131296285;
	public static final int b2_20 = 2131296286;
	public static final int b2_40 = 2131296287;
	public static final int b2_80 = 2131296288;
	public static final int b2_new = 2131296289;
	public static final int b2_new_gray = 2131296290;
	public static final int b3 = 2131296291;
	public static final int b3_new = 2131296292;
	public static final int b4 = 2131296293;
	public static final int b4_new = 2131296294;
	public static final int b5 = 2131296295;

	/**
	 * Blank lines and trailing whitespace between fields have no effect on the values. b5_new is
	 * 2131296296, one more than b5 above.
	 */
	public static final int b5_new = 2131296296;
	public static final int b5_on = 2131296297;
	public static final int b6 = 2131296298;
	public static final int b6_new = 2131296299;
	public static final int b7 = 2131296300;
	public static final int b7_new = 2131296301;
	public static final int b8 = 2131296302;
	public static final int b8_new = 2131296303;
	public static final int b9 = 2131296304;
	public static final int b9_new = 2131296305;	
	public static final int b_text_c = 2131296306;
			
	/**
	 * The run continues unbroken: b_text_c is 2131296306 and bg_e1 is 2131296307.
	 */
	public static final int bg_e1 = 2131296307;
	public static final int bg_e2 = 2131296308;
	public static final int bg_e3 = 2131296309;
	public static final int bg_list_foucs = 2131296310;
	public static final int black = 2131296311;
	public static final int black_transtrant = 2131296312;
	public static final int black_transtrant2 = 2131296313;
	public static final int blue = 2131296314;
	public static final int border_inside_color = 2131296315;
	public static final int border_outside_color = 2131296316;
	public static final int bottom_btn_bg = 2131296317;

	public static final int btn_cancel_text = 2131296318;
	public static final int btn_line_color = 2131296319;
	public static final int btn_text_color = 2131296320;

	public static final int business_bg_color = 2131296321;

	public static final int c1 = 2131296322;
	public static final int c2 = 2131296323;
	public static final int c3 = 2131296324;
	public static final int c_666666 = 2131296325;
	public static final int c_a9b1c0 = 2131296326;
	public static final int c_f3f3f3 = 2131296327;
	public static final int cafe_color = 2131296328;
	public static final int child_title_gray = 2131296329;
	public static final int choose_bottom_color = 2131296330;
	public static final int choose_shop_bg = 2131296331;
	public static final int choose_shop_divider_color = 2131296332;
	/**
	 * The last field of the first unbroken run. The next value, 2131296334, is not on the next
	 * declared field but on common_v2_4_b1 further down.
	 */
	public static final int common_line_color = 2131296333;

	
	/**
	 * This group holds 2131296371 to 2131296379, but it is not listed in value order. The values
	 * rank by name compared character by character (b16, b17, b2, b23, b27, b3, b30, b4, b5), so
	 * b2 gets 2131296373 even though it is listed first.
	 */
	public static final int common_v24_b2 = 2131296373;
	public static final int common_v24_b16 = 2131296371;
	public static final int common_v24_b17 = 2131296372;
	public static final int common_v24_b23 = 2131296374;
	public static final int common_v24_b27 = 2131296375;
	public static final int common_v24_b3 = 2131296376;
	public static final int common_v24_b30 = 2131296377;
	public static final int common_v24_b4 = 2131296378;
	public static final int common_v24_b5 = 2131296379;
	
	
	/**
	 * Declared first in its group, but its value 2131296370 falls between the common_v2_4 group
	 * (up to 2131296369) and the common_v24 group (from 2131296371). The tabs around the equals
	 * sign change nothing.
	 */
	public static final int common_v2_c	=					2131296370;
	/**
	 * The 36 fields in this group use every value from 2131296334 to 2131296369, ranked by name
	 * compared character by character rather than by the number in it. For example, b10 is
	 * 2131296335 while b2 is 2131296345, and b30 (2131296355) lies between b27 and b31.
	 */
	public static final int common_v2_4_b1	=				2131296334;
	public static final int common_v2_4_b2	=				2131296345;
	public static final int common_v2_4_b3	=				2131296354;
	public static final int common_v2_4_b4	=				2131296358;
	public static final int common_v2_4_b5	=				2131296366;
	public static final int common_v2_4_b6	=				2131296367;
	public static final int common_v2_4_b8	=				2131296368;
	public static final int common_v2_4_b9	=				2131296369;
	public static final int common_v2_4_b10	=				2131296335;
	public static final int common_v2_4_b11	=				2131296336;
	public static final int common_v2_4_b11_light	=		2131296337;
	public static final int common_v2_4_b12	=				2131296338;
	public static final int common_v2_4_b13	=				2131296339;
	public static final int common_v2_4_b14	=				2131296340;
	public static final int common_v2_4_b15	=				2131296341;
	public static final int common_v2_4_b16	=				2131296342;
	public static final int common_v2_4_b17	=				2131296343;
	public static final int common_v2_4_b18	=				2131296344;
	public static final int common_v2_4_b20	=				2131296346;
	public static final int common_v2_4_b21	=				2131296347;
	public static final int common_v2_4_b22	=				2131296348;
	public static final int common_v2_4_b23 =				2131296349;
	public static final int common_v2_4_b24	=				2131296350;
	public static final int common_v2_4_b25	=				2131296351;
	public static final int common_v2_4_b26	=				2131296352;
	public static final int common_v2_4_b27 =				2131296353;
	public static final int common_v2_4_b30	=				2131296355;
	public static final int common_v2_4_b31	=				2131296356;
	public static final int common_v2_4_b32	=				2131296357;
	public static final int common_v2_4_b40	=				2131296359;
	public static final int common_v2_4_b42	=				2131296360;
	public static final int common_v2_4_b43	=				2131296361;
	public static final int common_v2_4_b44	=				2131296362;
	public static final int common_v2_4_b44_g =				2131296363;
	public static final int common_v2_4_b45	=				2131296364;
	public static final int common_v2_4_b46	=				2131296365;

	/**
	 * Picks up at 2131296380, one past common_v24_b5's 2131296379, and from here each field adds
	 * one again.
	 */
	public static final int coupon_gift_product_background = 2131296380;
	public static final int coupon_invalid_bg = 2131296381;
	public static final int coupon_invalid_text = 2131296382;
	public static final int coupon_lijian_bg = 2131296383;
	public static final int coupon_lijian_text = 2131296384;
	public static final int coupon_maizeng_bg = 2131296385;
	public static final int coupon_maizeng_text = 2131296386;
	public static final int coupon_mansong_bg = 2131296387;
	public static final int coupon_mansong_text = 2131296388;
	public static final int coupon_shangjia_bg = 2131296389;
	public static final int coupon_shangjia_text = 2131296390;
	public static final int coupon_tihuo_bg = 2131296391;
	public static final int coupon_tihuo_text = 2131296392;
	public static final int coupon_unkonw_bg = 2131296393;
	public static final int coupon_unkonw_text = 2131296394;
	public static final int coupon_xianjin_bg = 2131296395;
	public static final int coupon_zhekou_bg = 2131296396;
	public static final int coupon_zhekou_text = 2131296397;
	public static final int crossboard_logo_color = 2131296398;
	public static final int dark_gold = 2131296399;
	public static final int dark_gray = 2131296400;
	public static final int darkgray = 2131296401;
	public static final int ddf8f8f8 = 2131296402;
	public static final int deep_blue = 2131296403;
	public static final int deep_orange_color = 2131296404;
	public static final int detail_layout_bg = 2131296405;
	public static final int dialog_bg_color = 2131296406;
	public static final int dialog_bg_color2 = 2131296407;
	public static final int dialog_gray_bg_color = 2131296408;
	public static final int dialog_item_normal = 2131296409;
	public static final int dialog_item_pressed = 2131296410;
	public static final int edittext_head_color = 2131296411;

	public static final int edittext_hint_color = 2131296412;
	public static final int flag_blue = 2131296413;
	public static final int ftf_bg1_color = 2131296414;
	public static final int ftf_btn_text = 2131296415;
	public static final int ftf_join_text = 2131296416;
	public static final int ftf_line3_color = 2131296417;
	public static final int ftf_line4_color = 2131296418;
	/**
	 * Out of the surrounding run: ftf_line4_color is 2131296418 and gold_color is 2131296419,
	 * while this field's 2131296523 lies above yellow_tint's 2131296522.
	 */
	public static final int ftf_pop_tv_bg = 2131296523;

	/**
	 * Continues the run directly from ftf_line4_color, skipping over the out-of-order field just
	 * above.
	 */
	public static final int gold_color = 2131296419;
	public static final int graph_color1 = 2131296420;
	public static final int graph_color2 = 2131296421;
	public static final int graph_color3 = 2131296422;
	public static final int graph_color4 = 2131296423;
	public static final int graph_color5 = 2131296424;
	public static final int graph_color6 = 2131296425;
	public static final int graph_color7 = 2131296426;
	public static final int graph_color8 = 2131296427;

	public static final int gray02 = 2131296428;
	public static final int gray_d7 = 2131296429;
	public static final int green = 2131296430;
	public static final int green2 = 2131296431;
	public static final int green3 = 2131296432;
	public static final int green4 = 2131296433;
	public static final int green5 = 2131296434;

	public static final int group_buy_clear_bg = 2131296435;
	public static final int head_bg_color = 2131296436;

	public static final int home_edit_text_color = 2131296437;

	public static final int know_block_bg1 = 2131296438;
	/**
	 * Like ftf_pop_tv_bg, this value sits out of place: know_block_bg1 (2131296438) and
	 * know_send_question_reword_bg0 (2131296439) are consecutive, and this field takes 2131296524,
	 * just after ftf_pop_tv_bg's 2131296523.
	 */
	public static final int know_pop_tv_bg = 2131296524;
	public static final int know_send_question_reword_bg0 = 2131296439;
	public static final int light_blue = 2131296440;
	public static final int light_blue_color = 2131296441;
	public static final int light_gold = 2131296442;
	public static final int light_gray_line = 2131296443;

	public static final int light_orange_color = 2131296444;
	public static final int light_yellow = 2131296445;
	public static final int lightblack = 2131296446;
	public static final int lightblue = 2131296447;
	public static final int lightorange = 2131296448;

	public static final int line_silver = 2131296449;
	public static final int line_silver1 = 2131296450;
	public static final int line_silver_light = 2131296451;
	public static final int listCacheColor = 2131296452;
	public static final int listview_divider_color = 2131296453;
	public static final int login_box_get_pwd_color = 2131296454;

	public static final int m1 = 2131296455;
	public static final int m_color = 2131296456;
	public static final int mama100Blue = 2131296457;

	public static final int mama100Green = 2131296458;
	public static final int mama100Orange = 2131296459;
	public static final int mama100Orange2 = 2131296460;
	public static final int mama100Orange4 = 2131296461;

	public static final int mkt_listview_divider_bg = 2131296462;

	public static final int mkt_listview_title_bg = 2131296463;
	public static final int mlz_bg_01 = 2131296464;
	public static final int mlz_bg_02 = 2131296465;
	public static final int more_goods = 2131296466;

	public static final int more_goods_on = 2131296467;
	public static final int msg_color = 2131296468;
	public static final int orange = 2131296469;

	public static final int orange_bg = 2131296470;
	public static final int orderlist_item_title_bg = 2131296471;
	public static final int orderlist_mum_item_bg = 2131296472;


	public static final int pivilege_dialog_line_color = 2131296473;	
	public static final int popwindow_button_default = 2131296474;
	public static final int popwindow_button_on = 2131296475;
	public static final int possible_result_points = 2131296476;
	public static final int price_color = 2131296477;
	public static final int pro_tab_txt_normal_color = 2131296478;

	public static final int progress_dialog_text_color = 2131296479;
	public static final int pure_red = 2131296480;
	public static final int qa_bar_text_shadow = 2131296481;

	public static final int query_header_table_line_color2 = 2131296482;
	public static final int red = 2131296483;
	public static final int red2 = 2131296484;

	public static final int result_view = 2131296485;
	public static final int rich_gold = 2131296486;

	public static final int scan_list = 2131296487;
	public static final int scan_list_on = 2131296488;
	public static final int silver_666666 = 2131296489;
	public static final int silver_999999 = 2131296490;
	public static final int silver_cccccc = 2131296491;
	public static final int silver_dark2 = 2131296492;
	public static final int silver_order = 2131296493;
	public static final int silver_shallow2 = 2131296494;

	public static final int silver_shallow_much = 2131296495;
	public static final int subject = 2131296496;
	public static final int t_color = 2131296497;
	public static final int text_b9 = 2131296498;
	public static final int text_orange = 2131296499;
	public static final int text_unknow = 2131296500;

	public static final int text_unknow_2 = 2131296501;
	public static final int text_unknow_3 = 2131296502;
	public static final int time_count_bg = 2131296503;
	public static final int top_bar_blue = 2131296504;
	public static final int transparent = 2131296505;

	public static final int tv_answer_bg = 2131296506;
	public static final int upload_baby_data_body_bg = 2131296507;
	public static final int upload_baby_data_text1 = 2131296508;
	public static final int upload_baby_data_text2 = 2131296509;
	public static final int upload_baby_data_text3 = 2131296510;


	public static final int vaccine_child_title = 2131296511;
	public static final int vaccine_doing_child_title = 2131296512;

	public static final int vaccine_done_txt = 2131296513;
	public static final int vaccine_future_do_group_txt = 2131296514;
	public static final int vaccine_list_foucs = 2131296515;

	public static final int viewfinder_frame = 2131296516;
	public static final int viewfinder_laser = 2131296517;
	public static final int viewfinder_mask = 2131296518;
	public static final int weixin_dispatch_bg = 2131296519;
	public static final int white = 2131296520;

	public static final int yellow_coupon_background = 2131296521;

	/**
	 * The last field of the main run. The next two values, 2131296523 and 2131296524, belong to
	 * the two out-of-place fields declared earlier.
	 */
	public static final int yellow_tint = 2131296522;

	/**
	 * The names in this block share one prefix. The block takes 2131296525 to 2131296538 in
	 * declaration order, one step per field, starting right after the two out-of-place values.
	 */
	public static final int selector_b10_new_to_b2_new = 2131296525;
	public static final int selector_b10_new_to_white = 2131296526;

	public static final int selector_black_white = 2131296527;
	public static final int selector_deeporange_black = 2131296528;
	public static final int selector_gray_black = 2131296529;
	public static final int selector_gray_black_myknow = 2131296530;
	public static final int selector_gray_black_nocheck = 2131296531;
	public static final int selector_gray_black_qa = 2131296532;
	public static final int selector_gray_to_b10_new = 2131296533;
	public static final int selector_gray_white = 2131296534;
	public static final int selector_red_black = 2131296535;
	public static final int selector_sku_btn_tv = 2131296536;
	public static final int selector_white_to_b10_new = 2131296537;
	/**
	 * The highest value in the class. Together with the earlier groups, every integer from
	 * 2131296256 to 2131296538 is used exactly once, so any new field given a value inside that
	 * span would share it with an existing one.
	 */
	public static final int slidegroup_tab_tv_selector = 2131296538;
}
