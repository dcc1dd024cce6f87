/*
 * Gives each of 402 names a fixed int value and does nothing else: the final class has only public
 * static final int fields and no methods, so callers only read numbers from it. Fields are listed
 * in ascending character-code order of their names, and their values climb by exactly one in that
 * same order, from 2131427328 to 2131427729. A field's value is therefore 2131427328 plus its
 * zero-based position in the list. Java treats each field as a constant variable, so a class that
 * uses one takes in the number itself when it is built and keeps that number until it is rebuilt.
 */
package com.lanritia.android.member;

/**
 * String resource IDs.
 */
public final class StringResources {

    /**
     * Position 0 and the lowest value; every later field equals this number plus its position,
     * with no gaps or repeats up to the last field.
     */
    public static final int about_us = 2131427328;

    /**
     * Position 1, so 2131427328 + 1 = 2131427329; the one-step rise holds from here to the end of
     * the class.
     */
    public static final int accepted_num_tip = 2131427329;

    /**
     * Position 2 gives 2131427330; account_config precedes the account_login names because 'c'
     * sorts before 'l' at the ninth character.
     */
    public static final int account_config = 2131427330;

    /**
     * account_login_input_pwd_hint precedes account_login_input_temn_code because 'p' (112) sorts
     * before 't' (116) after the shared prefix.
     */
    public static final int account_login_input_pwd_hint = 2131427331;

    public static final int account_login_input_temn_code = 2131427332;

    public static final int add_address = 2131427333;

    public static final int address_not_null = 2131427334;

    /**
     * Position 7 gives 2131427335; apk_name precedes app because 'k' (107) sorts before 'p' (112)
     * at the third character.
     */
    public static final int apk_name = 2131427335;

    /**
     * app comes before app_download_failed because a name that is a prefix of another sorts first;
     * position 8 gives 2131427336.
     */
    public static final int app = 2131427336;

    public static final int app_download_failed = 2131427337;

    public static final int app_download_ongoing = 2131427338;

    /**
     * Follows app_download_ongoing because, after the shared prefix app_download, '_' (95) sorts
     * before 'i' (105); position 11 gives 2131427339.
     */
    public static final int app_downloading_toast_failed = 2131427339;

    public static final int app_name = 2131427340;

    public static final int app_update_notification = 2131427341;

    public static final int ask_del_goods = 2131427342;

    public static final int ask_expert = 2131427343;

    public static final int auth_alive = 2131427344;

    public static final int auth_error01 = 2131427345;

    public static final int avatar_label2 = 2131427346;

    /**
     * baby_birth_hint precedes baby_birthdate_illlegal because '_' (95) is lower than 'd' (100);
     * position 19 gives 2131427347.
     */
    public static final int baby_birth_hint = 2131427347;

    public static final int baby_birthdate_illlegal = 2131427348;

    public static final int baby_info = 2131427349;

    public static final int baby_name = 2131427350;

    public static final int baby_name_hint = 2131427351;

    public static final int baby_shop = 2131427352;

    public static final int biostime_vip_shop = 2131427353;

    public static final int bookmark_regpoint_input_error_1 = 2131427354;

    public static final int bookmark_regpoint_input_error_2 = 2131427355;

    public static final int btn_back = 2131427356;

    public static final int btn_confirm = 2131427357;

    public static final int buy_count = 2131427358;

    public static final int call_400_with_inconsistant_number = 2131427359;

    public static final int call_number_warning_msg = 2131427360;

    /**
     * Position 33 gives 2131427361; the cancel_ names follow because cancel is their prefix.
     */
    public static final int cancel = 2131427361;

    public static final int cancel_auth_tip = 2131427362;

    public static final int cancel_auth_tip2 = 2131427363;

    public static final int cancel_warning_msg = 2131427364;

    /**
     * cansel_tips1 follows cancel_warning_msg because 'c' sorts before 's' at the fourth
     * character; order follows character codes, not meaning. Position 37 gives 2131427365.
     */
    public static final int cansel_tips1 = 2131427365;

    public static final int cansel_tips2 = 2131427366;

