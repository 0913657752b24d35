package com.sysaria.sdk.external;

public final class R {

    public static final class anim {

        public static final int enter_anim = 2130771968;

        public static final int exit_anim = 2130771969;

        public static final int rgsdk_dialog_loading_anim = 2130771970;
    }

    public static final class color {

        public static final int black_normal_text = 2130903041;

        public static final int blue_normal = 2130903042;

        public static final int blue_pressed = 2130903043;

        public static final int gray_normal_text = 2130903068;

        public static final int orange_normal = 2130903069;

        public static final int orange_pressed = 2130903070;
    }

    public static final class drawable {

        public static final int rgsdk_account_has_auth = 2131034217;

        public static final int rgsdk_account_high_level = 2131034218;

        public static final int rgsdk_back = 2131034219;

        public static final int rgsdk_back_white = 2131034220;

        public static final int rgsdk_button_confirm_selector = 2131034221;

        public static final int rgsdk_button_shape = 2131034222;

        public static final int rgsdk_change_account = 2131034223;

        public static final int rgsdk_close = 2131034224;

        public static final int rgsdk_custom_service = 2131034225;

        public static final int rgsdk_dialog_loading = 2131034226;

        public static final int rgsdk_dialog_shape = 2131034227;

        public static final int rgsdk_edit_shape = 2131034228;

        public static final int rgsdk_float_imenu_item_shape = 2131034229;

        public static final int rgsdk_float_view_shape = 2131034230;

        public static final int rgsdk_gray_shape = 2131034231;

        public static final int rgsdk_ic_account = 2131034232;

        public static final int rgsdk_ic_alipay = 2131034233;

        public static final int rgsdk_ic_appstore = 2131034234;

        public static final int rgsdk_ic_change_pwd = 2131034235;

        public static final int rgsdk_ic_close = 2131034236;

        public static final int rgsdk_ic_customer = 2131034237;

        public static final int rgsdk_ic_dropdown = 2131034238;

        public static final int rgsdk_ic_dropup = 2131034239;

        public static final int rgsdk_ic_hidden_pwd = 2131034240;

        public static final int rgsdk_ic_lock = 2131034241;

        public static final int rgsdk_ic_menu = 2131034242;

        public static final int rgsdk_ic_menu_phone = 2131034243;

        public static final int rgsdk_ic_menu_real = 2131034244;

        public static final int rgsdk_ic_password = 2131034245;

        public static final int rgsdk_ic_phone_call = 2131034246;

        public static final int rgsdk_ic_qq = 2131034247;

        public static final int rgsdk_ic_real_card = 2131034248;

        public static final int rgsdk_ic_user = 2131034249;

        public static final int rgsdk_ic_weixin = 2131034250;

        public static final int rgsdk_menu = 2131034251;

        public static final int rgsdk_notice_close = 2131034252;

        public static final int rgsdk_pwd_checked = 2131034253;

        public static final int rgsdk_pwd_unchecked = 2131034254;

        public static final int rgsdk_radio_button_false = 2131034255;

        public static final int rgsdk_radio_button_shape = 2131034256;

        public static final int rgsdk_radio_button_true = 2131034257;

        public static final int rgsdk_radius_blue_selector = 2131034258;

        public static final int rgsdk_radius_orange_selector = 2131034259;

        public static final int rgsdk_radius_white_shape = 2131034260;

        public static final int rgsdk_round_dialog_bg = 2131034261;

        public static final int rgsdk_show_pwd = 2131034262;

        public static final int rgsdk_stroke_orange_shape = 2131034263;

        public static final int rgsdk_user_list_shape = 2131034264;

        public static final int rgsdk_welcome_view_shape = 2131034265;
    }

    public static final class id {

        public static final int btn_confirm = 2131099653;

        public static final int btn_experience = 2131099654;

        public static final int btn_logout = 2131099655;

        public static final int btn_pay_fail = 2131099656;

