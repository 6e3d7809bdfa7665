package com.nortator.magicstorm_yidong;

/**
 * Wrapper class for Android resources
 */
public final class R {

    /**
     * Wrapper class for attr Android resources
     */
    public static final class attr {
    }

    /**
     * Wrapper class for color Android resources
     */
    public static final class color {
        public static final int gc_gray = 0x7f050003;
        public static final int gc_green = 0x7f050000;
        public static final int gc_light_green = 0x7f050001;
        public static final int gc_white = 0x7f050002;
    }

    /**
     * Wrapper class for drawable Android resources
     */
    public static final class drawable {
        public static final int gc_back_btn = 0x7f020000;
        public static final int gc_back_btn_select = 0x7f020001;
        public static final int gc_back_btn_selector = 0x7f020002;
        public static final int gc_back_btn_unable = 0x7f020003;
        public static final int gc_btn = 0x7f020004;
        public static final int gc_btn_enter = 0x7f020005;
        public static final int gc_btn_enter_select = 0x7f020006;
        public static final int gc_btn_enter_selector = 0x7f020007;
        public static final int gc_btn_enter_unable = 0x7f020008;
        public static final int gc_btn_friend = 0x7f020009;
        public static final int gc_btn_friend_enter = 0x7f02000a;
        public static final int gc_btn_friend_select = 0x7f02000b;
        public static final int gc_btn_friend_selector = 0x7f02000c;
        public static final int gc_btn_select = 0x7f02000d;
        public static final int gc_btn_selector = 0x7f02000e;
        public static final int gc_content_bg = 0x7f02000f;
        public static final int gc_exit_btn = 0x7f020010;
        public static final int gc_exit_btn_select = 0x7f020011;
        public static final int gc_exit_btn_selector = 0x7f020012;
        public static final int gc_exit_content = 0x7f020013;
        public static final int gc_exit_head = 0x7f020014;
        public static final int gc_gamehall = 0x7f020015;
        public static final int gc_gamepad_a = 0x7f020016;
        public static final int gc_gamepad_b = 0x7f020017;
        public static final int gc_gamepad_enter = 0x7f020018;
        public static final int gc_gamepad_lb = 0x7f020019;
        public static final int gc_gamepad_map_key = 0x7f02001a;
        public static final int gc_gamepad_mouse_pointer = 0x7f02001b;
        public static final int gc_gamepad_raw = 0x7f02001c;
        public static final int gc_gamepad_rb = 0x7f02001d;
        public static final int gc_gamepad_stick_l = 0x7f02001e;
        public static final int gc_gamepad_stick_r = 0x7f02001f;
        public static final int gc_gamepad_x = 0x7f020020;
        public static final int gc_gamepad_y = 0x7f020021;
        public static final int gc_gamepad_zoom_in = 0x7f020022;
        public static final int gc_gamepad_zoom_out = 0x7f020023;
        public static final int gc_leaderboard_btn_selector = 0x7f020024;
        public static final int gc_leaderboard_contacts_icon = 0x7f020025;
        public static final int gc_leaderboard_contacts_phone = 0x7f020026;
        public static final int gc_leaderboard_default_icon = 0x7f020027;
        public static final int gc_leaderboard_gray_selector = 0x7f020028;
        public static final int gc_leaderboard_invite_friend = 0x7f020029;
        public static final int gc_leaderboard_invited_friend = 0x7f02002a;
        public static final int gc_leaderboard_item_add_friend = 0x7f02002b;
        public static final int gc_leaderboard_light_green_selector = 0x7f02002c;
        public static final int gc_leaderboard_list_divider_line = 0x7f02002d;
        public static final int gc_leaderboard_message_number_bg = 0x7f02002e;
        public static final int gc_leaderboard_normal = 0x7f02002f;
        public static final int gc_leaderboard_portait_divider_line = 0x7f020030;
        public static final int gc_leaderboard_rank = 0x7f020031;
        public static final int gc_leaderboard_rank_icon = 0x7f020032;
        public static final int gc_leaderboard_search_friend_icon = 0x7f020033;
        public static final int gc_leaderboard_title_remind = 0x7f020034;
        public static final int gc_leaderboard_waiting_verify = 0x7f020035;
        public static final int gc_member_logo = 0x7f020036;
        public static final int gc_more_game = 0x7f020037;
        public static final int gc_music_bg = 0x7f020038;
        public static final int gc_net_bg = 0x7f020039;
        public static final int gc_net_black = 0x7f02003a;
        public static final int gc_net_btn = 0x7f02003b;
        public static final int gc_net_btn_select = 0x7f02003c;
        public static final int gc_net_btn_selector = 0x7f02003d;
        public static final int gc_notification_icon = 0x7f02003e;
        public static final int gc_open_title = 0x7f02003f;
        public static final int gc_pay_background = 0x7f020040;
        public static final int gc_piccode = 0x7f020041;
        public static final int gc_start_content_bg = 0x7f020042;
        public static final int gc_sure_btn = 0x7f020043;
        public static final int gc_sure_btn_select = 0x7f020044;
        public static final int gc_sure_btn_selector = 0x7f020045;
        public static final int gc_sure_btn_unable = 0x7f020046;
        public static final int gc_tab_land_bottom = 0x7f020047;
        public static final int gc_tab_land_bottom_select = 0x7f020048;
        public static final int gc_tab_land_top = 0x7f020049;
        public static final int gc_tab_land_top_select = 0x7f02004a;
        public static final int gc_tab_port_left = 0x7f02004b;
        public static final int gc_tab_port_left_select = 0x7f02004c;
        public static final int gc_tab_port_right = 0x7f02004d;
        public static final int gc_tab_port_right_select = 0x7f02004e;
        public static final int gc_third_pay_way = 0x7f02004f;
        public static final int ic_launcher = 0x7f020050;
        public static final int icon = 0x7f020051;
    }