    public static final int card_scan_tips_1 = 2131427367;

    public static final int card_sum = 2131427368;

    public static final int change_pwd = 2131427369;

    /**
     * check_email_illegal precedes the checking_ names because '_' (95) is lower than 'i' (105);
     * position 42 gives 2131427370.
     */
    public static final int check_email_illegal = 2131427370;

    public static final int check_network = 2131427371;

    public static final int checking_app_version = 2131427372;

    public static final int checking_data_version = 2131427373;

    public static final int checking_network = 2131427374;

    public static final int choose_shop = 2131427375;

    public static final int comment_details = 2131427376;

    public static final int complete_address = 2131427377;

    public static final int concerned_bbshop = 2131427378;

    public static final int config_msg_notification_title = 2131427379;

    public static final int config_msg_notification_warning = 2131427380;

    /**
     * config_msg_notification_warning precedes confirm because 'g' sorts before 'i' at the fifth
     * character; position 53 gives 2131427381.
     */
    public static final int confirm = 2131427381;

    public static final int confirm_tips1_to_register = 2131427382;

    public static final int confirm_tips2_to_login = 2131427383;

    public static final int confirm_update = 2131427384;

    /**
     * connect_timeout_error follows confirm_update because 'f' sorts before 'n' at the fourth
     * character; position 57 gives 2131427385.
     */
    public static final int connect_timeout_error = 2131427385;

    public static final int continue_listen = 2131427386;

    public static final int continue_play = 2131427387;

    /**
     * count follows the continue_ names because 't' sorts before 'u' at the fourth character;
     * position 60 gives 2131427388.
     */
    public static final int count = 2131427388;

    public static final int coupon_is_not_suitable_for_shop = 2131427389;

    public static final int course_review = 2131427390;

    public static final int create_ftf_warning = 2131427391;

    public static final int del_address = 2131427392;

    public static final int del_take_goods_address = 2131427393;

    public static final int delete_baby_info_warning = 2131427394;

    public static final int delete_msg_warning_msg = 2131427395;

    public static final int detail = 2131427396;

    public static final int doing_query = 2131427397;

    public static final int doing_req_message = 2131427398;

    public static final int doing_req_message2 = 2131427399;

    /**
     * Position 72 gives 2131427400.
     */
    public static final int dot = 2131427400;

    public static final int edit_profile_warning1 = 2131427401;

    public static final int employee_shop = 2131427402;

    public static final int empty_address = 2131427403;

    public static final int empty_comment = 2131427404;

    public static final int empty_coupon_types = 2131427405;

    public static final int empty_growing_record = 2131427406;

    public static final int empty_growing_task = 2131427407;

    public static final int empty_message_types = 2131427408;

    public static final int empty_shops = 2131427409;

    public static final int empty_subject = 2131427410;

    public static final int empty_topic = 2131427411;

    public static final int enjoy_subject = 2131427412;

    /**
     * The five errcode_ fields hold the consecutive values 2131427413 through 2131427417,
     * positions 85 to 89.
     */
    public static final int errcode_cancel = 2131427413;

    public static final int errcode_deny = 2131427414;

    public static final int errcode_failed = 2131427415;

    public static final int errcode_success = 2131427416;

    public static final int errcode_unknown = 2131427417;

    public static final int event = 2131427418;

    public static final int exchange_code_tips = 2131427419;

    public static final int exit_warning_msg = 2131427420;

    public static final int expert_online = 2131427421;

    public static final int expired_time = 2131427422;

    public static final int feed_back = 2131427423;

    public static final int feed_back_null = 2131427424;

    public static final int feed_back_tip = 2131427425;

    /**
     * Suffixes in these names skip numbers (2, 3, 5) while the values stay gap-free at 2131427426,
     * 2131427427 and 2131427428, so a name's suffix has no link to the number it holds.
     */
    public static final int fillpwd_137_tips_2 = 2131427426;

    public static final int fillpwd_137_tips_3 = 2131427427;

    public static final int fillpwd_137_tips_5 = 2131427428;