        public static final int btn_pay_success = 2131099657;

        public static final int btn_send_code = 2131099659;

        public static final int content = 2131099732;

        public static final int edt_code = 2131099737;

        public static final int edt_new_password = 2131099738;

        public static final int edt_old_password = 2131099739;

        public static final int edt_password = 2131099740;

        public static final int edt_re_password = 2131099741;

        public static final int edt_renew_password = 2131099742;

        public static final int edt_username = 2131099743;

        public static final int fl_ali_pay = 2131099747;

        public static final int fl_back = 2131099748;

        public static final int fl_close = 2131099749;

        public static final int fl_customer = 2131099750;

        public static final int fl_expand = 2131099751;

        public static final int fl_left = 2131099752;

        public static final int fl_right = 2131099753;

        public static final int fl_send = 2131099754;

        public static final int fl_show_new_pwd = 2131099755;

        public static final int fl_show_pwd = 2131099756;

        public static final int fl_show_re_new_pwd = 2131099757;

        public static final int fl_view = 2131099758;

        public static final int fl_wx_pay = 2131099759;

        public static final int iv_drop_down = 2131099776;

        public static final int iv_icon = 2131099777;

        public static final int iv_loading = 2131099779;

        public static final int iv_show_new_pwd = 2131099780;

        public static final int iv_show_pwd = 2131099781;

        public static final int iv_show_re_new_pwd = 2131099782;

        public static final int list_view = 2131099784;

        public static final int ll_contact = 2131099785;

        public static final int ll_content = 2131099786;

        public static final int ll_menu = 2131099787;

        public static final int ll_menu_1 = 2131099788;

        public static final int ll_menu_2 = 2131099789;

        public static final int ll_menu_3 = 2131099790;

        public static final int ll_menu_4 = 2131099791;

        public static final int ll_menu_5 = 2131099792;

        public static final int ll_pay_layout = 2131099793;

        public static final int ll_pay_method = 2131099794;

        public static final int ll_test_pay = 2131099795;

        public static final int pay_tv_1 = 2131099798;

        public static final int title = 2131099810;

        public static final int tv_back_game = 2131099815;

        public static final int tv_card_no = 2131099816;

        public static final int tv_copy = 2131099817;

        public static final int tv_custom_service = 2131099818;

        public static final int tv_email = 2131099819;

        public static final int tv_exit_game = 2131099820;

        public static final int tv_forget_pwd = 2131099821;

        public static final int tv_item_name = 2131099822;

        public static final int tv_menu_3 = 2131099823;

        public static final int tv_msg = 2131099824;

        public static final int tv_name = 2131099825;

        public static final int tv_pay_price = 2131099826;

        public static final int tv_phone = 2131099827;

        public static final int tv_register_protocol = 2131099828;

        public static final int tv_register_user = 2131099829;

        public static final int tv_send_code = 2131099830;

        public static final int tv_service_time = 2131099831;

        public static final int tv_text = 2131099832;

        public static final int tv_title = 2131099833;

        public static final int tv_unbind = 2131099834;

        public static final int tv_username = 2131099835;

        public static final int tv_version_name = 2131099836;

        public static final int web_view = 2131099847;
    }

    public static final class layout {

        public static final int rgsdk_dialog_bind_info = 2131165229;

        public static final int rgsdk_dialog_bind_phone = 2131165230;

        public static final int rgsdk_dialog_change_password = 2131165231;

        public static final int rgsdk_dialog_custom_service = 2131165232;

        public static final int rgsdk_dialog_exit_game = 2131165233;

        public static final int rgsdk_dialog_forget_password = 2131165234;

        public static final int rgsdk_dialog_game_tip = 2131165235;

        public static final int rgsdk_dialog_has_real_auth = 2131165236;

        public static final int rgsdk_dialog_link_pay = 2131165237;

        public static final int rgsdk_dialog_loading = 2131165238;

