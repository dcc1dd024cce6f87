/*
 * Holds 310 public static final int constants in one final class with no methods, read statically
 * by name. Their values run from 0x7f060000 to 0x7f060135 with each value used exactly once, so no
 * two names share a number. Fields are listed in case-sensitive character order of their names,
 * while the values climb in three separate ascending runs of the low half: 0x000-0x0b0,
 * 0x0b1-0x0e9 and 0x0ea-0x135. Because each is a constant expression, Java copies the number into
 * every class that reads it, so a changed value reaches readers only when they are recompiled.
 */
package com.lanritia.android.member;

/**
 * Declared final, so no subclass can add or shadow constants; with no constructor written, Java
 * supplies the default one, though an instance carries no state of its own.
 */
public final class Dimens {
	/**
	 * Lowest value of the set: 0x7f060000 is 127 * 16777216 + 6 * 65536 = 2131099648, and since
	 * the top byte 0x7f is below 0x80 the sign bit is clear, so every value here is a positive
	 * int. The leading underscore (0x5F) sorts before any lowercase letter, which is why this name
	 * comes first in both order and value.
	 */
	public final static int _ddiy15 = 0x7f060000;
	/**
	 * Names are ordered as strings, not as numbers: a1 takes 0x001, a11 takes 0x002 and a2 takes
	 * 0x003.
	 */
	public final static int a1 = 0x7f060001;
	public final static int a11 = 0x7f060002;
	public final static int a2 = 0x7f060003;
	public final static int a3 = 0x7f060004;
	public final static int a4 = 0x7f060005;
	public final static int a5 = 0x7f060006;
	public final static int a6 = 0x7f060007;
	public final static int a7 = 0x7f060008;
	public final static int a8 = 0x7f060009;
	public final static int a9 = 0x7f06000a;
	/**
	 * The first run continues across unrelated name groups; here it reaches 0x00b, and the chat_*
	 * names follow at 0x00c to 0x00e.
	 */
	public final static int account_call_height = 0x7f06000b;
	public final static int chat_image_max_width = 0x7f06000c;
	public final static int chat_image_min_width = 0x7f06000d;
	public final static int chat_message_max_width = 0x7f06000e;
	/**
	 * First member of the third run at 0x0ea, placed here only by name order; the next line drops
	 * back to the first run at 0x00f, so values cannot be read off line position.
	 */
	public final static int commit_button_margin_top = 0x7f0600ea;
	public final static int common_a0 = 0x7f06000f;
	public final static int common_a1 = 0x7f060010;
	public final static int common_a10 = 0x7f060011;
	public final static int common_a11 = 0x7f060012;
	public final static int common_a2 = 0x7f060013;
	public final static int common_a3 = 0x7f060014;
	public final static int common_a4 = 0x7f060015;
	public final static int common_a5 = 0x7f060016;
	public final static int common_a6 = 0x7f060017;
	public final static int common_a7 = 0x7f060018;
	public final static int common_a8 = 0x7f060019;
	public final static int common_a9 = 0x7f06001a;
	/**
	 * Third run continues at 0x0eb, one above commit_button_margin_top.
	 */
	public final static int common_text_a2 = 0x7f0600eb;
	/**
	 * The common_v2_4_* group fills 0x0ec to 0x122 without gaps: 0x122 - 0x0ec = 54, so 55 values
	 * for 13 a-names and 42 d-names, again in string order (a10 to a12 before a2, d10 to d19
	 * before d2).
	 */
	public final static int common_v2_4_a0 = 0x7f0600ec;
	public final static int common_v2_4_a1 = 0x7f0600ed;
	public final static int common_v2_4_a10 = 0x7f0600ee;
	public final static int common_v2_4_a11 = 0x7f0600ef;
	public final static int common_v2_4_a12 = 0x7f0600f0;
	public final static int common_v2_4_a2 = 0x7f0600f1;
	public final static int common_v2_4_a3 = 0x7f0600f2;
	public final static int common_v2_4_a4 = 0x7f0600f3;
	public final static int common_v2_4_a5 = 0x7f0600f4;
	public final static int common_v2_4_a6 = 0x7f0600f5;
	public final static int common_v2_4_a7 = 0x7f0600f6;
	public final static int common_v2_4_a8 = 0x7f0600f7;
	public final static int common_v2_4_a9 = 0x7f0600f8;
	public final static int common_v2_4_d1 = 0x7f0600f9;
	public final static int common_v2_4_d10 = 0x7f0600fa;
	public final static int common_v2_4_d11 = 0x7f0600fb;
	public final static int common_v2_4_d12 = 0x7f0600fc;
	public final static int common_v2_4_d13 = 0x7f0600fd;
	public final static int common_v2_4_d14 = 0x7f0600fe;
	public final static int common_v2_4_d15 = 0x7f0600ff;
	public final static int common_v2_4_d16 = 0x7f060100;
	public final static int common_v2_4_d17 = 0x7f060101;
	public final static int common_v2_4_d18 = 0x7f060102;
	public final static int common_v2_4_d19 = 0x7f060103;
	public final static int common_v2_4_d2 = 0x7f060104;
	public final static int common_v2_4_d20 = 0x7f060105;
	public final static int common_v2_4_d21 = 0x7f060106;
	public final static int common_v2_4_d22 = 0x7f060107;
	public final static int common_v2_4_d23 = 0x7f060108;
	/**
	 * d23_1 sorts after d23 because the shorter prefix comes first, and before d24 because '3'
	 * precedes '4', so it takes 0x109 and d24 takes 0x10a.
	 */
	public final static int common_v2_4_d23_1 = 0x7f060109;
	public final static int common_v2_4_d24 = 0x7f06010a;
	public final static int common_v2_4_d25 = 0x7f06010b;
	public final static int common_v2_4_d26 = 0x7f06010c;
	public final static int common_v2_4_d27 = 0x7f06010d;
	public final static int common_v2_4_d28 = 0x7f06010e;
	public final static int common_v2_4_d29 = 0x7f06010f;
	public final static int common_v2_4_d3 = 0x7f060110;
	public final static int common_v2_4_d30 = 0x7f060111;
	public final static int common_v2_4_d31 = 0x7f060112;
	public final static int common_v2_4_d32 = 0x7f060113;
	public final static int common_v2_4_d33 = 0x7f060114;
	public final static int common_v2_4_d34 = 0x7f060115;
	public final static int common_v2_4_d35 = 0x7f060116;
	public final static int common_v2_4_d36 = 0x7f060117;
	public final static int common_v2_4_d37 = 0x7f060118;
	public final static int common_v2_4_d38 = 0x7f060119;
	public final static int common_v2_4_d39 = 0x7f06011a;
	public final static int common_v2_4_d4 = 0x7f06011b;
	public final static int common_v2_4_d40 = 0x7f06011c;
	public final static int common_v2_4_d41 = 0x7f06011d;
	public final static int common_v2_4_d5 = 0x7f06011e;
	public final static int common_v2_4_d6 = 0x7f06011f;
	public final static int common_v2_4_d7 = 0x7f060120;
	public final static int common_v2_4_d8 = 0x7f060121;
	public final static int common_v2_4_d9 = 0x7f060122;
	/**
	 * Back in the first run: 0x01b follows common_a9 at 0x01a.
	 */
	public final static int con10 = 0x7f06001b;
	/**
	 * control_font_size and control_font_size2 take 0x123 and 0x124 in the third run, picking up
	 * after common_v2_4_d9 at 0x122.
	 */
	public final static int control_font_size = 0x7f060123;
	public final static int control_font_size2 = 0x7f060124;
	public final static int d0 = 0x7f06001c;
	public final static int d1 = 0x7f06001d;
	public final static int d10 = 0x7f06001e;
	public final static int d11 = 0x7f06001f;
	public final static int d12 = 0x7f060020;
	public final static int d13 = 0x7f060021;
	public final static int d14 = 0x7f060022;
	public final static int d15 = 0x7f060023;
	public final static int d16 = 0x7f060024;
	public final static int d17 = 0x7f060025;
	public final static int d18 = 0x7f060026;
	public final static int d19 = 0x7f060027;
	/**
	 * 'x' (0x78) sorts after '9' (0x39), so d1x2 follows d19 and takes 0x028, the next value after
	 * d19's 0x027.
	 */
	public final static int d1x2 = 0x7f060028;
	public final static int d2 = 0x7f060029;
	public final static int d20 = 0x7f06002a;
	public final static int d21 = 0x7f06002b;
	public final static int d25 = 0x7f06002c;
	public final static int d3 = 0x7f06002d;
	public final static int d31 = 0x7f06002e;
	public final static int d4 = 0x7f06002f;
	public final static int d5 = 0x7f060030;
	public final static int d6 = 0x7f060031;
	public final static int d7 = 0x7f060032;
	public final static int d8 = 0x7f060033;
	public final static int d9 = 0x7f060034;
	public final static int ddiy1 = 0x7f060035;
	public final static int ddiy10 = 0x7f060036;
	public final static int ddiy100 = 0x7f060037;
	public final static int ddiy105 = 0x7f060038;
	public final static int ddiy10fan = 0x7f060039;
	public final static int ddiy11 = 0x7f06003a;
	public final static int ddiy110 = 0x7f06003b;
	public final static int ddiy120 = 0x7f06003c;
	public final static int ddiy13 = 0x7f06003d;
	public final static int ddiy130 = 0x7f06003e;
	public final static int ddiy135 = 0x7f06003f;
	public final static int ddiy140 = 0x7f060040;
	public final static int ddiy145 = 0x7f060041;
	public final static int ddiy148 = 0x7f060042;
	public final static int ddiy15 = 0x7f060043;
	public final static int ddiy150 = 0x7f060044;
	public final static int ddiy163 = 0x7f060045;
	public final static int ddiy17 = 0x7f060046;
	public final static int ddiy18 = 0x7f060047;
	public final static int ddiy180 = 0x7f060048;
	/**
	 * Opens the second run at 0x0b1, one past sp_34 at 0x0b0, where the first run ends; only five
	 * ddiy* names (190, 225, 275, 280, 500) come from this run, while the other 69 ddiy* names
	 * fill 0x035 to 0x079.
	 */
	public final static int ddiy190 = 0x7f0600b1;
	/**
	 * Returns to the first run at 0x049, directly after ddiy180 at 0x048, skipping over ddiy190
	 * above.
	 */
	public final static int ddiy1px = 0x7f060049;
	public final static int ddiy2 = 0x7f06004a;
	public final static int ddiy20 = 0x7f06004b;
	public final static int ddiy200 = 0x7f06004c;
	public final static int ddiy210 = 0x7f06004d;
	public final static int ddiy22 = 0x7f06004e;
	public final static int ddiy220 = 0x7f06004f;
	public final static int ddiy225 = 0x7f0600b2;
	public final static int ddiy23 = 0x7f060050;
	public final static int ddiy230 = 0x7f060051;
	public final static int ddiy25 = 0x7f060052;
	public final static int ddiy250 = 0x7f060053;
	public final static int ddiy258 = 0x7f060054;
	public final static int ddiy272 = 0x7f060055;
	public final static int ddiy275 = 0x7f0600b3;
	public final static int ddiy28 = 0x7f060056;
	public final static int ddiy280 = 0x7f0600b4;
	public final static int ddiy290 = 0x7f060057;
	public final static int ddiy3 = 0x7f060058;
	public final static int ddiy30 = 0x7f060059;
	public final static int ddiy300 = 0x7f06005a;
	public final static int ddiy315 = 0x7f06005b;
	public final static int ddiy32 = 0x7f06005c;
	public final static int ddiy34f = 0x7f06005d;
	public final static int ddiy35 = 0x7f06005e;
	public final static int ddiy360 = 0x7f06005f;
	public final static int ddiy38 = 0x7f060060;
	public final static int ddiy38f = 0x7f060061;
	public final static int ddiy4 = 0x7f060062;
	public final static int ddiy40 = 0x7f060063;
	public final static int ddiy42 = 0x7f060064;
	public final static int ddiy45 = 0x7f060065;
	public final static int ddiy46 = 0x7f060066;
	public final static int ddiy48 = 0x7f060067;
	public final static int ddiy5 = 0x7f060068;
	public final static int ddiy50 = 0x7f060069;
	/**
	 * Last of the five second-run ddiy* values at 0x0b5; goodsDetail_* continue that run at 0x0b6.
	 */
	public final static int ddiy500 = 0x7f0600b5;
	public final static int ddiy55 = 0x7f06006a;
	public final static int ddiy56 = 0x7f06006b;
	public final static int ddiy6 = 0x7f06006c;
	public final static int ddiy60 = 0x7f06006d;
	public final static int ddiy65 = 0x7f06006e;
	public final static int ddiy7 = 0x7f06006f;
	public final static int ddiy70 = 0x7f060070;
	public final static int ddiy72 = 0x7f060071;
	public final static int ddiy73 = 0x7f060072;
	public final static int ddiy75 = 0x7f060073;
	public final static int ddiy8 = 0x7f060074;
	public final static int ddiy80 = 0x7f060075;
	public final static int ddiy85 = 0x7f060076;
	public final static int ddiy90 = 0x7f060077;
	public final static int ddiy95 = 0x7f060078;
	public final static int ddiy97 = 0x7f060079;
	/**
	 * The first run resumes at 0x07a, one past ddiy97 at 0x079.
	 */
	public final static int done_button_height = 0x7f06007a;
	public final static int done_button_height_long = 0x7f06007b;
	public final static int dtwo_button_height = 0x7f06007c;
	public final static int ftf1 = 0x7f06007d;
	public final static int ftf2 = 0x7f06007e;
	public final static int ftf3 = 0x7f06007f;
	public final static int ftf4 = 0x7f060080;
	public final static int ftf5 = 0x7f060081;
	public final static int ftf50 = 0x7f060082;
	public final static int g1 = 0x7f060083;
	public final static int g10 = 0x7f060084;
	public final static int g11 = 0x7f060085;
	public final static int g12 = 0x7f060086;
	public final static int g13 = 0x7f060087;
	public final static int g14 = 0x7f060088;
	public final static int g15 = 0x7f060089;
	public final static int g16 = 0x7f06008a;
	public final static int g17 = 0x7f06008b;
	public final static int g18 = 0x7f06008c;
	public final static int g19 = 0x7f06008d;
	public final static int g2 = 0x7f06008e;
	public final static int g3 = 0x7f06008f;
	public final static int g4 = 0x7f060090;
	public final static int g5 = 0x7f060091;
	public final static int g6 = 0x7f060092;
	public final static int g7 = 0x7f060093;
	public final static int g8 = 0x7f060094;
	/**
	 * g81 sorts between g8 and g9 as a string, so it takes 0x095 and g9 takes 0x096.
	 */
	public final static int g81 = 0x7f060095;
	public final static int g9 = 0x7f060096;
	/**
	 * Third run at 0x125, right after control_font_size2; home_topview_* follow at 0x126 and
	 * 0x127.
	 */
	public final static int gift_group_high = 0x7f060125;
	public final static int global_margix_left = 0x7f060097;
	/**
	 * Six goodsDetail_* constants take 0x0b6 to 0x0bb in the second run, while global_margix_left
	 * just above is a first-run value at 0x097.
	 */
	public final static int goodsDetail_button_join_car_layout_textSize = 0x7f0600b6;
	public final static int goodsDetail_imageView_jiantou_height = 0x7f0600b7;
	public final static int goodsDetail_imageView_jiantou_width = 0x7f0600b8;
	public final static int goodsDetail_imageView_shopcar_marginLeft = 0x7f0600b9;
	public final static int goodsDetail_linearLayout_top_paddingBottom = 0x7f0600ba;
	public final static int goodsDetail_linearLayout_top_paddingTop = 0x7f0600bb;
	public final static int home_topview_layout_height = 0x7f060126;
	public final static int home_topview_layout_paddingtop = 0x7f060127;
	/**
	 * Third run 0x128 to 0x12a holds keboardtextview_layout_height, label_box_label and
	 * login_box_label in name order.
	 */
	public final static int keboardtextview_layout_height = 0x7f060128;
	public final static int label_box_label = 0x7f060129;
	public final static int login_box_label = 0x7f06012a;
	/**
	 * The nine mamaq_* constants fill 0x098 to 0x0a0 of the first run.
	 */
	public final static int mamaq_avatar_size = 0x7f060098;
	public final static int mamaq_content_size = 0x7f060099;
	public final static int mamaq_foalt_height = 0x7f06009a;
	public final static int mamaq_item_padding_left = 0x7f06009b;
	public final static int mamaq_list_padding = 0x7f06009c;
	public final static int mamaq_nick_size = 0x7f06009d;
	public final static int mamaq_personal_bar_hei = 0x7f06009e;
	public final static int mamaq_take_btn_height = 0x7f06009f;
	public final static int mamaq_take_btn_width = 0x7f0600a0;
	public final static int margin_1 = 0x7f06012b;
	public final static int membership_card = 0x7f0600a1;
	/**
	 * Capital H (0x48) sorts before lowercase s (0x73), so motherHome_* at 0x0a2 to 0x0a4 precede
	 * mothershop_*.
	 */
	public final static int motherHome_relativeLayout_imageView_page_height = 0x7f0600a2;
	public final static int motherHome_textView_topic1_title_desc_marginLeft = 0x7f0600a3;
	public final static int motherHome_textView_topic1_title_marginLeft = 0x7f0600a4;
	public final static int mothershop_check_my_order_item_2_14px_15 = 0x7f0600a5;
	public final static int mothershop_check_my_order_item_4_18px_15 = 0x7f0600a6;
	public final static int mothershop_check_my_order_item_6_10px_15 = 0x7f0600a7;
	/**
	 * Although listed among the first-run mothershop_* values 0x0a5 to 0x0a7, this one belongs to
	 * the second run at 0x0bc, followed there by recommend_badyknowlege_size at 0x0bd.
	 */
	public final static int mothershop_sumit_order_margin_20px_15 = 0x7f0600bc;
	public final static int recommend_badyknowlege_size = 0x7f0600bd;
	public final static int reg_point_mid_txt = 0x7f0600a8;
	public final static int reg_point_small_txt = 0x7f0600a9;
	public final static int reg_point_txt = 0x7f0600aa;
	/**
	 * returned_money_size, rly_margin_top and set_tab3_margin_top take 0x12c to 0x12e, after
	 * margin_1 at 0x12b.
	 */
	public final static int returned_money_size = 0x7f06012c;
	public final static int rly_margin_top = 0x7f06012d;
	public final static int set_tab3_margin_top = 0x7f06012e;
	/**
	 * shopcarItem_* take 0x0be to 0x0c4 in the second run and are listed before shopcar_* because
	 * 'I' (0x49) sorts before '_' (0x5F); the shopcar_* names below are first-run values 0x0ab and
	 * 0x0ac.
	 */
	public final static int shopcarItem_imageButton_delete_goods_marginRight = 0x7f0600be;
	public final static int shopcarItem_textView_desc_goods_price_marginTop = 0x7f0600bf;
	public final static int shopcarItem_textView_goods_price_marginLeft = 0x7f0600c0;
	public final static int shopcarItem_textView_shop_marginLeft = 0x7f0600c1;
	public final static int shopcarItem_textView_shopcar_count_marginRight = 0x7f0600c2;
	public final static int shopcarItem_textView_shopcar_total_textSize = 0x7f0600c3;
	public final static int shopcarItem_view_line_bg_top_height = 0x7f0600c4;
	public final static int shopcar_textView_button_to_sumitOrder_marginBottom = 0x7f0600ab;
	public final static int shopcar_textView_button_to_sumitOrder_marginTop = 0x7f0600ac;
	public final static int sigle_btn_height = 0x7f06012f;
	public final static int sigle_btn_magin = 0x7f060130;
	/**
	 * sp_18 to sp_34 take 0x0ad to 0x0b0, the last four first-run values, so the first run holds
	 * 0x0b0 + 1 = 177 constants.
	 */
	public final static int sp_18 = 0x7f0600ad;
	public final static int sp_24 = 0x7f0600ae;
	public final static int sp_30 = 0x7f0600af;
	public final static int sp_34 = 0x7f0600b0;
	/**
	 * sumitOrderItem_* take 0x0c5 to 0x0ca, continuing the second run straight after
	 * shopcarItem_*.
	 */
	public final static int sumitOrderItem_big_sign_marginRight = 0x7f0600c5;
	public final static int sumitOrderItem_textView_desc_take_goods_message_paddingLeft = 0x7f0600c6;
	public final static int sumitOrderItem_textView_desc_take_goods_message_paddingTop = 0x7f0600c7;
	public final static int sumitOrderItem_textView_desc_take_goods_message_textSize = 0x7f0600c8;
	public final static int sumitOrderItem_textView_person_address_marginRight = 0x7f0600c9;
	public final static int sumitOrderItem_x_bottom2_marginTop = 0x7f0600ca;
	/**
	 * tag_* take 0x131 to 0x134 in the third run, between sigle_btn_magin at 0x130 and
	 * two_btn_height at 0x135.
	 */
	public final static int tag_common_margin = 0x7f060131;
	public final static int tag_corner_radius = 0x7f060132;
	public final static int tag_horizontal_spacing = 0x7f060133;
	public final static int tag_vertical_spacing = 0x7f060134;
	/**
	 * The 30 takeGoodsAddress_* constants fill 0x0cb to 0x0e8 with no gap, since 0x0e8 - 0x0cb =
	 * 29.
	 */
	public final static int takeGoodsAddress_LinearLayoutTop_marginTop = 0x7f0600cb;
	public final static int takeGoodsAddress_LinearLayoutTop_paddingLeft = 0x7f0600cc;
	public final static int takeGoodsAddress_LinearLayoutTop_paddingRight = 0x7f0600cd;
	public final static int takeGoodsAddress_button_set_address_marginTop = 0x7f0600ce;
	public final static int takeGoodsAddress_editText_receiver_name_marginLeft = 0x7f0600cf;
	public final static int takeGoodsAddress_editText_receiver_name_marginRight = 0x7f0600d0;
	public final static int takeGoodsAddress_editText_receiver_name_textSize = 0x7f0600d1;
	public final static int takeGoodsAddress_editText_telnum_marginLeft = 0x7f0600d2;
	public final static int takeGoodsAddress_editText_telnum_marginRight = 0x7f0600d3;
	public final static int takeGoodsAddress_linearLayout_dimen_tag2_marginTop = 0x7f0600d4;
	public final static int takeGoodsAddress_linearLayout_dimen_tag3_marginBottom = 0x7f0600d5;
	public final static int takeGoodsAddress_linearLayout_dimen_tag3_marginTop = 0x7f0600d6;
	public final static int takeGoodsAddress_linearLayout_dimen_tag4_paddingBottom = 0x7f0600d7;
	public final static int takeGoodsAddress_linearLayout_dimen_tag4_paddingTop = 0x7f0600d8;
	public final static int takeGoodsAddress_receiver_name_tv_paddingLeft = 0x7f0600d9;
	public final static int takeGoodsAddress_receiver_name_tv_paddingRight = 0x7f0600da;
	public final static int takeGoodsAddress_receiver_name_tv_textSize = 0x7f0600db;
	public final static int takeGoodsAddress_textView_desc_telnum_paddingLeft = 0x7f0600dc;
	public final static int takeGoodsAddress_textView_desc_telnum_paddingRight = 0x7f0600dd;
	public final static int takeGoodsAddress_textView_name_marginLeft = 0x7f0600de;
	public final static int takeGoodsAddress_textView_name_marginTop = 0x7f0600df;
	public final static int takeGoodsAddress_textView_province_marginTop = 0x7f0600e0;
	public final static int takeGoodsAddress_textView_province_textSize = 0x7f0600e1;
	public final static int takeGoodsAddress_textView_take_goods_address_marginLeft = 0x7f0600e2;
	public final static int takeGoodsAddress_textView_take_goods_address_marginTop = 0x7f0600e3;
	public final static int takeGoodsAddress_textView_take_goods_address_paddingBottom = 0x7f0600e4;
	public final static int takeGoodsAddress_textView_take_goods_address_textSize = 0x7f0600e5;
	public final static int takeGoodsAddress_view_separate_line_height = 0x7f0600e6;
	public final static int takeGoodsAddress_view_separate_line_marginBottom = 0x7f0600e7;
	public final static int takeGoodsAddress_view_separate_line_marginTop = 0x7f0600e8;
	/**
	 * Highest value of the set: 0x7f060135 = 2131099648 + 309 = 2131099957, closing the third run
	 * of 0x135 - 0x0ea + 1 = 76 constants.
	 */
	public final static int two_btn_height = 0x7f060135;
	/**
	 * Listed last by name but closes the second run at 0x0e9, one below commit_button_margin_top
	 * at 0x0ea; that run holds 0x0e9 - 0x0b1 + 1 = 57 constants, and 177 + 57 + 76 = 310 matches
	 * the field count.
	 */
	public final static int user_basicinfo_bottom_margin = 0x7f0600e9;
}