    public static final int fillpwd_137_title = 2131427429;

    public static final int find_pwd_confirm = 2131427430;

    public static final int find_pwd_input_pwd_hint = 2131427431;

    public static final int follow_error01 = 2131427432;

    public static final int follow_error02 = 2131427433;

    public static final int follow_error03 = 2131427434;

    public static final int follow_error04 = 2131427435;

    public static final int follow_mama100_X = 2131427436;

    public static final int free_listen_limit_time = 2131427437;

    public static final int ftf_address_null_illlegal = 2131427438;

    public static final int ftf_city_null_illlegal = 2131427439;

    public static final int ftf_coupon_null_illlegal = 2131427440;

    public static final int ftf_description_less_words_illlegal = 2131427441;

    public static final int ftf_description_null_illlegal = 2131427442;

    public static final int ftf_end_time_null_illlegal = 2131427443;

    public static final int ftf_join_num_null_illlegal = 2131427444;

    public static final int ftf_long_words_illlegal = 2131427445;

    public static final int ftf_start_time_null_illlegal = 2131427446;

    public static final int ftf_title_null_illlegal = 2131427447;

    public static final int full_address03 = 2131427448;

    public static final int get_access_token_fail = 2131427449;

    /**
     * The getpwd_137_tips_ suffixes run 1, 2, 4, 5, 7, 8, yet their values are the six consecutive
     * numbers 2131427450 through 2131427455.
     */
    public static final int getpwd_137_tips_1 = 2131427450;

    public static final int getpwd_137_tips_2 = 2131427451;

    public static final int getpwd_137_tips_4 = 2131427452;

    public static final int getpwd_137_tips_5 = 2131427453;

    public static final int getpwd_137_tips_7 = 2131427454;

    public static final int getpwd_137_tips_8 = 2131427455;

    /**
     * getting_access_token follows the getpwd_ names because 'p' sorts before 't' at the fourth
     * character; position 128 gives 2131427456.
     */
    public static final int getting_access_token = 2131427456;

    public static final int gl_about_copyright = 2131427457;

    public static final int gl_about_copyright2 = 2131427458;

    /**
     * Follows gl_about_copyright2 because '_' (95) sorts before 'b' (98) at the third character;
     * position 130 gives 2131427458.
     */
    public static final int glb_message_auto_loading2 = 2131427459;

    public static final int go_make_integral = 2131427460;

    public static final int goods_search = 2131427461;

    public static final int goodsdetail_choosed_sku_desc = 2131427462;

    public static final int goodsdetail_freight_desc = 2131427463;

    public static final int goodsdetail_stock_desc = 2131427464;

    public static final int growing_task = 2131427465;

    public static final int growing_value_record = 2131427466;

    public static final int guess_you_like = 2131427467;

    /**
     * Position 140 gives 2131427468; the suffix 4 in the name is not tied to this value.
     */
    public static final int homepage_4 = 2131427468;

    public static final int how_many_mums_are_discussing = 2131427469;

    public static final int how_many_mums_joined = 2131427470;

    public static final int how_much_know_product_knowledge = 2131427471;

    public static final int hundred_mother_class = 2131427472;

    public static final int i_need_share = 2131427473;

    public static final int incomplete_receiver_info = 2131427474;

    public static final int input_nickname_tip = 2131427475;

    public static final int input_pwd_hint = 2131427476;

    public static final int input_verifycode_need = 2131427477;

    public static final int inputtelnum = 2131427478;

    public static final int integral_i_have = 2131427479;

    public static final int integral_join_listen = 2131427480;

    public static final int is_internal_staff = 2131427481;

    public static final int join_shopcar = 2131427482;

    public static final int latest_data_version = 2131427483;

    public static final int load_near_done = 2131427484;

    public static final int load_near_failed = 2131427485;

    public static final int load_near_more = 2131427486;

    public static final int login = 2131427487;

    /**
     * login2 sorts before login_137_tips_1 because '2' (50) is lower than '_' (95); position 160
     * gives 2131427488.
     */
    public static final int login2 = 2131427488;

    public static final int login_137_tips_1 = 2131427489;