        public static final int rgsdk_dialog_login_v1 = 2131165239;

        public static final int rgsdk_dialog_login_v2 = 2131165240;

        public static final int rgsdk_dialog_logout = 2131165241;

        public static final int rgsdk_dialog_notice = 2131165242;

        public static final int rgsdk_dialog_pay_v1 = 2131165243;

        public static final int rgsdk_dialog_real_auth = 2131165244;

        public static final int rgsdk_dialog_register = 2131165245;

        public static final int rgsdk_dialog_sms_get_pwd = 2131165246;

        public static final int rgsdk_dialog_sms_set_pwd = 2131165247;

        public static final int rgsdk_dialog_unbind_phone = 2131165248;

        public static final int rgsdk_list_contact_item = 2131165249;

        public static final int rgsdk_list_user_item = 2131165250;

        public static final int rgsdk_view_float_menu = 2131165251;

        public static final int rgsdk_view_float_menu_item = 2131165252;

        public static final int rgsdk_view_lasttime_tip = 2131165253;

        public static final int rgsdk_view_welcome_user = 2131165254;
    }

    public static final class string {

        public static final int app_name = 2131296256;

        public static final int google_pay_unsupported_tip = 2131296301;

        public static final int msg_bind_phone_success = 2131296305;

        public static final int msg_bind_success = 2131296306;

        public static final int msg_card_nil = 2131296307;

        public static final int msg_change_pwd_success = 2131296308;

        public static final int msg_code_nil = 2131296309;

        public static final int msg_facebook_auth_tip = 2131296310;

        public static final int msg_google_auth_tip = 2131296311;

        public static final int msg_invalid_card = 2131296312;

        public static final int msg_invalid_name = 2131296313;

        public static final int msg_invalid_password = 2131296314;

        public static final int msg_invalid_phone = 2131296315;

        public static final int msg_invalid_username = 2131296316;

        public static final int msg_login_tip = 2131296317;

        public static final int msg_name_nil = 2131296318;

        public static final int msg_not_send_sms = 2131296319;

        public static final int msg_password_is_fail = 2131296320;

        public static final int msg_password_nil = 2131296321;

        public static final int msg_phone_nil = 2131296322;

        public static final int msg_real_auth_success = 2131296323;

        public static final int msg_register_success = 2131296324;

        public static final int msg_unbind_phone_success = 2131296325;

        public static final int msg_unsupported_login_channel = 2131296326;

        public static final int msg_unsupported_pay_channel = 2131296327;

        public static final int msg_username_nil = 2131296328;

        public static final int msg_username_pwd_nil = 2131296329;

        public static final int notice_prefix = 2131296330;

        public static final int notice_suffix = 2131296331;

        public static final int policy_detail = 2131296337;

        public static final int text_account = 2131296341;

        public static final int text_account_high_level = 2131296342;

        public static final int text_auth = 2131296343;

        public static final int text_auth_card_no = 2131296344;

        public static final int text_auth_name = 2131296345;

        public static final int text_auth_now = 2131296346;

        public static final int text_auth_success = 2131296347;

        public static final int text_auth_tip = 2131296348;

        public static final int text_back = 2131296349;

        public static final int text_back_game = 2131296350;

        public static final int text_bind_now = 2131296351;

        public static final int text_bind_phone_tip = 2131296352;

        public static final int text_call = 2131296353;

        public static final int text_change = 2131296354;

        public static final int text_change_user = 2131296355;

        public static final int text_confirm = 2131296356;

        public static final int text_confirm_pay = 2131296357;

        public static final int text_contact_tip = 2131296358;

        public static final int text_copy = 2131296359;

        public static final int text_copy_success = 2131296360;

        public static final int text_cur_bind_phone = 2131296361;

        public static final int text_current_username = 2131296362;

        public static final int text_current_visitor_name = 2131296363;

        public static final int text_customer = 2131296364;

        public static final int text_customer_name = 2131296365;