    /**
     * Wrapper class for layout Android resources
     */
    public static final class layout {
        public static final int main = 0x7f030000;
    }

    /**
     * Wrapper class for raw Android resources
     */
    public static final class raw {
        public static final int opening_sound = 0x7f040000;
    }

    /**
     * Wrapper class for string Android resources
     */
    public static final class string {
        public static final int app_name = 0x7f060108;
        public static final int g_class_name = 0x7f060000;
        public static final int gc_alipay_login_account_or_password_null = 0x7f06005d;
        public static final int gc_alipay_login_need_avail_account = 0x7f06005e;
        public static final int gc_alipay_login_need_avail_password = 0x7f06005f;
        public static final int gc_billing_check_network = 0x7f060017;
        public static final int gc_billing_cmgc_game_tag = 0x7f06001b;
        public static final int gc_billing_continue_game = 0x7f06003f;
        public static final int gc_billing_dialog_cancel = 0x7f060065;
        public static final int gc_billing_dialog_cancel_1 = 0x7f060066;
        public static final int gc_billing_dialog_clear = 0x7f060062;
        public static final int gc_billing_dialog_download_tip = 0x7f06006b;
        public static final int gc_billing_dialog_exit = 0x7f060060;
        public static final int gc_billing_dialog_getting_verifycode = 0x7f060068;
        public static final int gc_billing_dialog_getverifycode_again = 0x7f060067;
        public static final int gc_billing_dialog_handling = 0x7f060069;
        public static final int gc_billing_dialog_information = 0x7f06005c;
        public static final int gc_billing_dialog_point = 0x7f06006a;
        public static final int gc_billing_dialog_positive = 0x7f060064;
        public static final int gc_billing_dialog_reject = 0x7f060063;
        public static final int gc_billing_dialog_sure = 0x7f060061;
        public static final int gc_billing_error_network = 0x7f06000f;
        public static final int gc_billing_exit_tip = 0x7f060054;
        public static final int gc_billing_fail = 0x7f060013;
        public static final int gc_billing_fail_phone = 0x7f06001d;
        public static final int gc_billing_fail_vericode = 0x7f06001e;
        public static final int gc_billing_game_again = 0x7f06003e;
        public static final int gc_billing_gamehall = 0x7f060030;
        public static final int gc_billing_gamepay = 0x7f060039;
        public static final int gc_billing_gamepay_1 = 0x7f060038;
        public static final int gc_billing_get_vericode = 0x7f060046;
        public static final int gc_billing_info_sms_0 = 0x7f06000c;
        public static final int gc_billing_info_sms_1 = 0x7f060006;
        public static final int gc_billing_info_sms_2 = 0x7f060007;
        public static final int gc_billing_info_sms_3 = 0x7f060008;
        public static final int gc_billing_info_sms_4 = 0x7f060009;
        public static final int gc_billing_info_sms_6 = 0x7f06000a;
        public static final int gc_billing_info_sms_7 = 0x7f06000b;
        public static final int gc_billing_info_sms_8 = 0x7f06000d;
        public static final int gc_billing_info_sms_9 = 0x7f06000e;
        public static final int gc_billing_invalid_china_mobile_card = 0x7f06001c;
        public static final int gc_billing_is_no_network_tip = 0x7f060055;
        public static final int gc_billing_is_no_sound = 0x7f060002;
        public static final int gc_billing_islow_version = 0x7f060001;
        public static final int gc_billing_member_enter = 0x7f060041;
        public static final int gc_billing_member_info = 0x7f06002c;
        public static final int gc_billing_member_join = 0x7f060043;
        public static final int gc_billing_member_more = 0x7f060045;
        public static final int gc_billing_member_name = 0x7f060035;
        public static final int gc_billing_member_partner = 0x7f060037;
        public static final int gc_billing_member_pay = 0x7f060036;
        public static final int gc_billing_member_right = 0x7f060031;
        public static final int gc_billing_member_right_1 = 0x7f060032;
        public static final int gc_billing_message_content = 0x7f06008f;
        public static final int gc_billing_message_title = 0x7f06008e;
        public static final int gc_billing_monthly_orger = 0x7f060033;
        public static final int gc_billing_monthly_orger_1 = 0x7f060034;
        public static final int gc_billing_more = 0x7f06002f;
        public static final int gc_billing_more_time_error = 0x7f060027;
        public static final int gc_billing_net_contacts = 0x7f060028;
        public static final int gc_billing_net_contacts_error = 0x7f06002b;
        public static final int gc_billing_net_frend = 0x7f06002a;
        public static final int gc_billing_net_phone = 0x7f060025;
        public static final int gc_billing_net_phone_2 = 0x7f060026;
        public static final int gc_billing_net_sub = 0x7f060029;
        public static final int gc_billing_net_verifycode = 0x7f060022;
        public static final int gc_billing_net_verifycode_1 = 0x7f060023;
        public static final int gc_billing_net_verifycode_2 = 0x7f060024;
        public static final int gc_billing_network_airplane = 0x7f060019;
        public static final int gc_billing_network_for_billing = 0x7f060018;
        public static final int gc_billing_network_multi = 0x7f06001a;
        public static final int gc_billing_newest_version = 0x7f060056;
        public static final int gc_billing_no_charge = 0x7f06001f;
        public static final int gc_billing_no_network_tip = 0x7f060047;
        public static final int gc_billing_no_phone_number = 0x7f060021;
        public static final int gc_billing_no_simcard = 0x7f060015;
        public static final int gc_billing_no_vericode = 0x7f060020;
        public static final int gc_billing_ok = 0x7f060010;
        public static final int gc_billing_ok_history = 0x7f060011;
        public static final int gc_billing_ok_order = 0x7f060012;
        public static final int gc_billing_open_network_tip = 0x7f060053;
        public static final int gc_billing_order_again = 0x7f06003d;
        public static final int gc_billing_order_fail_tip_1 = 0x7f06004c;
        public static final int gc_billing_order_fail_tip_2 = 0x7f06004d;
        public static final int gc_billing_order_fail_tip_3 = 0x7f06004e;
        public static final int gc_billing_order_fail_tip_4 = 0x7f06004f;
        public static final int gc_billing_order_fail_tip_5 = 0x7f060050;
        public static final int gc_billing_order_fail_tip_6 = 0x7f060051;
        public static final int gc_billing_order_member_tip = 0x7f060049;
        public static final int gc_billing_order_player_price = 0x7f060052;
        public static final int gc_billing_order_succ_member_tip = 0x7f06004b;
        public static final int gc_billing_order_succ_tip = 0x7f06004a;
        public static final int gc_billing_order_tip = 0x7f060048;
        public static final int gc_billing_package_enter = 0x7f060042;
        public static final int gc_billing_package_info = 0x7f06002d;
        public static final int gc_billing_package_info_1 = 0x7f06002e;
        public static final int gc_billing_package_join = 0x7f060044;
        public static final int gc_billing_pay_land = 0x7f06003a;
        public static final int gc_billing_piccode_tip0 = 0x7f060090;
        public static final int gc_billing_piccode_tip1 = 0x7f060091;
        public static final int gc_billing_piccode_tip2 = 0x7f060092;
        public static final int gc_billing_player_discount = 0x7f06008d;
        public static final int gc_billing_purchase = 0x7f060040;
        public static final int gc_billing_require = 0x7f060014;
        public static final int gc_billing_rights_member_land = 0x7f06003b;
        public static final int gc_billing_rights_normal_land = 0x7f06003c;
        public static final int gc_billing_sending = 0x7f060005;
        public static final int gc_billing_simcard_unavailable = 0x7f060016;
        public static final int gc_billing_timeout = 0x7f06005b;
        public static final int gc_billing_title = 0x7f060003;
        public static final int gc_billing_title_2 = 0x7f060004;
        public static final int gc_billing_unknown_server_error = 0x7f060057;
        public static final int gc_billing_update_no = 0x7f06005a;
        public static final int gc_billing_update_prompt = 0x7f060058;
        public static final int gc_billing_update_yes = 0x7f060059;
        public static final int gc_close = 0x7f06007b;
        public static final int gc_discount_activity = 0x7f060085;
        public static final int gc_discount_info = 0x7f060082;
        public static final int gc_discount_level = 0x7f06007f;
        public static final int gc_discount_player = 0x7f060081;
        public static final int gc_discount_player_success = 0x7f06008c;
        public static final int gc_discount_player_tip_0 = 0x7f060088;
        public static final int gc_discount_player_tip_1 = 0x7f060089;
        public static final int gc_discount_player_tip_2 = 0x7f06008a;
        public static final int gc_discount_player_tip_3 = 0x7f06008b;
        public static final int gc_discount_promotion = 0x7f060083;
        public static final int gc_discount_promotion_tip = 0x7f060084;
        public static final int gc_discount_tip = 0x7f060086;
        public static final int gc_discount_tip_1 = 0x7f060087;
        public static final int gc_discount_vip = 0x7f060080;
        public static final int gc_download_ok = 0x7f06006c;
        public static final int gc_exit = 0x7f06007d;
        public static final int gc_gameDetail_category = 0x7f06006f;
        public static final int gc_gameDetail_cpname = 0x7f06006d;
        public static final int gc_gameDetail_download = 0x7f06006e;
        public static final int gc_game_detail = 0x7f060070;
        public static final int gc_game_download = 0x7f060073;
        public static final int gc_game_introduction = 0x7f060071;
        public static final int gc_game_screenshots = 0x7f060072;
        public static final int gc_game_title = 0x7f060074;
        public static final int gc_gamepad_auto_connected = 0x7f0600b2;
        public static final int gc_gamepad_bind_tip = 0x7f0600b9;
        public static final int gc_gamepad_confirm_cancel = 0x7f0600cc;
        public static final int gc_gamepad_confirm_pay = 0x7f0600cb;
        public static final int gc_gamepad_confirm_pay_with_session = 0x7f0600ca;
        public static final int gc_gamepad_dialog_bind = 0x7f0600b8;
        public static final int gc_gamepad_dialog_connect_fail = 0x7f0600c1;
        public static final int gc_gamepad_dialog_connect_fail_gh = 0x7f0600c3;
        public static final int gc_gamepad_dialog_connect_lost = 0x7f0600c2;
        public static final int gc_gamepad_dialog_connect_none = 0x7f0600c0;
        public static final int gc_gamepad_dialog_connect_ok = 0x7f0600bf;
        public static final int gc_gamepad_dialog_connect_tip = 0x7f0600b3;
        public static final int gc_gamepad_dialog_connect_tip_2 = 0x7f0600b4;
        public static final int gc_gamepad_dialog_connecting = 0x7f0600be;
        public static final int gc_gamepad_dialog_find_multi = 0x7f0600c5;
        public static final int gc_gamepad_dialog_find_nothing = 0x7f0600c4;
        public static final int gc_gamepad_dialog_init_btn_connect = 0x7f0600b5;
        public static final int gc_gamepad_dialog_init_btn_game = 0x7f0600b7;
        public static final int gc_gamepad_dialog_init_btn_open = 0x7f0600b6;
        public static final int gc_gamepad_dialog_low_battery = 0x7f0600c6;
        public static final int gc_gamepad_dialog_scaned = 0x7f0600ba;
        public static final int gc_gamepad_dialog_state_2 = 0x7f0600bb;
        public static final int gc_gamepad_dialog_state_3 = 0x7f0600bc;
        public static final int gc_gamepad_dialog_state_4 = 0x7f0600bd;
        public static final int gc_gamepad_errcode_201220 = 0x7f0600d1;
        public static final int gc_gamepad_errcode_201221 = 0x7f0600d2;
        public static final int gc_gamepad_errcode_201222 = 0x7f0600d3;
        public static final int gc_gamepad_errcode_999999 = 0x7f0600d4;
        public static final int gc_gamepad_input_pwd_tip = 0x7f0600c7;
        public static final int gc_gamepad_input_reset_tip = 0x7f0600c8;
        public static final int gc_gamepad_prompt_back = 0x7f0600ce;
        public static final int gc_gamepad_prompt_no = 0x7f0600d0;
        public static final int gc_gamepad_prompt_sure = 0x7f0600cd;
        public static final int gc_gamepad_prompt_yes = 0x7f0600cf;
        public static final int gc_gamepad_supported = 0x7f0600b1;
        public static final int gc_gamepad_unavailable_pwd_tip = 0x7f0600c9;
        public static final int gc_into = 0x7f06007c;
        public static final int gc_leaderboard_add_friend_from_contacts = 0x7f0600e5;
        public static final int gc_leaderboard_add_friend_success = 0x7f0600f4;
        public static final int gc_leaderboard_add_friend_title = 0x7f0600e4;
        public static final int gc_leaderboard_apply_accept = 0x7f0600e9;
        public static final int gc_leaderboard_apply_empty_content = 0x7f0600d5;
        public static final int gc_leaderboard_apply_ignore = 0x7f0600ea;
        public static final int gc_leaderboard_btn_add_friend = 0x7f0600ec;
        public static final int gc_leaderboard_btn_friend = 0x7f0600ed;
        public static final int gc_leaderboard_check_contacts = 0x7f0600e3;
        public static final int gc_leaderboard_commit_score_failed = 0x7f060100;
        public static final int gc_leaderboard_commit_score_ok = 0x7f0600ff;
        public static final int gc_leaderboard_contacts_empty_content = 0x7f0600d7;
        public static final int gc_leaderboard_contacts_next_page = 0x7f060105;
        public static final int gc_leaderboard_contacts_search = 0x7f060103;
        public static final int gc_leaderboard_contacts_search_hint = 0x7f060104;
        public static final int gc_leaderboard_create_record = 0x7f0600d8;
        public static final int gc_leaderboard_current_high_score = 0x7f0600fa;
        public static final int gc_leaderboard_current_rank = 0x7f0600ef;
        public static final int gc_leaderboard_default_nick_name = 0x7f0600f6;
        public static final int gc_leaderboard_empty_friend_scores = 0x7f060106;
        public static final int gc_leaderboard_empty_score = 0x7f0600f7;
        public static final int gc_leaderboard_error_loading = 0x7f0600df;
        public static final int gc_leaderboard_friend = 0x7f0600d9;
        public static final int gc_leaderboard_friend_accept_failed = 0x7f0600fc;
        public static final int gc_leaderboard_friend_accept_ok = 0x7f0600fb;
        public static final int gc_leaderboard_friend_reject_failed = 0x7f0600fe;
        public static final int gc_leaderboard_friend_reject_ok = 0x7f0600fd;
        public static final int gc_leaderboard_friend_request = 0x7f0600eb;
        public static final int gc_leaderboard_invite = 0x7f0600dd;
        public static final int gc_leaderboard_invite_friend = 0x7f0600e2;
        public static final int gc_leaderboard_invited = 0x7f0600de;
        public static final int gc_leaderboard_item_data_is_null = 0x7f0600e1;
        public static final int gc_leaderboard_land_friend = 0x7f0600db;
        public static final int gc_leaderboard_land_player = 0x7f0600dc;
        public static final int gc_leaderboard_list_item_add = 0x7f0600f1;
        public static final int gc_leaderboard_loading = 0x7f0600e0;
        public static final int gc_leaderboard_login_need = 0x7f060102;
        public static final int gc_leaderboard_not_adressbook = 0x7f060101;
        public static final int gc_leaderboard_notify_apply_title = 0x7f0600f8;
        public static final int gc_leaderboard_notify_invite_title = 0x7f0600f9;
        public static final int gc_leaderboard_player = 0x7f0600da;
        public static final int gc_leaderboard_processing = 0x7f0600f3;
        public static final int gc_leaderboard_search_edittext_null = 0x7f0600f2;
        public static final int gc_leaderboard_search_empty_content = 0x7f0600d6;
        public static final int gc_leaderboard_search_friend = 0x7f0600e6;
        public static final int gc_leaderboard_search_hint = 0x7f0600e7;
        public static final int gc_leaderboard_search_result = 0x7f0600ee;
        public static final int gc_leaderboard_search_result_title = 0x7f0600e8;
        public static final int gc_leaderboard_start_game = 0x7f0600f0;
        public static final int gc_leaderboard_waiting_check = 0x7f0600f5;
        public static final int gc_loading = 0x7f060077;
        public static final int gc_mess = 0x7f06007e;
        public static final int gc_mix_billing_info_1 = 0x7f0600a4;
        public static final int gc_mix_billing_info_10 = 0x7f0600ad;
        public static final int gc_mix_billing_info_11 = 0x7f0600ae;
        public static final int gc_mix_billing_info_12 = 0x7f0600af;
        public static final int gc_mix_billing_info_2 = 0x7f0600a5;
        public static final int gc_mix_billing_info_3 = 0x7f0600a6;
        public static final int gc_mix_billing_info_4 = 0x7f0600a7;
        public static final int gc_mix_billing_info_5 = 0x7f0600a8;
        public static final int gc_mix_billing_info_6 = 0x7f0600a9;
        public static final int gc_mix_billing_info_7 = 0x7f0600aa;
        public static final int gc_mix_billing_info_8 = 0x7f0600ab;
        public static final int gc_mix_billing_info_9 = 0x7f0600ac;
        public static final int gc_mix_billing_login_fail = 0x7f0600b0;
        public static final int gc_net_remember_account = 0x7f060097;
        public static final int gc_no = 0x7f060079;
        public static final int gc_no_sdcard = 0x7f060076;
        public static final int gc_note = 0x7f06007a;
        public static final int gc_package_account = 0x7f060093;
        public static final int gc_package_login = 0x7f060099;
        public static final int gc_package_login_remind = 0x7f060095;
        public static final int gc_package_loginning = 0x7f060098;
        public static final int gc_package_no_login = 0x7f06009a;
        public static final int gc_package_password = 0x7f060094;
        public static final int gc_package_register = 0x7f06009b;
        public static final int gc_package_remember_account = 0x7f060096;
        public static final int gc_security_password_err = 0x7f0600a3;
        public static final int gc_security_pic_err = 0x7f0600a1;
        public static final int gc_security_pic_no = 0x7f0600a2;
        public static final int gc_security_sms_err = 0x7f0600a0;
        public static final int gc_start_music_ask = 0x7f06009c;
        public static final int gc_start_music_tip_1 = 0x7f06009d;
        public static final int gc_start_music_tip_2 = 0x7f06009e;
        public static final int gc_start_music_tip_3 = 0x7f06009f;
        public static final int gc_unexpected_response_format = 0x7f060075;
        public static final int gc_yes = 0x7f060078;
        public static final int hello = 0x7f060107;
    }

    /**
     * Wrapper class for style Android resources
     */
    public static final class style {
        public static final int AppTheme = 0x7f070003;
        public static final int Dialog_Fullscreen = 0x7f070001;
        public static final int Theme_billing_dialog = 0x7f070000;
        public static final int Theme_leaderboard_dialog = 0x7f070002;
    }
}