    public static final int login_crm_act_tv_exit_tips2 = 2131427490;

    public static final int login_et_object_null = 2131427491;

    public static final int login_et_pwd_value_length_error = 2131427492;

    public static final int login_et_user_value_length_error = 2131427493;

    public static final int login_tv_forget_pwd = 2131427494;

    public static final int login_tv_lookfor_pwd2 = 2131427495;

    public static final int login_with_qq_account = 2131427496;

    public static final int login_with_sina_weibo_account = 2131427497;

    public static final int lookfor_pwd_phone2 = 2131427498;

    public static final int lookfor_pwd_phone2_hint = 2131427499;

    public static final int lookfor_pwd_phone3 = 2131427500;

    public static final int lookfor_pwd_phone3_hint = 2131427501;

    public static final int lookfor_pwd_warning11 = 2131427502;

    public static final int lookfor_pwd_warning13 = 2131427503;

    public static final int lookfor_pwd_warning14 = 2131427504;

    public static final int lookfor_pwd_warning15 = 2131427505;

    /**
     * lookfor_pwd_warning4 comes after lookfor_pwd_warning15 because names compare one character
     * at a time and '4' (52) is greater than '1' (49), so numeric suffixes do not sort by size.
     */
    public static final int lookfor_pwd_warning4 = 2131427506;

    public static final int lookfor_pwd_warning5 = 2131427507;

    public static final int main_act_tv_friendly_tips = 2131427508;

    public static final int make_auth = 2131427509;

    public static final int make_sure_is_success_paid = 2131427510;

    public static final int mama100_X = 2131427511;

    public static final int mama100_dir = 2131427512;

    public static final int mama_common_question = 2131427513;

    public static final int mama_said = 2131427514;

    public static final int mama_shop_comment_hint = 2131427515;

    public static final int mama_shop_comment_word_left = 2131427516;

    public static final int mama_shop_contact_number_text = 2131427517;

    public static final int mama_shop_coupon_text = 2131427518;

    public static final int mama_shop_delivery_addr_text = 2131427519;

    public static final int mama_shop_order_code_text = 2131427520;

    public static final int mama_shop_order_expend_text = 2131427521;

    public static final int mama_shop_order_from_text = 2131427522;

    public static final int mama_shop_order_info = 2131427523;

    public static final int mama_shop_order_pay_text = 2131427524;

    public static final int mama_shop_order_state_text = 2131427525;

    public static final int mama_shop_order_time_text = 2131427526;

    public static final int mama_shop_order_total_text = 2131427527;

    public static final int mama_shop_order_trans_text = 2131427528;

    public static final int mama_shop_product_comment = 2131427529;

    public static final int mama_shop_product_list_text = 2131427530;

    public static final int mama_shop_product_publish_comments_label = 2131427531;

    public static final int mama_shop_product_stars = 2131427532;

    public static final int mama_shop_product_stars_tip = 2131427533;

    public static final int mama_shop_receipt_info = 2131427534;

    public static final int mama_shop_recipients_text = 2131427535;

    public static final int mama_shop_shop_addr_text = 2131427536;

    public static final int mama_shop_shop_delivery_speed_stars = 2131427537;

    public static final int mama_shop_shop_name_text = 2131427538;

    public static final int mama_shop_shop_service_stars = 2131427539;

    public static final int mama_shop_shop_stars_tips = 2131427540;

    public static final int mama_shop_shops_info = 2131427541;

    public static final int mamacircle_warning_rule = 2131427542;

    public static final int mamaknow = 2131427543;

    public static final int mamaknow_accept_text = 2131427544;

    public static final int mamaknow_noanswer_text = 2131427545;

    public static final int mamaknow_noanswer_text2 = 2131427546;

    public static final int mamaknow_search_noresult_text = 2131427547;

    public static final int mamaknow_seleect_tag_hint0 = 2131427548;

    public static final int message_title2 = 2131427549;

    /**
     * Position 222 gives 2131427550.
     */
    public static final int mine = 2131427550;

    public static final int mobile_exit_to_login_tip = 2131427551;