        public static final int text_enter_game = 2131296366;

        public static final int text_exit_game = 2131296367;

        public static final int text_experience_now = 2131296368;

        public static final int text_facebook_fan_pages = 2131296369;

        public static final int text_forget_pwd_tip = 2131296370;

        public static final int text_forget_pwd_tip_1 = 2131296371;

        public static final int text_forget_pwd_tip_2 = 2131296372;

        public static final int text_forget_tip = 2131296373;

        public static final int text_input_account = 2131296374;

        public static final int text_input_card_name = 2131296375;

        public static final int text_input_card_no = 2131296376;

        public static final int text_input_new_password = 2131296377;

        public static final int text_input_old_password = 2131296378;

        public static final int text_input_password = 2131296379;

        public static final int text_input_phone = 2131296380;

        public static final int text_input_re_password = 2131296381;

        public static final int text_input_sms_code = 2131296382;

        public static final int text_input_username = 2131296383;

        public static final int text_input_username_1 = 2131296384;

        public static final int text_item_name = 2131296385;

        public static final int text_lasttime_tip = 2131296386;

        public static final int text_log_out = 2131296387;

        public static final int text_login_forbidden = 2131296388;

        public static final int text_logout_tip = 2131296389;

        public static final int text_next = 2131296390;

        public static final int text_pay_exceed = 2131296391;

        public static final int text_pay_forbidden = 2131296392;

        public static final int text_pay_money = 2131296393;

        public static final int text_policy = 2131296394;

        public static final int text_register_user = 2131296395;

        public static final int text_registered_protocol = 2131296396;

        public static final int text_registered_tip = 2131296397;

        public static final int text_select_pay_method = 2131296398;

        public static final int text_send = 2131296399;

        public static final int text_send_code = 2131296400;

        public static final int text_set_new_pwd = 2131296401;

        public static final int text_third_bind = 2131296402;

        public static final int text_third_login = 2131296403;

        public static final int text_time_out = 2131296404;

        public static final int text_type_account = 2131296405;

        public static final int text_type_visitor = 2131296406;

        public static final int text_unbind = 2131296407;

        public static final int text_unbind_phone_tip = 2131296408;

        public static final int text_unbind_phone_word = 2131296409;

        public static final int text_unbind_tip = 2131296410;

        public static final int text_username_tip = 2131296411;

        public static final int title_at_change = 2131296412;

        public static final int title_bind_forget_pwd = 2131296413;

        public static final int title_bind_phone = 2131296414;

        public static final int title_bind_set_new_pwd = 2131296415;

        public static final int title_change_password = 2131296416;

        public static final int title_contact_service = 2131296417;

        public static final int title_forget_password = 2131296418;

        public static final int title_has_real_auth = 2131296419;

        public static final int title_login = 2131296420;

        public static final int title_login_forbidden = 2131296421;

        public static final int title_pay_center = 2131296422;

        public static final int title_pay_exceed = 2131296423;

        public static final int title_pay_forbidden = 2131296424;

        public static final int title_real_auth = 2131296425;

        public static final int title_register = 2131296426;

        public static final int title_register_login = 2131296427;

        public static final int title_time_out = 2131296428;

        public static final int title_unbind_phone = 2131296429;

        public static final int title_upgrade = 2131296430;

        public static final int title_user_center = 2131296431;

        public static final int title_user_policy = 2131296432;

        public static final int title_user_protocol = 2131296433;
    }

    public static final class style {

        public static final int BaseDialog = 2131361795;

        public static final int DefaultAnimation = 2131361796;

        public static final int TranslucentTheme = 2131361801;

        public static final int normal_text_style = 2131361813;

        public static final int normal_value_text_style = 2131361814;

        public static final int register_text_style = 2131361815;

        public static final int register_value_style = 2131361816;

        public static final int title_text_style = 2131361817;
    }

    public static final class xml {

        public static final int file_paths = 2131427328;
    }
}
