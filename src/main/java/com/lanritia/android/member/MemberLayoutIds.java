/*
 * Gives each named layout a fixed 32-bit int id, so other code can refer to a layout by a constant
 * instead of a string. The holder is a final class made only of public static final int fields.
 * Each field is set from a literal, so each is a compile-time constant that javac copies into
 * every class that reads it. The values follow the usual Android resource id packing 0xPPTTEEEE: a
 * package byte of 0x7f, a type byte of 0x03 shared by every entry here, and a 16-bit entry index.
 * Names appear in ASCII order, and the entry index rises by one per line, from 0x0000 to 0x01fc.
 */
package com.lanritia.android.member;

/** Layout resource ids. */
public final class MemberLayoutIds {
    /**
     * Lowest id in the table: entry index 0, decimal 2130903040, which is 127 × 16777216 for the
     * package byte plus 3 × 65536 for the type byte. Each later field is this base plus its
     * zero-based row in the list, so reading a field's low 16 bits gives its position directly.
     */
    public static final int about_us=0x7f030000;
    /**
     * These fields are compile-time constants, so a caller's class file holds the number itself,
     * not a reference to this field. If a value here is edited, classes compiled against the old
     * value keep using it until they are rebuilt as well.
     */
    public static final int account_config_home=0x7f030001;
    /**
     * Because every value is a constant expression, these fields can serve as case labels in a
     * switch on an int layout id. Each id in the table is distinct, so any set of them can share
     * one switch without a duplicate-label compile error.
     */
    public static final int account_sum_activity=0x7f030002;
    public static final int activate_e_card=0x7f030003;
    public static final int activity_scancode=0x7f030004;
    public static final int add_or_modify_baby_info=0x7f030005;
    public static final int advert_activity=0x7f030006;
    public static final int again_call_ivr=0x7f030007;
    public static final int attend_act_dialog=0x7f030008;
    /**
     * Entry 0x09, decimal 9, is the last single-digit index. The next line moves on to hex
     * letters.
     */
    public static final int babyshop=0x7f030009;
    /**
     * Entry 0x0a is decimal 10, the eleventh field. Hex letters a–f fill indices 10–15 before the
     * next carry.
     */
    public static final int basic_hide_software_input=0x7f03000a;
    public static final int basic_menu_top=0x7f03000b;
    public static final int basic_ui_layout=0x7f03000c;
    public static final int bbshop_detailed=0x7f03000d;
    public static final int call_400_dialog=0x7f03000e;
    public static final int call_menu=0x7f03000f;
    /**
     * Index 0x10 is decimal 16: 0x7f030010 = 2130903040 + 16 = 2130903056.
     */
    public static final int call_phone_400_again=0x7f030010;
    public static final int change_pwd=0x7f030011;
    public static final int chat_context_menu_layout=0x7f030012;
    public static final int chat_experssion_view_layout=0x7f030013;
    public static final int chat_has_image_msg_layout=0x7f030014;
    public static final int chat_has_text_msg_layout=0x7f030015;
    public static final int chat_product_info=0x7f030016;
    public static final int chat_to_image_msg_layout=0x7f030017;
    public static final int chat_to_text_msg_layout=0x7f030018;
    public static final int check_call_phone_400=0x7f030019;
    public static final int check_is_shop_member=0x7f03001a;
    public static final int choice_popupwindows=0x7f03001b;
    public static final int choice_single_list_item=0x7f03001c;
    public static final int choices_dialog=0x7f03001d;
    public static final int choose_sex=0x7f03001e;
    public static final int choose_shop_popup_windows=0x7f03001f;
    public static final int city_item=0x7f030020;
    public static final int city_list=0x7f030021;
    public static final int comment_list_item=0x7f030022;
    /**
     * The trailing digit is part of the name, so this is a separate entry from comment_list_item
     * one line above. Its index is 0x23 (35) against 0x22 (34), so code that needs to tell the two
     * apart can compare the ints.
     */
    public static final int comment_list_item2=0x7f030023;
    public static final int comment_list_item_my=0x7f030024;
    public static final int comment_list_item_sent=0x7f030025;
    public static final int common_fail=0x7f030026;
    public static final int concerned_order_item=0x7f030027;
    public static final int concerned_shops=0x7f030028;
    public static final int contact_customer_activity=0x7f030029;
    public static final int coupon_list=0x7f03002a;
    public static final int coupon_list_item=0x7f03002b;
    public static final int coupon_list_new_item=0x7f03002c;
    public static final int coupon_selection_list=0x7f03002d;
    public static final int coupon_selection_list_item=0x7f03002e;
    /**
     * This sorts before cropimage because the sixth character '_' (0x5f) is lower than 'i' (0x69).
     * That is why it gets 0x2f and cropimage gets 0x30.
     */
    public static final int crop_filter_image2=0x7f03002f;
    public static final int cropimage=0x7f030030;
    public static final int custom_toast=0x7f030031;
    public static final int dialog_changeclassify_layout=0x7f030032;
    public static final int dialog_conform_shop_vipcard=0x7f030033;
    public static final int dialog_hp_select_labels=0x7f030034;
    public static final int dialog_item=0x7f030035;
    public static final int dialog_layout=0x7f030036;
    /**
     * dialog_layout is a prefix of this name, so it sorts first and gets one id lower: 0x36
     * against 0x37, or 54 against 55.
     */
    public static final int dialog_layout_1=0x7f030037;
    public static final int dialog_layout_ask_expert=0x7f030038;
    public static final int dialog_mamaknow_op_layout=0x7f030039;
    public static final int dialog_mamaknow_set_essence=0x7f03003a;
    public static final int dialog_set_favourite_shop=0x7f03003b;
    public static final int dialog_settop_layout=0x7f03003c;
    public static final int dialog_stopanswer_layout=0x7f03003d;
    public static final int dialog_stopask_layout=0x7f03003e;
    public static final int discovery_home=0x7f03003f;
    public static final int discovery_type_item=0x7f030040;
    public static final int edit_profile=0x7f030041;
    public static final int edit_profile_baby_item=0x7f030042;
    public static final int edittext_ex=0x7f030043;
    public static final int email_item=0x7f030044;
    public static final int equity_gridview_item=0x7f030045;
    public static final int events_details=0x7f030046;
    public static final int experssion_item_view_layout=0x7f030047;
    public static final int feed_back=0x7f030048;
    public static final int fill_code=0x7f030049;
    /**
     * fill_code and fill_code_new are separate constants with neighbouring indices, 0x49 (73) and
     * 0x4a (74). Passing one where the other is meant still compiles, because both are plain ints.
     */
    public static final int fill_code_new=0x7f03004a;
    public static final int filter2=0x7f03004b;
    public static final int ftf_error_activity=0x7f03004c;
    public static final int ftf_join_secces_activity=0x7f03004d;
    public static final int get_near_member_card=0x7f03004e;
    public static final int get_password_new=0x7f03004f;
    public static final int getpwd=0x7f030050;
    public static final int getui_notification=0x7f030051;
    public static final int global_title=0x7f030052;
    public static final int goods_add_minus_layout=0x7f030053;
    public static final int goods_category=0x7f030054;
    public static final int goods_category_item2=0x7f030055;
    public static final int goods_category_list_item=0x7f030056;
    public static final int goods_comment_detail_goods_item=0x7f030057;
    public static final int goods_comment_detail_img_item=0x7f030058;
    public static final int goods_comment_detail_input_item=0x7f030059;
    /**
     * Lookups by field name must use the spelling exactly as declared. This name sorts after
     * goods_comment_detail_input_item because 'e' (0x65) comes before 'n' (0x6e) at the sixth
     * letter of the second word.
     */
    public static final int goods_commnet_detail=0x7f03005a;
    public static final int goods_search=0x7f03005b;
    public static final int goods_search_list_item=0x7f03005c;
    public static final int goodsdetails_crossborder_tip=0x7f03005d;
    public static final int growingrecord_activity=0x7f03005e;
    public static final int growingtask_activity=0x7f03005f;
    public static final int growingtask_adapter=0x7f030060;
    public static final int growingtask_webview_activity=0x7f030061;
    public static final int growingvalue_home_activity=0x7f030062;
    public static final int growingvalue_record_listitem=0x7f030063;
    public static final int growingvalue_webview_layout=0x7f030064;
    public static final int h5_pop_item=0x7f030065;
    public static final int h5_pop_layout=0x7f030066;
    public static final int home_head_button_group=0x7f030067;
    /**
     * Index 0x68 is decimal 104, so the full value is 2130903040 + 104 = 2130903144.
     */
    public static final int home_radio_group=0x7f030068;
    public static final int homepage_activity_block=0x7f030069;
    public static final int homepage_babyclass_block=0x7f03006a;
    public static final int homepage_babyvaccine_block=0x7f03006b;
    public static final int homepage_dailyknow_block=0x7f03006c;
    public static final int homepage_pregnancy_block=0x7f03006d;
    public static final int hp_expert_online_recommend_block=0x7f03006e;
    public static final int html_bookmarks=0x7f03006f;
    public static final int hyt_chat_activity_layout=0x7f030070;
    public static final int hyt_operation_menu_5=0x7f030071;
    public static final int hyt_operation_menu_6=0x7f030072;
    public static final int inner_update_dialog_layout=0x7f030073;
    public static final int input_cell_phone_fragment2=0x7f030074;
    public static final int input_detail_layout=0x7f030075;
    public static final int input_dialog=0x7f030076;
    public static final int input_ipaddr_and_port=0x7f030077;
    public static final int input_receiver_address_fragment=0x7f030078;
    public static final int input_verify_code_fragment=0x7f030079;
    public static final int layout_ask_expert_item=0x7f03007a;
    public static final int layout_base_fragment=0x7f03007b;
    public static final int layout_edittxt_search=0x7f03007c;
    public static final int layout_expertonline=0x7f03007d;
    public static final int layout_goods_grid_item=0x7f03007e;
    public static final int layout_goodsdetail_bottom=0x7f03007f;
    public static final int layout_goodsdetail_choose_sku=0x7f030080;
    /**
     * Entry 0x81, decimal 129, is the first index at or above 128. The value stays an ordinary
     * positive int, because the sign bit is in the top byte, which stays 0x7f.
     */
    public static final int layout_goodsdetail_product_comm_info=0x7f030081;
    public static final int layout_goodsdetail_shopinfo=0x7f030082;
    public static final int layout_hp_ask_expert=0x7f030083;
    public static final int layout_hp_guess_you_like=0x7f030084;
    public static final int layout_iv_msg=0x7f030085;
    public static final int layout_mothershop_goodsdetail_productinfo=0x7f030086;
    public static final int layout_vaccine_list_child=0x7f030087;
    public static final int layout_vaccine_list_group=0x7f030088;
    public static final int left_icon_label_right_arrow=0x7f030089;
    public static final int linearlayout_pay_way=0x7f03008a;
    public static final int list_header=0x7f03008b;
    public static final int list_shop_item3=0x7f03008c;
    public static final int ll_no_suport_pay_online_tip=0x7f03008d;
    public static final int ll_no_xion_pay_type=0x7f03008e;
    public static final int loading_layout=0x7f03008f;
    public static final int login_base_thirdparty_layout=0x7f030090;
    public static final int login_base_top_button=0x7f030091;
    public static final int login_by_email_layout=0x7f030092;
    public static final int login_by_mobile_layout=0x7f030093;
    public static final int login_email_item=0x7f030094;
    public static final int login_mobile_item=0x7f030095;
    public static final int login_mobile_layout=0x7f030096;
    public static final int login_new_layout=0x7f030097;
    public static final int login_password_item=0x7f030098;
    public static final int login_verifycode_item=0x7f030099;
    public static final int lookfor_pwd_result=0x7f03009a;
    public static final int mainmenu_pagegrid_items=0x7f03009b;
    /**
     * The digit '1' (0x31) sorts below '_' (0x5f), so this name falls between
     * mainmenu_pagegrid_items and mama_order_product_comment_item. It gets index 0x9c (156).
     */
    public static final int mama100_chat_inputlayout=0x7f03009c;
    public static final int mama_order_product_comment_item=0x7f03009d;
    public static final int mama_qalist_pic_item=0x7f03009e;
    public static final int mama_qalist_top_question_item=0x7f03009f;
    public static final int mama_shop_home_magazine_block=0x7f0300a0;
    public static final int mama_shop_order_detail=0x7f0300a1;
    public static final int mama_shop_product_comment_item=0x7f0300a2;
    public static final int mama_shop_publish_comment_status=0x7f0300a3;
    public static final int mama_shop_publish_comments=0x7f0300a4;
    public static final int mama_shop_shop_car_coupon_header=0x7f0300a5;
    public static final int mama_shop_submit_order_footer_1=0x7f0300a6;
    public static final int mama_shop_submit_order_footer_2=0x7f0300a7;
    public static final int mama_shop_submit_order_footer_3=0x7f0300a8;
    public static final int mama_shop_submit_order_pay_type_item=0x7f0300a9;
    /**
     * mamacircle names follow every mama_shop name because '_' (0x5f) sorts before 'c' (0x63) at
     * the fifth character. This first one takes index 0xaa (170).
     */
    public static final int mamacircle_comment_list_item=0x7f0300aa;
    public static final int mamacircle_ftf_detail_activity=0x7f0300ab;
    public static final int mamacircle_ftf_detail_headview=0x7f0300ac;
    public static final int mamacircle_ftf_edit_activity=0x7f0300ad;
    public static final int mamacircle_ftf_joinuser_list_activity_item=0x7f0300ae;
    public static final int mamacircle_ftf_joinuserlist_activity=0x7f0300af;
    public static final int mamacircle_ftf_list_activity=0x7f0300b0;
    public static final int mamacircle_ftf_list_activity_item=0x7f0300b1;
    public static final int mamacircle_ftf_list_filtrate=0x7f0300b2;
    public static final int mamacircle_ftf_list_headview=0x7f0300b3;
    public static final int mamacircle_gallery_layout=0x7f0300b4;
    public static final int mamacircle_home=0x7f0300b5;
    public static final int mamacircle_home_headview=0x7f0300b6;
    public static final int mamacircle_home_list_header=0x7f0300b7;
    public static final int mamacircle_home_top=0x7f0300b8;
    public static final int mamacircle_image_pager_layout=0x7f0300b9;
    public static final int mamacircle_listview_empty_view=0x7f0300ba;
    public static final int mamacircle_personal_time_axis_headview=0x7f0300bb;
    public static final int mamacircle_photo_choose_activity=0x7f0300bc;
    public static final int mamacircle_photo_choose_bucketlist=0x7f0300bd;
    public static final int mamacircle_photo_choose_grid_item=0x7f0300be;
    public static final int mamacircle_photochoose_popupwindow=0x7f0300bf;
    /**
     * The six mamacircle_subject_N entries sort by their digit, 0 to 5, so they get consecutive
     * indices 0xc0 to 0xc5 (192 to 197). The text after the digit does not affect their order.
     */
    public static final int mamacircle_subject_0_is_a_mixture_layout=0x7f0300c0;
    public static final int mamacircle_subject_1_head_bar_for_self=0x7f0300c1;
    public static final int mamacircle_subject_2_head_bar_for_other=0x7f0300c2;
    public static final int mamacircle_subject_3_content_bar=0x7f0300c3;
    public static final int mamacircle_subject_4_bottom_bar=0x7f0300c4;
    public static final int mamacircle_subject_5_is_a_boat=0x7f0300c5;
    public static final int mamacircle_subject_details=0x7f0300c6;
    public static final int mamacircle_subject_details_comment_count=0x7f0300c7;
    public static final int mamacircle_subject_list=0x7f0300c8;
    public static final int mamacircle_topic_details=0x7f0300c9;
    public static final int mamacircle_topic_details_headview=0x7f0300ca;
    public static final int mamacircle_topic_list=0x7f0300cb;
    public static final int mamacircle_topic_list_item=0x7f0300cc;
    /**
     * The mamaknow block begins here at 0xcd (205). It follows the mamacircle names because 'k'
     * (0x6b) sorts after 'c' (0x63).
     */
    public static final int mamaknow_accept_dialog=0x7f0300cd;
    public static final int mamaknow_answer_bottom=0x7f0300ce;
    public static final int mamaknow_answer_detail_index=0x7f0300cf;
    public static final int mamaknow_answer_item_layout=0x7f0300d0;
    public static final int mamaknow_answer_noreply=0x7f0300d1;
    public static final int mamaknow_answer_reply_layout=0x7f0300d2;
    public static final int mamaknow_bestreply_layout=0x7f0300d3;
    public static final int mamaknow_choose_reward_layout=0x7f0300d4;
    public static final int mamaknow_create_question_index=0x7f0300d5;
    public static final int mamaknow_gide=0x7f0300d6;
    public static final int mamaknow_his_no_question=0x7f0300d7;
    public static final int mamaknow_home_header=0x7f0300d8;
    public static final int mamaknow_home_index=0x7f0300d9;
    public static final int mamaknow_home_index_top=0x7f0300da;
    public static final int mamaknow_home_index_top_button=0x7f0300db;
    public static final int mamaknow_home_index_top_choice=0x7f0300dc;
    public static final int mamaknow_home_tab=0x7f0300dd;
    public static final int mamaknow_input_layout=0x7f0300de;
    public static final int mamaknow_input_layout_with_title=0x7f0300df;
    public static final int mamaknow_item_delete=0x7f0300e0;
    public static final int mamaknow_list_item1=0x7f0300e1;
    public static final int mamaknow_list_item_bottom=0x7f0300e2;
    public static final int mamaknow_list_item_bottom_read=0x7f0300e3;
    public static final int mamaknow_list_item_course_layout=0x7f0300e4;
    public static final int mamaknow_list_item_layout=0x7f0300e5;
    public static final int mamaknow_list_item_new=0x7f0300e6;
    public static final int mamaknow_list_items=0x7f0300e7;
    public static final int mamaknow_my_item=0x7f0300e8;
    public static final int mamaknow_my_know_index=0x7f0300e9;
    public static final int mamaknow_my_list=0x7f0300ea;
    public static final int mamaknow_my_no_answer=0x7f0300eb;
    public static final int mamaknow_my_no_bottom=0x7f0300ec;
    public static final int mamaknow_my_no_follow=0x7f0300ed;
    public static final int mamaknow_my_no_question=0x7f0300ee;
    public static final int mamaknow_my_top=0x7f0300ef;
    public static final int mamaknow_nearby_layout=0x7f0300f0;
    public static final int mamaknow_newbie_dialog=0x7f0300f1;
    public static final int mamaknow_notice_dialog=0x7f0300f2;
    public static final int mamaknow_qalist=0x7f0300f3;
    public static final int mamaknow_qalist_header=0x7f0300f4;
    public static final int mamaknow_question_detail_index=0x7f0300f5;
    public static final int mamaknow_question_editor_tag=0x7f0300f6;
    public static final int mamaknow_question_editor_tag_top=0x7f0300f7;
    public static final int mamaknow_question_noanswer=0x7f0300f8;
    public static final int mamaknow_question_noanswer2=0x7f0300f9;
    public static final int mamaknow_reply_layout=0x7f0300fa;
    public static final int mamaknow_search_index=0x7f0300fb;
    public static final int mamaknow_search_noresult=0x7f0300fc;
    public static final int mamaknow_search_result=0x7f0300fd;
    public static final int mamaknow_search_top=0x7f0300fe;
    /**
     * The last index with a zero second byte in its low half: 0x00ff, decimal 255.
     */
    public static final int mamaknow_sofa_dialog=0x7f0300ff;
    /**
     * The entry index carries from 0x00ff to 0x0100, that is from 255 to 256. The carry stays
     * inside the low 16 bits, so the 0x7f package byte and 0x03 type byte are unchanged. The full
     * value is 2130903040 + 256 = 2130903296.
     */
    public static final int mamaknow_tag_add_tv=0x7f030100;
    public static final int mamaknow_tag_choice_item=0x7f030101;
    public static final int mamaknow_tag_history_item=0x7f030102;
    public static final int mamaknow_tag_hot=0x7f030103;
    public static final int mamaknow_tag_hot_item=0x7f030104;
    public static final int mamaknow_top_pop=0x7f030105;
    public static final int mamaknow_topic_classify_item=0x7f030106;
    public static final int mamaknow_topic_classify_layout=0x7f030107;
    public static final int mamaknow_user_info=0x7f030108;
    public static final int mamaknow_user_info_layout=0x7f030109;
    public static final int mamaknow_user_info_new=0x7f03010a;
    /**
     * mamaqa names follow all mamaknow names because 'q' (0x71) sorts after 'k' (0x6b) at the
     * fifth character. This first one takes index 0x10b (267).
     */
    public static final int mamaqa_answer_bottom=0x7f03010b;
    public static final int mamaqa_frag_top_button=0x7f03010c;
    public static final int mamaqa_topic_classify_item=0x7f03010d;
    public static final int map_popview2=0x7f03010e;
    public static final int membership_card_home_item=0x7f03010f;
    public static final int membership_home=0x7f030110;
    public static final int message_config_button_off=0x7f030111;
    public static final int message_config_button_on=0x7f030112;
    public static final int message_home_new=0x7f030113;
    public static final int message_input_layout=0x7f030114;
    public static final int message_list=0x7f030115;
    public static final int message_list_item_with_imgurl=0x7f030116;
    public static final int message_type_item=0x7f030117;
    /**
     * The digit suffix is part of the name; no mother_index_item without a suffix is declared in
     * this table. Index 0x118 is decimal 280.
     */
    public static final int mother_index_item2=0x7f030118;
    public static final int mothershop_car=0x7f030119;
    public static final int mothershop_car_item=0x7f03011a;
    public static final int mothershop_check_my_order=0x7f03011b;
    public static final int mothershop_check_my_order_item=0x7f03011c;
    public static final int mothershop_gooddetail_buyagain_item=0x7f03011d;
    public static final int mothershop_goods_crossborder_tip=0x7f03011e;
    public static final int mothershop_goods_detail2=0x7f03011f;
    public static final int mothershop_goods_detail_item=0x7f030120;
    public static final int mothershop_goods_details_countdown=0x7f030121;
    public static final int mothershop_goods_picture_detial2_top=0x7f030122;
    public static final int mothershop_goods_temai_tip=0x7f030123;
    public static final int mothershop_goodsdetail_buyagain=0x7f030124;
    public static final int mothershop_goodsdetail_coupon_block=0x7f030125;
    public static final int mothershop_home_foot=0x7f030126;
    public static final int mothershop_home_head=0x7f030127;
    public static final int mothershop_home_new=0x7f030128;
    /**
     * The mothershop_index_* group runs from 0x129 to 0x14f (297 to 335) as one contiguous
     * stretch. Each name shares the same prefix, so its place within the group is set by the text
     * after the prefix.
     */
    public static final int mothershop_index_baby=0x7f030129;
    public static final int mothershop_index_baby_layout=0x7f03012a;
    public static final int mothershop_index_baby_visitor=0x7f03012b;
    public static final int mothershop_index_brand=0x7f03012c;
    public static final int mothershop_index_brand_item=0x7f03012d;
    public static final int mothershop_index_category=0x7f03012e;
    public static final int mothershop_index_category_item=0x7f03012f;
    public static final int mothershop_index_common_knowledge=0x7f030130;
    public static final int mothershop_index_fiveactivity=0x7f030131;
    public static final int mothershop_index_goods_three=0x7f030132;
    public static final int mothershop_index_hulala=0x7f030133;
    public static final int mothershop_index_hulala_item=0x7f030134;
    public static final int mothershop_index_know=0x7f030135;
    public static final int mothershop_index_know_item=0x7f030136;
    public static final int mothershop_index_milk=0x7f030137;
    public static final int mothershop_index_nav_item=0x7f030138;
    public static final int mothershop_index_recommed_good_item=0x7f030139;
    /**
     * This follows mothershop_index_recommed_good_item because, at the first differing letter, 'n'
     * (0x6e) is above 'd' (0x64). The two are separate ids, 0x13a and 0x139.
     */
    public static final int mothershop_index_recommend_good=0x7f03013a;
    public static final int mothershop_index_recommend_shop=0x7f03013b;
    public static final int mothershop_index_seckill=0x7f03013c;
    public static final int mothershop_index_seckill_item=0x7f03013d;
    public static final int mothershop_index_shop_goods=0x7f03013e;
    public static final int mothershop_index_shop_goods_item=0x7f03013f;
    public static final int mothershop_index_shop_goods_recommed=0x7f030140;
    public static final int mothershop_index_shop_groupbuy=0x7f030141;
    public static final int mothershop_index_shop_info=0x7f030142;
    public static final int mothershop_index_shop_no_groupbuy=0x7f030143;
    public static final int mothershop_index_shop_visitor=0x7f030144;
    public static final int mothershop_index_special_prd=0x7f030145;
    public static final int mothershop_index_special_prd_item=0x7f030146;
    public static final int mothershop_index_special_prd_more=0x7f030147;
    public static final int mothershop_index_sub=0x7f030148;
    public static final int mothershop_index_sub_item=0x7f030149;
    public static final int mothershop_index_superval_change=0x7f03014a;
    public static final int mothershop_index_superval_change_item=0x7f03014b;
    public static final int mothershop_index_threeactivity=0x7f03014c;
    public static final int mothershop_index_top=0x7f03014d;
    public static final int mothershop_index_top_item=0x7f03014e;
    public static final int mothershop_index_visitor_shop=0x7f03014f;
    public static final int mothershop_more_goods=0x7f030150;
    public static final int mothershop_myshop_isnull=0x7f030151;
    public static final int mothershop_near_mother_item=0x7f030152;
    public static final int mothershop_now_buy=0x7f030153;
    /**
     * Index 0x154 is decimal 340, so the value is 2130903040 + 340 = 2130903380.
     * mothershop_order_fail and mothershop_order_succeed follow at 341 and 342.
     */
    public static final int mothershop_order_detail=0x7f030154;
    public static final int mothershop_order_fail=0x7f030155;
    public static final int mothershop_order_succeed=0x7f030156;
    public static final int mothershop_order_succeed_item=0x7f030157;
    public static final int mothershop_order_succeed_notic=0x7f030158;
    public static final int mothershop_order_succeed_top=0x7f030159;
    public static final int mothershop_shop_buttom=0x7f03015a;
    public static final int mothershop_shop_comm_info=0x7f03015b;
    public static final int mothershop_shop_detail=0x7f03015c;
    public static final int mothershop_shop_goods_item=0x7f03015d;
    public static final int mothershop_shop_head=0x7f03015e;
    public static final int mothershop_shop_info=0x7f03015f;
    public static final int mothershop_shop_item_new=0x7f030160;
    public static final int mothershop_shop_sales_goods_item=0x7f030161;
    public static final int mothershop_shopcar=0x7f030162;
    public static final int mothershop_shopcar_product_item=0x7f030163;
    public static final int mothershop_shopcar_shop_item=0x7f030164;
    public static final int mothershop_special_sales_item_new=0x7f030165;
    public static final int mothershop_submit_order_info=0x7f030166;
    public static final int mothershop_submit_order_info_item=0x7f030167;
    public static final int mothershop_submitorder_address=0x7f030168;
    public static final int mothershop_submitorder_back_tip=0x7f030169;
    public static final int mothershop_submitorder_crossboard_tip=0x7f03016a;
    public static final int mothershop_submitorder_goods_layout=0x7f03016b;
    public static final int mothershop_submitorder_idcard=0x7f03016c;
    public static final int mothershop_submitorder_layout=0x7f03016d;
    public static final int mothershop_submitorder_payandtrans_err=0x7f03016e;
    public static final int mothershop_submitorder_shop_layout=0x7f03016f;
    /**
     * This comes after every mothershop_submitorder_* name because "sum" sorts above "sub": 'm'
     * (0x6d) is higher than 'b' (0x62). It gets 0x170 (368).
     */
    public static final int mothershop_sumit_order=0x7f030170;
    public static final int mothershop_sumit_order_head=0x7f030171;
    public static final int mothershop_sumit_order_item2=0x7f030172;
    public static final int mothershop_take_goods_address_item=0x7f030173;
    public static final int mothershop_take_goods_address_manager_item=0x7f030174;
    public static final int mothershop_take_goods_address_manager_listview=0x7f030175;
    public static final int mothershop_take_goods_listview=0x7f030176;
    public static final int mothershop_track_order=0x7f030177;
    public static final int mothershop_track_order2=0x7f030178;
    public static final int mothershop_track_order2_item=0x7f030179;
    public static final int msg_list_item=0x7f03017a;
    public static final int music_play_block=0x7f03017b;
    /**
     * The my_card_coupon_bag group spans five consecutive ids, 0x17c to 0x180 (380 to 384). The
     * bare name sorts first because it is a prefix of the other four.
     */
    public static final int my_card_coupon_bag=0x7f03017c;
    public static final int my_card_coupon_bag_card_layout=0x7f03017d;
    public static final int my_card_coupon_bag_coupon_layout=0x7f03017e;
    public static final int my_card_coupon_bag_exchange_code_layout=0x7f03017f;
    public static final int my_card_coupon_bag_top=0x7f030180;
    public static final int my_gridvie_item_layout=0x7f030181;
    public static final int navigator_home=0x7f030182;
    public static final int normal_exchange_runtime_report=0x7f030183;
    public static final int notification_mama100=0x7f030184;
    public static final int now_buy_middle_part=0x7f030185;
    public static final int order_cancle_activity=0x7f030186;
    public static final int order_detail_bottom_layout=0x7f030187;
    public static final int order_list_item=0x7f030188;
    public static final int ordergoods_list=0x7f030189;
    public static final int photo_layout=0x7f03018a;
    public static final int pivilege_dialog_layout=0x7f03018b;
    public static final int point_order_list=0x7f03018c;
    public static final int point_order_list_item=0x7f03018d;
    /**
     * This and point_order_list_item one line above differ only by the suffix. Their ids are 0x18e
     * (398) and 0x18d (397).
     */
    public static final int point_order_list_item_2=0x7f03018e;
    public static final int pop_win_select_label=0x7f03018f;
    public static final int power_essence_label=0x7f030190;
    public static final int prod_detail_common_info=0x7f030191;
    public static final int prod_info_buy_or_add_buttons=0x7f030192;
    public static final int product_gallery=0x7f030193;
    public static final int profile2=0x7f030194;
    public static final int profile_info_item=0x7f030195;
    /**
     * Index 0x196 is decimal 406, giving 2130903040 + 406 = 2130903446.
     */
    public static final int progressbar_1=0x7f030196;
    public static final int province=0x7f030197;
    public static final int pulldown_footer=0x7f030198;
    public static final int pulldown_header=0x7f030199;
    public static final int radio_group_layout=0x7f03019a;
    public static final int register_layout=0x7f03019b;
    public static final int register_new_layout=0x7f03019c;
    public static final int register_password_item=0x7f03019d;
    public static final int register_tips=0x7f03019e;
    public static final int regpoint_help=0x7f03019f;
    public static final int regpoint_history=0x7f0301a0;
    /**
     * Names with a digit suffix sort like any other text. regpoint_input2 falls between
     * regpoint_history and regpoint_list_item2 on the letters 'h', 'i', 'l'.
     */
    public static final int regpoint_input2=0x7f0301a1;
    public static final int regpoint_list_item2=0x7f0301a2;
    public static final int regpoint_shop_item=0x7f0301a3;
    public static final int regpoint_success=0x7f0301a4;
    public static final int scan_code_list=0x7f0301a5;
    public static final int scan_code_list_item=0x7f0301a6;
    public static final int scan_code_normal_help=0x7f0301a7;
    public static final int scan_help=0x7f0301a8;
    public static final int scan_result_dialog=0x7f0301a9;
    public static final int search_goods=0x7f0301aa;
    public static final int self_regpoint_choose_shop=0x7f0301ab;
    public static final int set_password_layout=0x7f0301ac;
    public static final int setting_home=0x7f0301ad;
    public static final int share_change_card=0x7f0301ae;
    public static final int share_pager_item=0x7f0301af;
    public static final int share_send=0x7f0301b0;
    public static final int shelf_goods_list_item=0x7f0301b1;
    public static final int shop_change_my_shop=0x7f0301b2;
    /**
     * Index 0x1b3 is decimal 435, giving 2130903040 + 435 = 2130903475.
     */
    public static final int shop_detail_item_bafen=0x7f0301b3;
    public static final int shop_detail_item_single_info=0x7f0301b4;
    public static final int shop_item_poptip=0x7f0301b5;
    public static final int shop_list_buttom=0x7f0301b6;
    public static final int shop_list_head=0x7f0301b7;
    public static final int shop_radio_group=0x7f0301b8;
    public static final int shopcar_bottom_bar=0x7f0301b9;
    public static final int shops_mapview=0x7f0301ba;
    public static final int sku_options_item=0x7f0301bb;
    public static final int slidingmenu=0x7f0301bc;
    public static final int special_sale_header_title=0x7f0301bd;
    public static final int special_sale_prd_activity=0x7f0301be;
    public static final int special_sale_prd_gridview_header=0x7f0301bf;
    /**
     * Index 0x1c0 is decimal 448, giving 2130903040 + 448 = 2130903488.
     */
    public static final int splash=0x7f0301c0;
    public static final int submit_order_bottom_bar=0x7f0301c1;
    /**
     * submit_order_bottom_bar is a prefix of this name, so it sorts first. The pair takes 0x1c1
     * and 0x1c2 (449 and 450).
     */
    public static final int submit_order_bottom_bar2=0x7f0301c2;
    public static final int submit_order_choice_distribution_item=0x7f0301c3;
    public static final int submit_order_choice_pay_distribution=0x7f0301c4;
    public static final int submit_order_choice_pay_item=0x7f0301c5;
    public static final int submit_order_choice_pay_listview_item=0x7f0301c6;
    public static final int submit_order_choose_pay_type=0x7f0301c7;
    public static final int submit_order_choose_pay_type2=0x7f0301c8;
    public static final int submit_order_choose_shop=0x7f0301c9;
    public static final int submit_order_coupon=0x7f0301ca;
    public static final int submit_order_delivery_type=0x7f0301cb;
    public static final int submit_order_distribution_item=0x7f0301cc;
    public static final int submit_order_goods_list=0x7f0301cd;
    public static final int submit_order_group_shop=0x7f0301ce;
    public static final int submit_order_pay_distribution=0x7f0301cf;
    public static final int submit_order_pay_type_item=0x7f0301d0;
    public static final int submit_order_pickup_details=0x7f0301d1;
    public static final int submit_order_receiver_address=0x7f0301d2;
    public static final int sure_take_goods=0x7f0301d3;
    public static final int switchscrollview=0x7f0301d4;
    public static final int synchronic_share=0x7f0301d5;
    public static final int tab_indicator_item=0x7f0301d6;
    /**
     * A one-word name still follows the same ASCII ordering. "tag" sorts after tab_indicator_item
     * because 'g' (0x67) is above 'b' (0x62).
     */
    public static final int tag=0x7f0301d7;
    public static final int take_goods_address=0x7f0301d8;
    public static final int terminal_code_input=0x7f0301d9;
    public static final int test_http_mama_know=0x7f0301da;
    public static final int toast_with_image=0x7f0301db;
    public static final int topbar_bg1_imgview=0x7f0301dc;
    public static final int topic_change_card=0x7f0301dd;
    public static final int trace_proudct_help=0x7f0301de;
    public static final int two_button_buttom_bar=0x7f0301df;
    public static final int two_code_show=0x7f0301e0;
    public static final int user_account_layout=0x7f0301e1;
    public static final int user_account_profile_activity=0x7f0301e2;
    public static final int user_account_profile_bottom_layout=0x7f0301e3;
    public static final int user_basic_info_layout=0x7f0301e4;
    public static final int user_identitycard_add=0x7f0301e5;
    public static final int user_identitycard_list=0x7f0301e6;
    public static final int user_identitycard_list_item=0x7f0301e7;
    public static final int user_order_layout=0x7f0301e8;
    public static final int user_relevant_ftf_layout=0x7f0301e9;
    /**
     * The vaccine_* group spans 0x1ea to 0x1f1 (490 to 497). vaccine_detail sorts before
     * vaccine_detail_info because it is the shorter prefix.
     */
    public static final int vaccine_detail=0x7f0301ea;
    public static final int vaccine_detail_info=0x7f0301eb;
    public static final int vaccine_edit_child=0x7f0301ec;
    public static final int vaccine_edit_child_item=0x7f0301ed;
    public static final int vaccine_main=0x7f0301ee;
    public static final int vaccine_main_bottom=0x7f0301ef;
    public static final int vaccine_main_top=0x7f0301f0;
    public static final int vaccine_time_tip=0x7f0301f1;
    public static final int verifycode_view=0x7f0301f2;
    public static final int webview_layout_sinaweibo=0x7f0301f3;
    public static final int weixin_check_status_dialog=0x7f0301f4;
    public static final int weixin_pay_failed_dialog=0x7f0301f5;
    public static final int weixin_prepay_failed_dialog=0x7f0301f6;
    public static final int what_is_point=0x7f0301f7;
    public static final int widget_time_layout=0x7f0301f8;
    /**
     * widget_time_layout is a prefix of this name, and this name is a prefix of
     * widget_time_layout4vaccine2. The three therefore sort in length order and take 0x1f8, 0x1f9
     * and 0x1fa.
     */
    public static final int widget_time_layout4vaccine=0x7f0301f9;
    public static final int widget_time_layout4vaccine2=0x7f0301fa;
    /**
     * Index 0x1fb is decimal 507, giving 2130903040 + 507 = 2130903547.
     */
    public static final int wx=0x7f0301fb;
    /**
     * The highest id in the table: entry index 0x1fc, decimal 508. Since the indices run 0 to 508
     * without a gap, the class declares 509 fields. The full value, 2130903548, stays below
     * Integer.MAX_VALUE (2147483647), so every id here is a positive int.
     */
    public static final int xiao_piao=0x7f0301fc;
}