    public static final int mobile_not_exit_to_register_tip = 2131427552;

    public static final int more = 2131427553;

    public static final int my_growing_equity = 2131427554;

    public static final int my_growing_equity_holder = 2131427555;

    public static final int my_growing_value = 2131427556;

    public static final int my_growing_value2 = 2131427557;

    public static final int my_profile = 2131427558;

    public static final int my_weibo = 2131427559;

    public static final int nearby = 2131427560;

    /**
     * Position 233 gives 2131427561; new_pwd and new_pwd2 precede the newpwd names because '_'
     * (95) is lower than 'p' (112).
     */
    public static final int new_pwd = 2131427561;

    public static final int new_pwd2 = 2131427562;

    public static final int newpwd2_lenless_error = 2131427563;

    public static final int newpwd2_null_error = 2131427564;

    /**
     * newpwd_is_oldpwd follows the newpwd2_ names because '2' (50) is lower than '_' (95);
     * position 237 gives 2131427565.
     */
    public static final int newpwd_is_oldpwd = 2131427565;

    public static final int newpwd_lenless_error = 2131427566;

    public static final int newpwd_null_error = 2131427567;

    /**
     * next_time_first follows the newpwd names because 'w' sorts before 'x' at the third
     * character; position 240 gives 2131427568.
     */
    public static final int next_time_first = 2131427568;

    public static final int nick_name = 2131427569;

    public static final int nickname_len_long_error = 2131427570;

    public static final int nickname_len_short_error = 2131427571;

    public static final int nickname_null_error = 2131427572;

    public static final int no_more_data = 2131427573;

    /**
     * Inserting a new name at its sorted place while keeping the one-step rise would move every
     * later value up by one, and classes built against the old numbers would keep them until
     * rebuilt.
     */
    public static final int no_more_data_last_3_months_only = 2131427574;

    public static final int no_sdcard_warning = 2131427575;

    public static final int not_focus_shop = 2131427576;

    public static final int nowgo = 2131427577;

    public static final int old_pwd = 2131427578;

    public static final int oldpwd_lenless_error = 2131427579;

    public static final int oldpwd_null_error = 2131427580;

    public static final int operate_baby_info_tip = 2131427581;

    public static final int order_id = 2131427582;

    public static final int order_money = 2131427583;

    public static final int order_time = 2131427584;

    public static final int order_total = 2131427585;

    /**
     * Position 258 gives 2131427586.
     */
    public static final int pause = 2131427586;

    public static final int pause_play = 2131427587;

    public static final int pay_mode = 2131427588;

    public static final int percent_lesson = 2131427589;

    public static final int play_now = 2131427590;

    public static final int please_wait = 2131427591;

    public static final int point_module = 2131427592;

    public static final int pregnancy_afterdays = 2131427593;

    public static final int pregnancy_label = 2131427594;

    public static final int province_and_city02 = 2131427595;

    public static final int receiver_address = 2131427596;

    public static final int receiver_address_complete_illlegal = 2131427597;

    public static final int receiver_address_morethan5 = 2131427598;

    public static final int receiver_address_null_illlegal = 2131427599;

    public static final int receiver_long_illlegal = 2131427600;

    public static final int receiver_name = 2131427601;

    public static final int receiver_name_illlegal = 2131427602;

    public static final int receiver_null_illlegal = 2131427603;

    public static final int receiver_province_and_city = 2131427604;

    public static final int receiving_name03 = 2131427605;

    /**
     * reg_history precedes register2 because '_' (95) is lower than 'i' (105); position 278 gives
     * 2131427606.
     */
    public static final int reg_history = 2131427606;

    public static final int register2 = 2131427607;

    public static final int register_137_tips_3 = 2131427608;

    public static final int register_137_tips_4 = 2131427609;

    public static final int register_137_tips_5 = 2131427610;

    public static final int register_137_tips_6 = 2131427611;

    public static final int register_now_tips_1 = 2131427612;

    public static final int register_serviceandpolicy_tip = 2131427613;

    public static final int regpoint_choose_shop_hint = 2131427614;

    public static final int regpoint_et_anticode_length_error = 2131427615;

    public static final int regpoint_et_serial_length_error = 2131427616;

    /**
     * The eight regpoint_help_tips_ fields, suffixes 1 to 8, hold 2131427617 through 2131427624 in
     * suffix order, since single digits sort in numeric order.
     */
    public static final int regpoint_help_tips_1 = 2131427617;

    public static final int regpoint_help_tips_2 = 2131427618;

    public static final int regpoint_help_tips_3 = 2131427619;

    public static final int regpoint_help_tips_4 = 2131427620;

    public static final int regpoint_help_tips_5 = 2131427621;

    public static final int regpoint_help_tips_6 = 2131427622;

    public static final int regpoint_help_tips_7 = 2131427623;

    public static final int regpoint_help_tips_8 = 2131427624;

    public static final int regpoint_input_btn = 2131427625;

    public static final int regpoint_input_hint2 = 2131427626;

    public static final int regpoint_input_shop = 2131427627;

    public static final int regpoint_input_tips = 2131427628;

    public static final int regpoint_input_verify = 2131427629;

    public static final int regpoint_scan_tips_1 = 2131427630;

    public static final int regpoint_shop_btn_2 = 2131427631;

    public static final int regpoint_success_btn_1 = 2131427632;

    public static final int regpoint_success_btn_2 = 2131427633;

    /**
     * Position 306 gives 2131427634.
     */
    public static final int remove_cache_success = 2131427634;

    public static final int remove_cache_warning_msg = 2131427635;

    public static final int response_feed_back_tip = 2131427636;

    public static final int rmb_price = 2131427637;

    public static final int save_address = 2131427638;

    public static final int scan_buy_tips_1 = 2131427639;

    public static final int scan_home_tips = 2131427640;

    public static final int scan_serial_number_tips = 2131427641;

    public static final int sdcard_is_unmounted = 2131427642;

    public static final int search = 2131427643;

    public static final int see_detail = 2131427644;

    public static final int select = 2131427645;

    public static final int select_baby_tip = 2131427646;

    public static final int select_labels = 2131427647;

    public static final int select_labels_tip = 2131427648;

    public static final int send_code_to_mobile = 2131427649;

    public static final int server_404_error = 2131427650;

    public static final int server_error_return_null_or_blank = 2131427651;

    public static final int set_default_address = 2131427652;

    public static final int set_essence = 2131427653;

    public static final int set_take_goods_address = 2131427654;

    /**
     * setting follows set_take_goods_address because '_' (95) sorts before 't' (116) at the fourth
     * character; position 327 gives 2131427655.
     */
    public static final int setting = 2131427655;

    public static final int share_card_tips_1 = 2131427656;

    /**
     * The share_error fields use zero-padded suffixes 01 to 08, so character order and numeric
     * order agree; they hold 2131427657 through 2131427664.
     */
    public static final int share_error01 = 2131427657;

    public static final int share_error02 = 2131427658;

    public static final int share_error03 = 2131427659;

    public static final int share_error04 = 2131427660;

    public static final int share_error05 = 2131427661;

    public static final int share_error06 = 2131427662;

    public static final int share_error07 = 2131427663;

    public static final int share_error08 = 2131427664;

    public static final int shop_no_home_delivery_warning = 2131427665;

    public static final int show_pwd = 2131427666;

    public static final int socket_timeout_error = 2131427667;

    public static final int sofa_overnum_tip = 2131427668;

    public static final int sofa_thrid_tip = 2131427669;

    public static final int sofa_unreword_tip = 2131427670;

    /**
     * sold_out_count follows the sofa_ names because 'f' sorts before 'l' at the third character;
     * position 343 gives 2131427671.
     */
    public static final int sold_out_count = 2131427671;

    public static final int someone_join = 2131427672;

    public static final int submit = 2131427673;

    public static final int submit_order_address_isnull = 2131427674;

    public static final int submit_order_bottom_pay_cash = 2131427675;

    public static final int submit_order_bottom_pay_online = 2131427676;

    public static final int submit_order_no_terminal = 2131427677;

    public static final int submit_order_pay_crossborder_toast = 2131427678;

    public static final int submit_order_success_need_weixin_pay = 2131427679;

    /**
     * sumit_order_success follows every submit_ name because 'b' sorts before 'm' at the third
     * character; position 352 gives 2131427680.
     */
    public static final int sumit_order_success = 2131427680;

    public static final int sumit_tips_address = 2131427681;

    public static final int support_ele_card = 2131427682;

    public static final int support_exchange = 2131427683;

    public static final int sure_delete = 2131427684;

    public static final int sure_sumit_address = 2131427685;

    public static final int sure_take_goods = 2131427686;

    public static final int sure_take_goods2 = 2131427687;

    public static final int sweep_code = 2131427688;

    public static final int system_exception = 2131427689;

    public static final int take_gooods_message = 2131427690;

    public static final int telnum = 2131427691;

    public static final int tgt_null_warning = 2131427692;

    public static final int thanks_feed_back = 2131427693;

    /**
     * thankyou_for_join follows thanks_feed_back because 's' sorts before 'y' at the sixth
     * character; position 366 gives 2131427694.
     */
    public static final int thankyou_for_join = 2131427694;

    public static final int thie_week_knowledge = 2131427695;

    /**
     * this_time_refresh follows thie_week_knowledge because 'e' sorts before 's' at the fourth
     * character; position 368 gives 2131427696.
     */
    public static final int this_time_refresh = 2131427696;

    public static final int tip_confirm_buy_answer = 2131427697;

    public static final int tip_exchanging_listen = 2131427698;

    public static final int tip_expert_online = 2131427699;

    public static final int tip_frequant_do_login = 2131427700;

    public static final int tip_integral_is_lack = 2131427701;

    public static final int tip_net_not_wifi = 2131427702;

    public static final int tip_no_login = 2131427703;

    public static final int tip_teach_baby_class = 2131427704;

    /**
     * tips_for_failed_paid follows every tip_ name because '_' (95) is lower than 's' (115);
     * position 377 gives 2131427705.
     */
    public static final int tips_for_failed_paid = 2131427705;

    public static final int tips_input_cellphone2 = 2131427706;

    public static final int tips_input_verifycode = 2131427707;

    public static final int title_my_mothercircle = 2131427708;

    public static final int topic = 2131427709;

    public static final int topic_title = 2131427710;

    public static final int trace_product_help_text = 2131427711;

    public static final int track_order = 2131427712;

    public static final int tv_call_for_help_text = 2131427713;

    /**
     * two_pwd_unlike follows tv_call_for_help_text because 'v' sorts before 'w' at the second
     * character; position 386 gives 2131427714.
     */
    public static final int two_pwd_unlike = 2131427714;

    /**
     * twocode_desc1 follows two_pwd_unlike because '_' (95) is lower than 'c' (99); position 387
     * gives 2131427715.
     */
    public static final int twocode_desc1 = 2131427715;

    public static final int twocode_desc2 = 2131427716;

    public static final int unavailable_network = 2131427717;

    public static final int unit_price = 2131427718;

    public static final int update_module_data_success = 2131427719;

    public static final int updating_module_data = 2131427720;

    public static final int updating_profile_tip = 2131427721;

    public static final int uploading_feed_back = 2131427722;

    public static final int user_identitycard_crossborder_rule = 2131427723;

    public static final int validate_error = 2131427724;

    public static final int weibo_sina = 2131427725;

    /**
     * x_demo precedes xweibo_other_error because '_' (95) is lower than 'w' (119); position 398
     * gives 2131427726.
     */
    public static final int x_demo = 2131427726;

    public static final int xweibo_other_error = 2131427727;

    public static final int xweibo_service_unavailable = 2131427728;

    /**
     * Position 401 and the highest value, 2131427328 + 401 = 2131427729; it sits 16055918 below
     * Integer.MAX_VALUE (2147483647), so every value in the class fits in an int.
     */
    public static final int zero_dot = 2131427729;
}
