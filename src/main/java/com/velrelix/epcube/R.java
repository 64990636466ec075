package com.velrelix.epcube;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int data_of_time = 0x7f030000;

    public static final int loading_anim_DeviceUpdateActivity = 0x7f030001;

    public static final int month = 0x7f030002;

    public static final int tou_week_day = 0x7f030003;

    public static final int tou_week_day_title = 0x7f030004;

    public static final int tou_week_day_value = 0x7f030005;

    public static final int warning = 0x7f030006;
  }

  public static final class attr {
    private attr() {}

    public static final int animation_enable = 0x7f040033;

    public static final int animation_line_color = 0x7f040034;

    public static final int animation_time = 0x7f040035;

    public static final int blockSize = 0x7f040065;

    public static final int end_padding = 0x7f04015c;

    public static final int lineColor = 0x7f040246;

    public static final int lineWidth = 0x7f040249;

    public static final int line_color = 0x7f04024a;

    public static final int line_length = 0x7f04024b;

    public static final int line_mode = 0x7f04024c;

    public static final int line_width = 0x7f04024d;

    public static final int max = 0x7f040290;

    public static final int max_fail_count = 0x7f04029a;

    public static final int mode = 0x7f0402ae;

    public static final int progress = 0x7f0402ff;

    public static final int progressDrawable = 0x7f040302;

    public static final int reverse_flow = 0x7f040319;

    public static final int roundColor = 0x7f04031f;

    public static final int roundProgressColor = 0x7f040321;

    public static final int roundWidth = 0x7f040322;

    public static final int size = 0x7f040343;

    public static final int src = 0x7f040354;

    public static final int start_padding = 0x7f040399;

    public static final int textColor = 0x7f0403ee;

    public static final int textShow = 0x7f0403fa;

    public static final int textSize = 0x7f0403fb;

    public static final int thumbDrawable = 0x7f040405;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060024;

    public static final int color1e0909 = 0x7f06004c;

    public static final int color5c2f2f = 0x7f06004d;

    public static final int color60_333333 = 0x7f06004e;

    public static final int color96_2c2d2f = 0x7f06004f;

    public static final int color_0075ff = 0x7f060057;

    public static final int color_0079f5 = 0x7f060058;

    public static final int color_020202 = 0x7f060059;

    public static final int color_060606 = 0x7f06005a;

    public static final int color_0c0c0c = 0x7f06005b;

    public static final int color_131415 = 0x7f06005c;

    public static final int color_1b1b1b = 0x7f06005d;

    public static final int color_1e1e1e = 0x7f06005e;

    public static final int color_1f3526 = 0x7f06005f;

    public static final int color_212121 = 0x7f060060;

    public static final int color_222222 = 0x7f060061;

    public static final int color_272727 = 0x7f060062;

    public static final int color_2c2b2b = 0x7f060063;

    public static final int color_2c2c2c = 0x7f060064;

    public static final int color_2d2d2d = 0x7f060065;

    public static final int color_2d2e30 = 0x7f060066;

    public static final int color_2e2e2e = 0x7f060067;

    public static final int color_302f2f = 0x7f060068;

    public static final int color_303030 = 0x7f060069;

    public static final int color_313131 = 0x7f06006a;

    public static final int color_333333 = 0x7f06006b;

    public static final int color_363636 = 0x7f06006c;

    public static final int color_37483c = 0x7f06006d;

    public static final int color_393939 = 0x7f06006e;

    public static final int color_3e3e40 = 0x7f06006f;

    public static final int color_434343 = 0x7f060070;

    public static final int color_444444 = 0x7f060071;

    public static final int color_47494e = 0x7f060072;

    public static final int color_4F4F4F = 0x7f060073;

    public static final int color_4a4a4a = 0x7f060074;

    public static final int color_555555 = 0x7f060075;

    public static final int color_585858 = 0x7f060076;

    public static final int color_595959 = 0x7f060077;

    public static final int color_5a956c = 0x7f060078;

    public static final int color_5cc49f = 0x7f060079;

    public static final int color_5fff6f = 0x7f06007a;

    public static final int color_626262 = 0x7f06007b;

    public static final int color_666666 = 0x7f06007c;

    public static final int color_676767 = 0x7f06007d;

    public static final int color_6c47ff = 0x7f06007e;

    public static final int color_717171 = 0x7f06007f;

    public static final int color_747474 = 0x7f060080;

    public static final int color_888888 = 0x7f060081;

    public static final int color_8cdfa5 = 0x7f060082;

    public static final int color_979797 = 0x7f060083;

    public static final int color_99000000 = 0x7f060084;

    public static final int color_999999 = 0x7f060085;

    public static final int color_9c9c9c = 0x7f060086;

    public static final int color_9e9e9e = 0x7f060087;

    public static final int color_B8B8B8 = 0x7f060088;

    public static final int color_F0995A = 0x7f060089;

    public static final int color_ab1500 = 0x7f06008a;

    public static final int color_ae0000 = 0x7f06008b;

    public static final int color_c2c2c2 = 0x7f06008c;

    public static final int color_cccccc = 0x7f06008d;

    public static final int color_cf5195 = 0x7f06008e;

    public static final int color_d41a1a = 0x7f06008f;

    public static final int color_d9d9d9 = 0x7f060090;

    public static final int color_dfbe8c = 0x7f060091;

    public static final int color_ee8805 = 0x7f060092;

    public static final int color_f02d2d = 0x7f060093;

    public static final int color_f6f6f6 = 0x7f060094;

    public static final int color_f7b500 = 0x7f060095;

    public static final int color_fe5a5a = 0x7f060096;

    public static final int color_ff2525 = 0x7f060097;

    public static final int color_ff5e45 = 0x7f060098;

    public static final int color_ff9f69 = 0x7f060099;

    public static final int color_ffa826 = 0x7f06009a;

    public static final int purple_200 = 0x7f060132;

    public static final int purple_500 = 0x7f060133;

    public static final int purple_700 = 0x7f060134;

    public static final int teal_200 = 0x7f060144;

    public static final int teal_700 = 0x7f060145;

    public static final int transparent = 0x7f06014b;

    public static final int white = 0x7f06014c;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_circle = 0x7f080061;

    public static final int bg_circle_gary = 0x7f080062;

    public static final int bg_circle_red = 0x7f080063;

    public static final int bg_dotted_line = 0x7f080064;

    public static final int bg_language_pop = 0x7f080065;

    public static final int bg_lite_radius = 0x7f080066;

    public static final int bg_local_radius_1 = 0x7f080067;

    public static final int bg_mid_peak_radius_1 = 0x7f080068;

    public static final int bg_off_peak_radius_1 = 0x7f080069;

    public static final int bg_peak_radius_1 = 0x7f08006a;

    public static final int bg_pop_radius_16 = 0x7f08006b;

    public static final int bg_pop_radius_2 = 0x7f08006c;

    public static final int bg_radius_1 = 0x7f08006d;

    public static final int bg_radius_4 = 0x7f08006e;

    public static final int bg_round_dash_radius_2 = 0x7f08006f;

    public static final int bg_round_pop = 0x7f080070;

    public static final int bg_round_radius_2 = 0x7f080071;

    public static final int bg_round_radius_4 = 0x7f080072;

    public static final int bg_round_radius_5 = 0x7f080073;

    public static final int bg_round_radius_edit = 0x7f080074;

    public static final int bg_round_radius_normal = 0x7f080075;

    public static final int bg_round_radius_select = 0x7f080076;

    public static final int bg_scan_shape = 0x7f080077;

    public static final int bg_spinner_radius_1 = 0x7f080078;

    public static final int bg_white_radius_2 = 0x7f080079;

    public static final int btn_back_nor = 0x7f08007c;

    public static final int btn_back_pre = 0x7f08007d;

    public static final int capt_img1 = 0x7f080086;

    public static final int capt_img2 = 0x7f080087;

    public static final int capt_img3 = 0x7f080088;

    public static final int checkbox_selector = 0x7f080089;

    public static final int deviceupdateactivity_img_1 = 0x7f080091;

    public static final int deviceupdateactivity_img_2 = 0x7f080092;

    public static final int deviceupdateactivity_img_3 = 0x7f080093;

    public static final int deviceupdateactivity_img_4 = 0x7f080094;

    public static final int edittext_bg = 0x7f080095;

    public static final int edittext_focused = 0x7f080096;

    public static final int edittext_normal = 0x7f080097;

    public static final int frame_deviceupdateactivity_1 = 0x7f08009b;

    public static final int frame_deviceupdateactivity_2 = 0x7f08009c;

    public static final int frame_deviceupdateactivity_3 = 0x7f08009d;

    public static final int home_epcube0 = 0x7f08009e;

    public static final int home_epcube1 = 0x7f08009f;

    public static final int home_epcube2 = 0x7f0800a0;

    public static final int home_epcube3 = 0x7f0800a1;

    public static final int home_epcube4 = 0x7f0800a2;

    public static final int home_epcube5 = 0x7f0800a3;

    public static final int home_epcube6 = 0x7f0800a4;

    public static final int ic_01d = 0x7f0800a5;

    public static final int ic_02d = 0x7f0800a6;

    public static final int ic_03d = 0x7f0800a7;

    public static final int ic_04d = 0x7f0800a8;

    public static final int ic_09d = 0x7f0800a9;

    public static final int ic_10d = 0x7f0800aa;

    public static final int ic_11d = 0x7f0800ab;

    public static final int ic_13d = 0x7f0800ac;

    public static final int ic_50d = 0x7f0800ad;

    public static final int ic_add_white = 0x7f0800ae;

    public static final int ic_back = 0x7f0800af;

    public static final int ic_back_gary = 0x7f0800b0;

    public static final int ic_back_up = 0x7f0800b1;

    public static final int ic_back_up_load = 0x7f0800b2;

    public static final int ic_back_white = 0x7f0800b3;

    public static final int ic_bg_camera = 0x7f0800b4;

    public static final int ic_big_device = 0x7f0800b5;

    public static final int ic_bluetooth = 0x7f0800b6;

    public static final int ic_bluetooth_blue = 0x7f0800b7;

    public static final int ic_bluetooth_gary = 0x7f0800b8;

    public static final int ic_change_mode = 0x7f0800b9;

    public static final int ic_changed = 0x7f0800ba;

    public static final int ic_check = 0x7f0800bb;

    public static final int ic_check_selector = 0x7f0800bc;

    public static final int ic_check_selector_grid = 0x7f0800bd;

    public static final int ic_checked_14 = 0x7f0800be;

    public static final int ic_checked_20 = 0x7f0800bf;

    public static final int ic_close = 0x7f0800c1;

    public static final int ic_close_white = 0x7f0800c2;

    public static final int ic_confirm_password = 0x7f0800c3;

    public static final int ic_connect_device = 0x7f0800c4;

    public static final int ic_cur_goapp = 0x7f0800c5;

    public static final int ic_delete = 0x7f0800c6;

    public static final int ic_device = 0x7f0800c7;

    public static final int ic_device_not_activation = 0x7f0800c8;

    public static final int ic_device_phone = 0x7f0800c9;

    public static final int ic_dots = 0x7f0800ca;

    public static final int ic_email = 0x7f0800cb;

    public static final int ic_ev = 0x7f0800cc;

    public static final int ic_ev_check = 0x7f0800cd;

    public static final int ic_ev_checked = 0x7f0800ce;

    public static final int ic_ev_offline = 0x7f0800cf;

    public static final int ic_ev_online = 0x7f0800d0;

    public static final int ic_flashlight = 0x7f0800d1;

    public static final int ic_flashlight_off = 0x7f0800d2;

    public static final int ic_flashlight_on = 0x7f0800d3;

    public static final int ic_generator = 0x7f0800d4;

    public static final int ic_goapp = 0x7f0800d5;

    public static final int ic_grid = 0x7f0800d6;

    public static final int ic_group_down = 0x7f0800d7;

    public static final int ic_home_add = 0x7f0800d8;

    public static final int ic_home_scan = 0x7f0800d9;

    public static final int ic_home_scan_white = 0x7f0800da;

    public static final int ic_horizontal = 0x7f0800db;

    public static final int ic_icon_add = 0x7f0800dc;

    public static final int ic_icon_add_gray = 0x7f0800dd;

    public static final int ic_icon_add_newinstall = 0x7f0800de;

    public static final int ic_icon_change_green = 0x7f0800df;

    public static final int ic_icon_choose = 0x7f0800e0;

    public static final int ic_icon_circle = 0x7f0800e1;

    public static final int ic_icon_coal = 0x7f0800e2;

    public static final int ic_icon_config = 0x7f0800e3;

    public static final int ic_icon_data = 0x7f0800e4;

    public static final int ic_icon_download = 0x7f0800e5;

    public static final int ic_icon_empty = 0x7f0800e6;

    public static final int ic_icon_help = 0x7f0800e7;

    public static final int ic_icon_home = 0x7f0800e8;

    public static final int ic_icon_information = 0x7f0800e9;

    public static final int ic_icon_list = 0x7f0800ea;

    public static final int ic_icon_machine = 0x7f0800eb;

    public static final int ic_icon_question = 0x7f0800ec;

    public static final int ic_icon_ratio = 0x7f0800ed;

    public static final int ic_icon_sales_support = 0x7f0800ee;

    public static final int ic_icon_set = 0x7f0800ef;

    public static final int ic_icon_test = 0x7f0800f0;

    public static final int ic_icon_tree = 0x7f0800f1;

    public static final int ic_icon_unchoose = 0x7f0800f2;

    public static final int ic_icon_update = 0x7f0800f3;

    public static final int ic_icon_user_default = 0x7f0800f4;

    public static final int ic_icon_user_name = 0x7f0800f5;

    public static final int ic_icon_warn_red = 0x7f0800f6;

    public static final int ic_icon_warn_yellow = 0x7f0800f7;

    public static final int ic_icon_warning = 0x7f0800f8;

    public static final int ic_identity = 0x7f0800f9;

    public static final int ic_information = 0x7f0800fa;

    public static final int ic_install = 0x7f0800fb;

    public static final int ic_install_notify = 0x7f0800fc;

    public static final int ic_languages_tips = 0x7f0800fe;

    public static final int ic_launcher = 0x7f0800ff;

    public static final int ic_launcher_background = 0x7f080100;

    public static final int ic_launcher_foreground = 0x7f080101;

    public static final int ic_left = 0x7f080102;

    public static final int ic_locate = 0x7f080103;

    public static final int ic_locate_gary = 0x7f080104;

    public static final int ic_location_close = 0x7f080105;

    public static final int ic_location_open = 0x7f080106;

    public static final int ic_locking = 0x7f080107;

    public static final int ic_logo = 0x7f080108;

    public static final int ic_logoff = 0x7f080109;

    public static final int ic_machine = 0x7f08010a;

    public static final int ic_mask = 0x7f08010b;

    public static final int ic_mask_down = 0x7f08010c;

    public static final int ic_message_set = 0x7f08010d;

    public static final int ic_minus_white = 0x7f08010e;

    public static final int ic_other_close = 0x7f080113;

    public static final int ic_other_config = 0x7f080114;

    public static final int ic_partial_home = 0x7f080115;

    public static final int ic_password = 0x7f080116;

    public static final int ic_password_tip = 0x7f080117;

    public static final int ic_phone = 0x7f080118;

    public static final int ic_pop_bg = 0x7f080119;

    public static final int ic_preview_close = 0x7f08011a;

    public static final int ic_preview_open = 0x7f08011b;

    public static final int ic_process_green = 0x7f08011c;

    public static final int ic_process_line = 0x7f08011d;

    public static final int ic_process_red = 0x7f08011e;

    public static final int ic_qa_info = 0x7f08011f;

    public static final int ic_remove = 0x7f080120;

    public static final int ic_reset_password = 0x7f080121;

    public static final int ic_ress = 0x7f080122;

    public static final int ic_right = 0x7f080123;

    public static final int ic_scan_mask = 0x7f080124;

    public static final int ic_seekbar_icon = 0x7f080125;

    public static final int ic_select_file = 0x7f080126;

    public static final int ic_solar = 0x7f080127;

    public static final int ic_system_notify = 0x7f080128;

    public static final int ic_to_detail = 0x7f080129;

    public static final int ic_to_right = 0x7f08012a;

    public static final int ic_uncheck_20 = 0x7f08012b;

    public static final int ic_unchecked = 0x7f08012c;

    public static final int ic_user_email = 0x7f08012d;

    public static final int ic_visitor = 0x7f08012e;

    public static final int ic_warning_info = 0x7f08012f;

    public static final int ic_warning_tips = 0x7f080130;

    public static final int ic_weather = 0x7f080131;

    public static final int ic_wrong = 0x7f080132;

    public static final int icon_about_us = 0x7f080133;

    public static final int icon_check_time = 0x7f080134;

    public static final int icon_circle_gary_progress = 0x7f080135;

    public static final int icon_circle_normal_progress = 0x7f080136;

    public static final int icon_data_backup = 0x7f080137;

    public static final int icon_data_ev_online = 0x7f080138;

    public static final int icon_date_ec_backup = 0x7f080139;

    public static final int icon_date_ec_battery = 0x7f08013a;

    public static final int icon_date_ec_ev = 0x7f08013b;

    public static final int icon_date_ec_generator = 0x7f08013c;

    public static final int icon_date_ec_grid = 0x7f08013d;

    public static final int icon_date_ec_nonbackup = 0x7f08013e;

    public static final int icon_date_ec_solar = 0x7f08013f;

    public static final int icon_date_screen = 0x7f080140;

    public static final int icon_date_screen_close = 0x7f080141;

    public static final int icon_delete_sg = 0x7f080142;

    public static final int icon_dl_fail = 0x7f080143;

    public static final int icon_dl_fail_auto = 0x7f080144;

    public static final int icon_dl_ok = 0x7f080145;

    public static final int icon_dl_ok_auto = 0x7f080146;

    public static final int icon_guide_bluetooth = 0x7f080147;

    public static final int icon_guide_hybrid1 = 0x7f080148;

    public static final int icon_guide_hybrid2 = 0x7f080149;

    public static final int icon_guide_hybrid3 = 0x7f08014a;

    public static final int icon_guide_hybrid4 = 0x7f08014b;

    public static final int icon_guide_hybrid5 = 0x7f08014c;

    public static final int icon_guide_hybrid6 = 0x7f08014d;

    public static final int icon_hollow_circle = 0x7f08014e;

    public static final int icon_home_backup = 0x7f08014f;

    public static final int icon_home_generator = 0x7f080150;

    public static final int icon_home_grid = 0x7f080151;

    public static final int icon_home_nodevice = 0x7f080152;

    public static final int icon_home_nonbackup = 0x7f080153;

    public static final int icon_home_sd_close = 0x7f080154;

    public static final int icon_home_search = 0x7f080155;

    public static final int icon_home_select = 0x7f080156;

    public static final int icon_home_solar = 0x7f080157;

    public static final int icon_home_tab = 0x7f080158;

    public static final int icon_hybrid_machine = 0x7f080159;

    public static final int icon_hybrid_progress = 0x7f08015a;

    public static final int icon_hybrid_progress0 = 0x7f08015b;

    public static final int icon_languages = 0x7f08015c;

    public static final int icon_lock_close = 0x7f08015d;

    public static final int icon_lock_open = 0x7f08015e;

    public static final int icon_message = 0x7f08015f;

    public static final int icon_param_settings = 0x7f080160;

    public static final int icon_power_company = 0x7f080161;

    public static final int icon_scan_bottom_left = 0x7f080162;

    public static final int icon_scan_bottom_right = 0x7f080163;

    public static final int icon_scan_smart_box = 0x7f080164;

    public static final int icon_scan_smart_gateway = 0x7f080165;

    public static final int icon_scan_smart_gateway_user = 0x7f080166;

    public static final int icon_scan_top_left = 0x7f080167;

    public static final int icon_scan_top_right = 0x7f080168;

    public static final int icon_service_file = 0x7f080169;

    public static final int icon_step_next = 0x7f08016a;

    public static final int icon_step_next_sg = 0x7f08016b;

    public static final int icon_step_next_sg2 = 0x7f08016c;

    public static final int icon_unsele_20 = 0x7f08016d;

    public static final int icon_update_go = 0x7f08016e;

    public static final int icon_update_sg2 = 0x7f08016f;

    public static final int icon_update_sg3 = 0x7f080170;

    public static final int icon_update_smart_gateway = 0x7f080171;

    public static final int icon_user_set = 0x7f080172;

    public static final int icon_warranty_finish = 0x7f080173;

    public static final int image_loading_bg = 0x7f080174;

    public static final int iv_add_button_bg = 0x7f080175;

    public static final int iv_button_bg = 0x7f080176;

    public static final int iv_button_cancel_bg = 0x7f080177;

    public static final int iv_button_card_gary = 0x7f080178;

    public static final int iv_button_card_normal = 0x7f080179;

    public static final int iv_button_grid_checking = 0x7f08017a;

    public static final int iv_button_grid_error = 0x7f08017b;

    public static final int iv_button_grid_normal = 0x7f08017c;

    public static final int iv_button_radius_2 = 0x7f08017d;

    public static final int iv_button_red_bg = 0x7f08017e;

    public static final int iv_button_search_bg = 0x7f08017f;

    public static final int iv_button_select_bg = 0x7f080180;

    public static final int iv_device_state_off_bg = 0x7f080181;

    public static final int iv_device_state_on_bg = 0x7f080182;

    public static final int iv_gary_back_bg = 0x7f080183;

    public static final int iv_green_back_bg = 0x7f080184;

    public static final int iv_home_button_bg = 0x7f080185;

    public static final int iv_rotate_anim = 0x7f080186;

    public static final int iv_title_waring = 0x7f080187;

    public static final int iv_white_button_radius_2 = 0x7f080188;

    public static final int layer_languages_eu_bg = 0x7f080189;

    public static final int layer_languages_jp_bg = 0x7f08018a;

    public static final int layer_languages_na_bg = 0x7f08018b;

    public static final int layer_splash = 0x7f08018c;

    public static final int line_color_changed = 0x7f08018d;

    public static final int list_item_bg = 0x7f08018e;

    public static final int mark_bg = 0x7f08018f;

    public static final int mm_title_btn_compose_normal = 0x7f08019a;

    public static final int mm_title_btn_focused = 0x7f08019b;

    public static final int mm_title_btn_keyboard_normal = 0x7f08019c;

    public static final int mm_title_btn_normal = 0x7f08019d;

    public static final int mm_title_btn_pressed = 0x7f08019e;

    public static final int mm_title_btn_qrcode_normal = 0x7f08019f;

    public static final int mm_title_btn_receiver_normal = 0x7f0801a0;

    public static final int mm_title_functionframe_line = 0x7f0801a1;

    public static final int mm_title_functionframe_pressed = 0x7f0801a2;

    public static final int mode_list_selector = 0x7f0801a3;

    public static final int password_selector = 0x7f0801ba;

    public static final int progress_gradient_bg = 0x7f0801bb;

    public static final int progressbar_deviceupdateactivity_2 = 0x7f0801bc;

    public static final int progressbar_upload_value_horizontal = 0x7f0801bd;

    public static final int rectangle_toast = 0x7f0801be;

    public static final int refresh = 0x7f0801bf;

    public static final int right = 0x7f0801c0;

    public static final int sidebar_background = 0x7f0801c2;

    public static final int sl_color_green_grey = 0x7f0801c3;

    public static final int sl_color_grey = 0x7f0801c4;

    public static final int spinner_check = 0x7f0801c5;

    public static final int splash_bg = 0x7f0801c6;

    public static final int switch_custom_thumb_on = 0x7f0801c7;

    public static final int switch_custom_track_selector = 0x7f0801c8;

    public static final int title_bar = 0x7f0801cb;

    public static final int title_btn_function = 0x7f0801cc;

    public static final int title_button = 0x7f0801cd;

    public static final int title_function_bg = 0x7f0801ce;

    public static final int title_list_selector = 0x7f0801cf;

    public static final int transparent_selector = 0x7f0801d2;

    public static final int update = 0x7f0801d3;

    public static final int wrong = 0x7f0801d5;
  }

  public static final class id {
    private id() {}

    public static final int accessFailed = 0x7f090022;

    public static final int accessFailedText = 0x7f090023;

    public static final int accessRight = 0x7f090024;

    public static final int accessText = 0x7f090025;

    public static final int arrow_step1 = 0x7f090069;

    public static final int arrow_step2 = 0x7f09006a;

    public static final int bc_data = 0x7f090074;

    public static final int bc_data2 = 0x7f090075;

    public static final int bnv_bottom = 0x7f09007a;

    public static final int bottom_center = 0x7f09007c;

    public static final int bottom_end = 0x7f09007d;

    public static final int bottom_start = 0x7f09007e;

    public static final int btnBack = 0x7f090083;

    public static final int btnConfig = 0x7f090084;

    public static final int btnConfigHybridNum = 0x7f090085;

    public static final int btnLayoutBackAndFinishBack = 0x7f090086;

    public static final int btnLayoutBackAndFinishFinish = 0x7f090087;

    public static final int btn_1 = 0x7f090088;

    public static final int btn_2 = 0x7f090089;

    public static final int btn_activation = 0x7f09008a;

    public static final int btn_add_device = 0x7f09008b;

    public static final int btn_back = 0x7f09008c;

    public static final int btn_check_update = 0x7f09008d;

    public static final int btn_clear = 0x7f09008e;

    public static final int btn_config = 0x7f09008f;

    public static final int btn_confirm = 0x7f090090;

    public static final int btn_crash_log = 0x7f090091;

    public static final int btn_crash_restart = 0x7f090092;

    public static final int btn_disconnect = 0x7f090093;

    public static final int btn_epcube_first = 0x7f090094;

    public static final int btn_epcube_second = 0x7f090095;

    public static final int btn_epcube_third = 0x7f090096;

    public static final int btn_finish = 0x7f090097;

    public static final int btn_log_off = 0x7f090098;

    public static final int btn_login = 0x7f090099;

    public static final int btn_next = 0x7f09009a;

    public static final int btn_previous = 0x7f09009b;

    public static final int btn_query = 0x7f09009c;

    public static final int btn_query_for_network = 0x7f09009d;

    public static final int btn_register = 0x7f09009e;

    public static final int btn_save = 0x7f09009f;

    public static final int btn_sign_out = 0x7f0900a0;

    public static final int btn_start_check = 0x7f0900a1;

    public static final int btn_submit = 0x7f0900a2;

    public static final int btn_test_eu = 0x7f0900a3;

    public static final int btn_test_jp = 0x7f0900a4;

    public static final int btn_test_na = 0x7f0900a5;

    public static final int btn_use_config = 0x7f0900a7;

    public static final int captCha = 0x7f0900b1;

    public static final int cb_agree = 0x7f0900b3;

    public static final int cb_back_up = 0x7f0900b4;

    public static final int cb_backup_mode = 0x7f0900b5;

    public static final int cb_intellect_mode = 0x7f0900b6;

    public static final int cb_power_limit1 = 0x7f0900b7;

    public static final int cb_power_limit2 = 0x7f0900b8;

    public static final int cb_self_consumption = 0x7f0900b9;

    public static final int cb_selling_mode = 0x7f0900ba;

    public static final int cb_tou_mode = 0x7f0900bb;

    public static final int circle_step1 = 0x7f0900cc;

    public static final int circle_step2 = 0x7f0900cd;

    public static final int circle_step3 = 0x7f0900ce;

    public static final int cl_data = 0x7f0900cf;

    public static final int cl_data2 = 0x7f0900d0;

    public static final int cl_flow = 0x7f0900d1;

    public static final int cl_head_layout = 0x7f0900d2;

    public static final int cl_header = 0x7f0900d3;

    public static final int cl_layout = 0x7f0900d4;

    public static final int cl_main = 0x7f0900d5;

    public static final int container = 0x7f0900de;

    public static final int cpb_center = 0x7f0900e6;

    public static final int ctl_top = 0x7f0900e7;

    public static final int custom_dialog_lay = 0x7f0900eb;

    public static final int dceCameraView = 0x7f0900f2;

    public static final int device_config_view = 0x7f0900fe;

    public static final int dragView = 0x7f090112;

    public static final int drag_fl_content = 0x7f090113;

    public static final int drag_iv_block = 0x7f090114;

    public static final int drag_iv_cover = 0x7f090115;

    public static final int drag_sb = 0x7f090116;

    public static final int edit_daylight_time = 0x7f09011c;

    public static final int edit_tou_time = 0x7f09011e;

    public static final int electricity_price_end = 0x7f090120;

    public static final int et_again_password = 0x7f090126;

    public static final int et_change_time = 0x7f090127;

    public static final int et_code = 0x7f090128;

    public static final int et_confirm_password = 0x7f090129;

    public static final int et_description = 0x7f09012a;

    public static final int et_device_id = 0x7f09012b;

    public static final int et_device_name = 0x7f09012c;

    public static final int et_electricity_price = 0x7f09012d;

    public static final int et_email = 0x7f09012e;

    public static final int et_ev_brand = 0x7f09012f;

    public static final int et_ev_model = 0x7f090130;

    public static final int et_ge_ev_brand = 0x7f090131;

    public static final int et_ge_ev_model = 0x7f090132;

    public static final int et_ge_ev_rate = 0x7f090133;

    public static final int et_limit1 = 0x7f090134;

    public static final int et_limit2 = 0x7f090135;

    public static final int et_name = 0x7f090136;

    public static final int et_new_email = 0x7f090137;

    public static final int et_new_password = 0x7f090138;

    public static final int et_note = 0x7f090139;

    public static final int et_old_password = 0x7f09013a;

    public static final int et_owner_email = 0x7f09013b;

    public static final int et_password = 0x7f09013c;

    public static final int et_phone = 0x7f09013d;

    public static final int et_post_code = 0x7f09013e;

    public static final int et_power_id = 0x7f09013f;

    public static final int et_power_limit1 = 0x7f090140;

    public static final int et_power_limit2 = 0x7f090141;

    public static final int et_pv = 0x7f090142;

    public static final int et_pv_ev_brand = 0x7f090143;

    public static final int et_pv_ev_model = 0x7f090144;

    public static final int et_pv_ev_rate = 0x7f090145;

    public static final int et_query = 0x7f090146;

    public static final int et_register = 0x7f090147;

    public static final int et_search = 0x7f090148;

    public static final int et_server_url = 0x7f090149;

    public static final int et_text = 0x7f09014a;

    public static final int et_time_url = 0x7f09014b;

    public static final int et_upper_limit = 0x7f09014c;

    public static final int et_username = 0x7f09014d;

    public static final int et_value = 0x7f09014e;

    public static final int et_wifi_name = 0x7f09014f;

    public static final int fl_all = 0x7f09015c;

    public static final int fl_ota = 0x7f09015e;

    public static final int flow = 0x7f090161;

    public static final int gifUpdate = 0x7f090167;

    public static final int gl_center = 0x7f090168;

    public static final int gp_all = 0x7f09016b;

    public static final int guide_main = 0x7f090171;

    public static final int gv_list = 0x7f090173;

    public static final int img_arrow = 0x7f090185;

    public static final int img_loading = 0x7f090186;

    public static final int imgvUpdate = 0x7f090187;

    public static final int imv_add = 0x7f09018c;

    public static final int imv_check_loading = 0x7f09018d;

    public static final int imv_close = 0x7f09018e;

    public static final int imv_guid_scan = 0x7f09018f;

    public static final int imv_logo = 0x7f090190;

    public static final int imv_rotation = 0x7f090191;

    public static final int imv_status = 0x7f090192;

    public static final int imv_text3 = 0x7f090193;

    public static final int imv_tips = 0x7f090194;

    public static final int imv_ui = 0x7f090195;

    public static final int include = 0x7f090196;

    public static final int include_pop = 0x7f090197;

    public static final int ivEvChargerSocModeAdd = 0x7f09019e;

    public static final int ivEvChargerSocModeHelper = 0x7f09019f;

    public static final int ivEvChargerSocModeMinus = 0x7f0901a0;

    public static final int iv_again_password = 0x7f0901a1;

    public static final int iv_back_up_load = 0x7f0901a2;

    public static final int iv_backup_add = 0x7f0901a3;

    public static final int iv_backup_minus = 0x7f0901a4;

    public static final int iv_backup_mode_helper = 0x7f0901a5;

    public static final int iv_center_icon = 0x7f0901a6;

    public static final int iv_changed = 0x7f0901a7;

    public static final int iv_check = 0x7f0901a8;

    public static final int iv_circle = 0x7f0901a9;

    public static final int iv_clock = 0x7f0901aa;

    public static final int iv_close = 0x7f0901ab;

    public static final int iv_confirm_password_changed = 0x7f0901ac;

    public static final int iv_data_full_screen = 0x7f0901ad;

    public static final int iv_data_full_screen2 = 0x7f0901ae;

    public static final int iv_device_icon = 0x7f0901af;

    public static final int iv_end_icon = 0x7f0901b0;

    public static final int iv_energy = 0x7f0901b1;

    public static final int iv_epcube_first = 0x7f0901b2;

    public static final int iv_epcube_second = 0x7f0901b3;

    public static final int iv_epcube_third = 0x7f0901b4;

    public static final int iv_ev = 0x7f0901b5;

    public static final int iv_generator = 0x7f0901b6;

    public static final int iv_grid = 0x7f0901b7;

    public static final int iv_guide_pic = 0x7f0901b8;

    public static final int iv_icon = 0x7f0901b9;

    public static final int iv_image = 0x7f0901ba;

    public static final int iv_intellect_charging_add = 0x7f0901bb;

    public static final int iv_intellect_charging_minus = 0x7f0901bc;

    public static final int iv_intellect_discharge_add = 0x7f0901bd;

    public static final int iv_intellect_discharge_minus = 0x7f0901be;

    public static final int iv_intellect_mode_helper = 0x7f0901bf;

    public static final int iv_kg = 0x7f0901c0;

    public static final int iv_left = 0x7f0901c1;

    public static final int iv_logo = 0x7f0901c2;

    public static final int iv_logo_local = 0x7f0901c3;

    public static final int iv_mode_back_up = 0x7f0901c4;

    public static final int iv_mode_self_help = 0x7f0901c5;

    public static final int iv_new_password = 0x7f0901c6;

    public static final int iv_old_password = 0x7f0901c7;

    public static final int iv_other_load = 0x7f0901c8;

    public static final int iv_password_changed = 0x7f0901c9;

    public static final int iv_password_changed_again = 0x7f0901ca;

    public static final int iv_red = 0x7f0901cb;

    public static final int iv_remove = 0x7f0901cc;

    public static final int iv_right = 0x7f0901cd;

    public static final int iv_right_icon = 0x7f0901ce;

    public static final int iv_scan = 0x7f0901cf;

    public static final int iv_scan_move = 0x7f0901d0;

    public static final int iv_self_add = 0x7f0901d1;

    public static final int iv_self_minus = 0x7f0901d2;

    public static final int iv_selling_add = 0x7f0901d3;

    public static final int iv_selling_minus = 0x7f0901d4;

    public static final int iv_selling_mode_helper = 0x7f0901d5;

    public static final int iv_set = 0x7f0901d6;

    public static final int iv_solar = 0x7f0901d7;

    public static final int iv_src = 0x7f0901d8;

    public static final int iv_sun = 0x7f0901d9;

    public static final int iv_tips_left = 0x7f0901db;

    public static final int iv_tips_right = 0x7f0901dc;

    public static final int iv_tou_mode_helper = 0x7f0901dd;

    public static final int iv_tree = 0x7f0901de;

    public static final int iv_weather_icon = 0x7f0901df;

    public static final int layoutBackAndFinish = 0x7f0901e6;

    public static final int layoutCheckVersion = 0x7f0901e7;

    public static final int layoutFailText1 = 0x7f0901e8;

    public static final int layoutFailText2 = 0x7f0901e9;

    public static final int layoutLabelSg = 0x7f0901ea;

    public static final int layoutMain = 0x7f0901eb;

    public static final int layoutProgressbar = 0x7f0901ec;

    public static final int layout_backup_type = 0x7f0901ed;

    public static final int layout_container = 0x7f0901ee;

    public static final int layout_content = 0x7f0901ef;

    public static final int layout_grid_standard = 0x7f0901f0;

    public static final int layout_loading_1 = 0x7f0901f1;

    public static final int layout_main = 0x7f0901f2;

    public static final int layout_progressbar = 0x7f0901f3;

    public static final int layout_puerto_rico = 0x7f0901f4;

    public static final int layout_sg = 0x7f0901f5;

    public static final int layout_sg_main = 0x7f0901f6;

    public static final int layout_top = 0x7f0901f7;

    public static final int layout_version = 0x7f0901f8;

    public static final int lc_data = 0x7f0901f9;

    public static final int line_bottom = 0x7f0901ff;

    public static final int line_change_time = 0x7f090200;

    public static final int line_device_debug = 0x7f090201;

    public static final int line_device_update = 0x7f090202;

    public static final int line_new_install = 0x7f090203;

    public static final int line_power_id = 0x7f090204;

    public static final int line_power_station = 0x7f090205;

    public static final int line_qa_info = 0x7f090206;

    public static final int line_server_url = 0x7f090207;

    public static final int line_time_url = 0x7f090208;

    public static final int line_upper_limit = 0x7f090209;

    public static final int line_view_phone = 0x7f09020a;

    public static final int listview = 0x7f09020e;

    public static final int ll_EvChargerSoc = 0x7f09020f;

    public static final int ll_add = 0x7f090211;

    public static final int ll_back_up_load = 0x7f090212;

    public static final int ll_back_up_mode = 0x7f090213;

    public static final int ll_backup_mode = 0x7f090214;

    public static final int ll_bottom = 0x7f090215;

    public static final int ll_checking = 0x7f090216;

    public static final int ll_config_time = 0x7f090217;

    public static final int ll_confirm_password = 0x7f090218;

    public static final int ll_cur_time = 0x7f090219;

    public static final int ll_daylight = 0x7f09021a;

    public static final int ll_debug = 0x7f09021b;

    public static final int ll_device = 0x7f09021c;

    public static final int ll_device_mode = 0x7f09021d;

    public static final int ll_device_state_info = 0x7f09021e;

    public static final int ll_ds_time = 0x7f09021f;

    public static final int ll_edit_grid_limit = 0x7f090220;

    public static final int ll_email = 0x7f090221;

    public static final int ll_email_code = 0x7f090222;

    public static final int ll_empty = 0x7f090223;

    public static final int ll_ev = 0x7f090224;

    public static final int ll_expand = 0x7f090225;

    public static final int ll_export = 0x7f090226;

    public static final int ll_finish = 0x7f090227;

    public static final int ll_finish_phone = 0x7f090228;

    public static final int ll_first = 0x7f090229;

    public static final int ll_flash_guide = 0x7f09022a;

    public static final int ll_ge_brand = 0x7f09022b;

    public static final int ll_ge_model = 0x7f09022c;

    public static final int ll_ge_rate = 0x7f09022d;

    public static final int ll_generator = 0x7f09022e;

    public static final int ll_grid = 0x7f09022f;

    public static final int ll_grid_edit = 0x7f090230;

    public static final int ll_hybrid = 0x7f090231;

    public static final int ll_info = 0x7f090232;

    public static final int ll_intellect = 0x7f090233;

    public static final int ll_intellect_mode = 0x7f090234;

    public static final int ll_kg = 0x7f090235;

    public static final int ll_line1 = 0x7f090236;

    public static final int ll_line2 = 0x7f090237;

    public static final int ll_link_email = 0x7f090238;

    public static final int ll_main_view = 0x7f090239;

    public static final int ll_mode = 0x7f09023a;

    public static final int ll_no_active = 0x7f09023b;

    public static final int ll_non_back_up = 0x7f09023c;

    public static final int ll_non_back_up_load = 0x7f09023d;

    public static final int ll_non_back_up_load_jp = 0x7f09023e;

    public static final int ll_other_load = 0x7f09023f;

    public static final int ll_password = 0x7f090240;

    public static final int ll_password_again = 0x7f090241;

    public static final int ll_pv_brand = 0x7f090242;

    public static final int ll_pv_model = 0x7f090243;

    public static final int ll_pv_rate = 0x7f090244;

    public static final int ll_ratio = 0x7f090245;

    public static final int ll_second = 0x7f090246;

    public static final int ll_select_time_zone = 0x7f090247;

    public static final int ll_self_mode = 0x7f090248;

    public static final int ll_selling = 0x7f090249;

    public static final int ll_selling_mode = 0x7f09024a;

    public static final int ll_sg = 0x7f09024b;

    public static final int ll_sn_items = 0x7f09024c;

    public static final int ll_solar = 0x7f09024d;

    public static final int ll_third = 0x7f09024f;

    public static final int ll_tips = 0x7f090250;

    public static final int ll_top_empty = 0x7f090251;

    public static final int ll_tou = 0x7f090252;

    public static final int ll_tou_mode = 0x7f090253;

    public static final int ll_tou_time = 0x7f090254;

    public static final int ll_tree = 0x7f090255;

    public static final int ll_ui_container = 0x7f090256;

    public static final int ll_user_email = 0x7f090257;

    public static final int ll_user_phone = 0x7f090258;

    public static final int ll_version = 0x7f090259;

    public static final int ll_warranty_finish = 0x7f09025a;

    public static final int ll_weather = 0x7f09025b;

    public static final int ll_wifi_name = 0x7f09025c;

    public static final int ll_winter_time = 0x7f09025d;

    public static final int lock_view = 0x7f090264;

    public static final int lv_bottom_center = 0x7f090266;

    public static final int lv_bottom_end = 0x7f090267;

    public static final int lv_bottom_start = 0x7f090268;

    public static final int lv_color_line = 0x7f090269;

    public static final int lv_limit1 = 0x7f09026a;

    public static final int lv_limit2 = 0x7f09026b;

    public static final int lv_top_center = 0x7f09026c;

    public static final int lv_top_end = 0x7f09026d;

    public static final int lv_top_left = 0x7f09026e;

    public static final int mode_bar = 0x7f09028b;

    public static final int mode_nonbar = 0x7f09028c;

    public static final int navigation_data = 0x7f0902ad;

    public static final int navigation_home = 0x7f0902af;

    public static final int navigation_set = 0x7f0902b0;

    public static final int navigation_support = 0x7f0902b1;

    public static final int new_install_pager = 0x7f0902b5;

    public static final int pdf = 0x7f0902cf;

    public static final int pop_mode_time_view = 0x7f0902d3;

    public static final int pop_view = 0x7f0902d4;

    public static final int progressBar = 0x7f0902d7;

    public static final int progressCheckVersion = 0x7f0902d8;

    public static final int refresh = 0x7f0902de;

    public static final int rlEvChargerSocMode = 0x7f0902e6;

    public static final int rl_backup_mode = 0x7f0902e7;

    public static final int rl_center = 0x7f0902e8;

    public static final int rl_first = 0x7f0902e9;

    public static final int rl_icon = 0x7f0902ea;

    public static final int rl_pb = 0x7f0902eb;

    public static final int rl_pop_header = 0x7f0902ec;

    public static final int rl_second = 0x7f0902ed;

    public static final int rl_self_mode = 0x7f0902ee;

    public static final int rl_upper_limit = 0x7f0902ef;

    public static final int rl_user_info = 0x7f0902f0;

    public static final int rv_day_list = 0x7f0902f4;

    public static final int rv_hybrid_list = 0x7f0902f5;

    public static final int rv_image_list = 0x7f0902f6;

    public static final int rv_item_list = 0x7f0902f7;

    public static final int rv_item_list1 = 0x7f0902f8;

    public static final int rv_item_list2 = 0x7f0902f9;

    public static final int rv_list = 0x7f0902fa;

    public static final int rv_mid_peak_time = 0x7f0902fb;

    public static final int rv_off_peak_time = 0x7f0902fc;

    public static final int rv_peak_time = 0x7f0902fd;

    public static final int rv_preview_list = 0x7f0902fe;

    public static final int rv_week_list = 0x7f0902ff;

    public static final int sbEvChargerSocModeConsumption = 0x7f090303;

    public static final int sb_backup_consumption = 0x7f090304;

    public static final int sb_intellect_charging = 0x7f090305;

    public static final int sb_intellect_discharge = 0x7f090306;

    public static final int sb_self_consumption = 0x7f090307;

    public static final int sb_selling = 0x7f090308;

    public static final int scroll_view = 0x7f09030f;

    public static final int seekbar = 0x7f09031b;

    public static final int siv_back_up = 0x7f090326;

    public static final int siv_back_up_load = 0x7f090327;

    public static final int siv_ev = 0x7f090328;

    public static final int siv_generator = 0x7f090329;

    public static final int siv_grid = 0x7f09032a;

    public static final int siv_soc = 0x7f09032b;

    public static final int siv_solar = 0x7f09032c;

    public static final int siv_top_ev = 0x7f09032d;

    public static final int siv_top_generator = 0x7f09032e;

    public static final int siv_top_grid = 0x7f09032f;

    public static final int siv_top_non_back_up = 0x7f090330;

    public static final int siv_top_non_back_up_load = 0x7f090331;

    public static final int siv_top_non_back_up_load_jp = 0x7f090332;

    public static final int siv_top_solar = 0x7f090333;

    public static final int srl_refresh = 0x7f09034c;

    public static final int sw_allow = 0x7f09035b;

    public static final int sw_ds_time = 0x7f09035c;

    public static final int sw_enable = 0x7f09035d;

    public static final int sw_local = 0x7f09035e;

    public static final int sw_ota = 0x7f09035f;

    public static final int sw_power_limit = 0x7f090360;

    public static final int sw_remote = 0x7f090361;

    public static final int sw_status = 0x7f090362;

    public static final int sw_use_ble = 0x7f090363;

    public static final int sw_weather = 0x7f090364;

    public static final int sw_wifi = 0x7f090365;

    public static final int title = 0x7f09038a;

    public static final int title_btn = 0x7f09038c;

    public static final int title_list = 0x7f09038d;

    public static final int top_center = 0x7f090392;

    public static final int top_end = 0x7f090393;

    public static final int top_start = 0x7f090394;

    public static final int tvEvChargerSocModeReserveStart = 0x7f09039e;

    public static final int tv_about_us = 0x7f09039f;

    public static final int tv_ac_solar = 0x7f0903a0;

    public static final int tv_activation_time = 0x7f0903a1;

    public static final int tv_add = 0x7f0903a2;

    public static final int tv_add_device = 0x7f0903a3;

    public static final int tv_add_info = 0x7f0903a4;

    public static final int tv_agree = 0x7f0903a5;

    public static final int tv_agreement = 0x7f0903a6;

    public static final int tv_app_version = 0x7f0903a7;

    public static final int tv_back_up_load = 0x7f0903a8;

    public static final int tv_back_up_load_jp = 0x7f0903a9;

    public static final int tv_back_up_loads = 0x7f0903aa;

    public static final int tv_backup_reserve_start = 0x7f0903ab;

    public static final int tv_backup_type_state = 0x7f0903ac;

    public static final int tv_cancel = 0x7f0903ad;

    public static final int tv_case = 0x7f0903ae;

    public static final int tv_center = 0x7f0903af;

    public static final int tv_center_text = 0x7f0903b0;

    public static final int tv_center_text2 = 0x7f0903b1;

    public static final int tv_change_languages = 0x7f0903b2;

    public static final int tv_clear = 0x7f0903b3;

    public static final int tv_code = 0x7f0903b4;

    public static final int tv_code_title = 0x7f0903b5;

    public static final int tv_config_time = 0x7f0903b6;

    public static final int tv_content = 0x7f0903b7;

    public static final int tv_content_title = 0x7f0903b8;

    public static final int tv_copyright = 0x7f0903b9;

    public static final int tv_cur_time = 0x7f0903ba;

    public static final int tv_current_state = 0x7f0903bb;

    public static final int tv_current_version = 0x7f0903bc;

    public static final int tv_dc_solar = 0x7f0903bd;

    public static final int tv_degree = 0x7f0903be;

    public static final int tv_description = 0x7f0903bf;

    public static final int tv_description1 = 0x7f0903c0;

    public static final int tv_description_image = 0x7f0903c1;

    public static final int tv_device_debug = 0x7f0903c2;

    public static final int tv_device_list = 0x7f0903c3;

    public static final int tv_device_mode_text = 0x7f0903c4;

    public static final int tv_device_state = 0x7f0903c5;

    public static final int tv_device_status = 0x7f0903c6;

    public static final int tv_device_test_ota = 0x7f0903c7;

    public static final int tv_device_update = 0x7f0903c8;

    public static final int tv_device_warning = 0x7f0903c9;

    public static final int tv_diesel_engine = 0x7f0903ca;

    public static final int tv_eStop = 0x7f0903cb;

    public static final int tv_electricity = 0x7f0903cc;

    public static final int tv_electricity_price = 0x7f0903cd;

    public static final int tv_email = 0x7f0903ce;

    public static final int tv_email_title = 0x7f0903cf;

    public static final int tv_end = 0x7f0903d0;

    public static final int tv_end_time = 0x7f0903d1;

    public static final int tv_energy_independence_ratio = 0x7f0903d2;

    public static final int tv_error_message = 0x7f0903d3;

    public static final int tv_ev = 0x7f0903d4;

    public static final int tv_ev_title = 0x7f0903d5;

    public static final int tv_expiration_time = 0x7f0903d6;

    public static final int tv_flashlight = 0x7f0903d7;

    public static final int tv_forget_email = 0x7f0903d8;

    public static final int tv_forget_password = 0x7f0903d9;

    public static final int tv_frequency = 0x7f0903da;

    public static final int tv_ge_op_mode = 0x7f0903db;

    public static final int tv_ge_status = 0x7f0903dc;

    public static final int tv_generator = 0x7f0903dd;

    public static final int tv_generator_title = 0x7f0903de;

    public static final int tv_grid = 0x7f0903df;

    public static final int tv_grid_electric = 0x7f0903e0;

    public static final int tv_grid_frequency = 0x7f0903e1;

    public static final int tv_grid_standard_state = 0x7f0903e2;

    public static final int tv_help = 0x7f0903e3;

    public static final int tv_helper = 0x7f0903e4;

    public static final int tv_hes_config = 0x7f0903e5;

    public static final int tv_hint = 0x7f0903e6;

    public static final int tv_hint2 = 0x7f0903e7;

    public static final int tv_hint_limit1 = 0x7f0903e8;

    public static final int tv_hint_limit2 = 0x7f0903e9;

    public static final int tv_hour = 0x7f0903ea;

    public static final int tv_hybrid_num = 0x7f0903eb;

    public static final int tv_intellect = 0x7f0903ec;

    public static final int tv_intellect_center = 0x7f0903ed;

    public static final int tv_intellect_charging_text = 0x7f0903ee;

    public static final int tv_intellect_discharge_min = 0x7f0903ef;

    public static final int tv_intellect_discharge_text = 0x7f0903f0;

    public static final int tv_intellect_end = 0x7f0903f1;

    public static final int tv_intellect_low = 0x7f0903f2;

    public static final int tv_intellect_low_center = 0x7f0903f3;

    public static final int tv_intellect_low_end = 0x7f0903f4;

    public static final int tv_intellect_low_start = 0x7f0903f5;

    public static final int tv_intellect_start = 0x7f0903f6;

    public static final int tv_kg = 0x7f0903f7;

    public static final int tv_languages = 0x7f0903f8;

    public static final int tv_limit1 = 0x7f0903f9;

    public static final int tv_limit1_unit = 0x7f0903fa;

    public static final int tv_limit2 = 0x7f0903fb;

    public static final int tv_limit2_unit = 0x7f0903fc;

    public static final int tv_lite = 0x7f0903fd;

    public static final int tv_load_mode = 0x7f0903fe;

    public static final int tv_log = 0x7f0903ff;

    public static final int tv_log_off = 0x7f090400;

    public static final int tv_mode = 0x7f090401;

    public static final int tv_mode_name = 0x7f090402;

    public static final int tv_mode_selection = 0x7f090403;

    public static final int tv_must = 0x7f090404;

    public static final int tv_my_message = 0x7f090405;

    public static final int tv_name = 0x7f090406;

    public static final int tv_name_text = 0x7f090407;

    public static final int tv_new_install = 0x7f090408;

    public static final int tv_non_back_up_load_title = 0x7f090409;

    public static final int tv_non_back_up_title = 0x7f09040a;

    public static final int tv_non_backup = 0x7f09040b;

    public static final int tv_number = 0x7f09040c;

    public static final int tv_ok = 0x7f09040d;

    public static final int tv_ota_tips = 0x7f09040e;

    public static final int tv_other_device = 0x7f09040f;

    public static final int tv_other_load = 0x7f090410;

    public static final int tv_out_limit1 = 0x7f090411;

    public static final int tv_out_limit2 = 0x7f090412;

    public static final int tv_period = 0x7f090413;

    public static final int tv_period_center = 0x7f090414;

    public static final int tv_period_end = 0x7f090415;

    public static final int tv_period_start = 0x7f090416;

    public static final int tv_phone_code = 0x7f090417;

    public static final int tv_power_company_name = 0x7f090418;

    public static final int tv_power_grid = 0x7f090419;

    public static final int tv_power_limit_helper = 0x7f09041a;

    public static final int tv_pre_time = 0x7f09041b;

    public static final int tv_pre_title = 0x7f09041c;

    public static final int tv_privacy_policy = 0x7f09041d;

    public static final int tv_product_name = 0x7f09041e;

    public static final int tv_puerto_rico = 0x7f090420;

    public static final int tv_pv_status = 0x7f090421;

    public static final int tv_qa_info = 0x7f090422;

    public static final int tv_query = 0x7f090423;

    public static final int tv_register = 0x7f090424;

    public static final int tv_reserve_start = 0x7f090425;

    public static final int tv_reset_password = 0x7f090426;

    public static final int tv_ress = 0x7f090427;

    public static final int tv_right = 0x7f090428;

    public static final int tv_run_time = 0x7f090429;

    public static final int tv_search_num = 0x7f09042a;

    public static final int tv_select_country = 0x7f09042b;

    public static final int tv_select_hint = 0x7f09042c;

    public static final int tv_select_province = 0x7f09042d;

    public static final int tv_select_time = 0x7f09042e;

    public static final int tv_select_time_zone = 0x7f09042f;

    public static final int tv_self_consumption_min = 0x7f090430;

    public static final int tv_selling = 0x7f090431;

    public static final int tv_selling_center = 0x7f090432;

    public static final int tv_selling_end = 0x7f090433;

    public static final int tv_selling_low = 0x7f090434;

    public static final int tv_selling_low_center = 0x7f090435;

    public static final int tv_selling_low_end = 0x7f090436;

    public static final int tv_selling_low_start = 0x7f090437;

    public static final int tv_selling_min = 0x7f090438;

    public static final int tv_selling_start = 0x7f090439;

    public static final int tv_selling_text = 0x7f09043a;

    public static final int tv_send_code = 0x7f09043b;

    public static final int tv_sgsn = 0x7f09043c;

    public static final int tv_sn = 0x7f09043d;

    public static final int tv_sn_iccid = 0x7f09043e;

    public static final int tv_sn_text = 0x7f09043f;

    public static final int tv_sn_title = 0x7f090440;

    public static final int tv_solar = 0x7f090441;

    public static final int tv_solar_title = 0x7f090442;

    public static final int tv_state = 0x7f090443;

    public static final int tv_status = 0x7f090444;

    public static final int tv_step1 = 0x7f090445;

    public static final int tv_step1_content = 0x7f090446;

    public static final int tv_step1_image = 0x7f090447;

    public static final int tv_step2 = 0x7f090448;

    public static final int tv_step2_content = 0x7f090449;

    public static final int tv_step2_image = 0x7f09044a;

    public static final int tv_step3 = 0x7f09044b;

    public static final int tv_step3_content = 0x7f09044c;

    public static final int tv_step3_image = 0x7f09044d;

    public static final int tv_text = 0x7f09044f;

    public static final int tv_text1 = 0x7f090450;

    public static final int tv_text2 = 0x7f090451;

    public static final int tv_text4 = 0x7f090452;

    public static final int tv_text5 = 0x7f090453;

    public static final int tv_text6 = 0x7f090454;

    public static final int tv_text_local = 0x7f090455;

    public static final int tv_text_server = 0x7f090456;

    public static final int tv_time = 0x7f090457;

    public static final int tv_time_zone = 0x7f090458;

    public static final int tv_tips = 0x7f090459;

    public static final int tv_tips_content = 0x7f09045a;

    public static final int tv_tips_left = 0x7f09045b;

    public static final int tv_tips_power = 0x7f09045c;

    public static final int tv_tips_power2 = 0x7f09045d;

    public static final int tv_tips_right = 0x7f09045e;

    public static final int tv_title = 0x7f09045f;

    public static final int tv_title2 = 0x7f090460;

    public static final int tv_to_detail = 0x7f090461;

    public static final int tv_to_edit = 0x7f090462;

    public static final int tv_to_grid = 0x7f090463;

    public static final int tv_to_login = 0x7f090464;

    public static final int tv_tou_daylight1 = 0x7f090465;

    public static final int tv_tou_daylight2 = 0x7f090466;

    public static final int tv_tou_price = 0x7f090467;

    public static final int tv_tou_time_tips = 0x7f090468;

    public static final int tv_tou_weekend = 0x7f090469;

    public static final int tv_tree = 0x7f09046a;

    public static final int tv_ui_content = 0x7f09046b;

    public static final int tv_ui_content2 = 0x7f09046c;

    public static final int tv_ui_icon = 0x7f09046d;

    public static final int tv_ui_title = 0x7f09046e;

    public static final int tv_unit = 0x7f09046f;

    public static final int tv_update_again = 0x7f090470;

    public static final int tv_upload_pictures_title = 0x7f090471;

    public static final int tv_upper_limit = 0x7f090472;

    public static final int tv_user = 0x7f090473;

    public static final int tv_user_agreement = 0x7f090474;

    public static final int tv_user_email_title = 0x7f090475;

    public static final int tv_value = 0x7f090476;

    public static final int tv_version = 0x7f090477;

    public static final int tv_version_hint = 0x7f090478;

    public static final int tv_version_info = 0x7f090479;

    public static final int tv_version_text = 0x7f09047a;

    public static final int tv_view_backup = 0x7f09047b;

    public static final int tv_view_ev = 0x7f09047c;

    public static final int tv_view_gen = 0x7f09047d;

    public static final int tv_view_grid = 0x7f09047e;

    public static final int tv_view_grid_round = 0x7f09047f;

    public static final int tv_view_non_backup = 0x7f090480;

    public static final int tv_view_solar = 0x7f090481;

    public static final int tv_visitor_login = 0x7f090482;

    public static final int tv_wait_message = 0x7f090483;

    public static final int tv_weather_helper = 0x7f090484;

    public static final int tv_week = 0x7f090485;

    public static final int tv_week_degree_one = 0x7f090486;

    public static final int tv_week_degree_two = 0x7f090487;

    public static final int tv_y_left = 0x7f090488;

    public static final int tv_y_left2 = 0x7f090489;

    public static final int tv_y_right = 0x7f09048a;

    public static final int tv_y_right2 = 0x7f09048b;

    public static final int txvEvChargerSoc = 0x7f09048c;

    public static final int txvGeEvBrand = 0x7f09048d;

    public static final int txvGeEvModel = 0x7f09048e;

    public static final int txvName = 0x7f09048f;

    public static final int txvProgressValue = 0x7f090490;

    public static final int txvPvEvBrand = 0x7f090491;

    public static final int txvPvEvModel = 0x7f090492;

    public static final int txvUpgradding = 0x7f090493;

    public static final int txv_checkVersion = 0x7f090494;

    public static final int txv_rtu_update_title = 0x7f090495;

    public static final int txv_sg_update_title = 0x7f090496;

    public static final int under_line_back_up = 0x7f090498;

    public static final int under_line_phone = 0x7f090499;

    public static final int under_line_ratio = 0x7f09049a;

    public static final int under_line_tree = 0x7f09049b;

    public static final int underline_post = 0x7f09049c;

    public static final int v_line_brand = 0x7f0904a5;

    public static final int v_line_ge_brand = 0x7f0904a6;

    public static final int v_line_ge_model = 0x7f0904a7;

    public static final int v_line_ge_rate = 0x7f0904a8;

    public static final int v_line_generator = 0x7f0904a9;

    public static final int v_line_model = 0x7f0904aa;

    public static final int v_line_rate = 0x7f0904ab;

    public static final int vertifyView = 0x7f0904ad;

    public static final int viewEndTime = 0x7f0904ae;

    public static final int viewEndTime1 = 0x7f0904af;

    public static final int viewEndTime2 = 0x7f0904b0;

    public static final int viewLowEndTime1 = 0x7f0904b1;

    public static final int viewLowEndTime2 = 0x7f0904b2;

    public static final int viewLowStartTime1 = 0x7f0904b3;

    public static final int viewLowStartTime2 = 0x7f0904b4;

    public static final int viewStartTime = 0x7f0904b5;

    public static final int viewStartTime1 = 0x7f0904b6;

    public static final int viewStartTime2 = 0x7f0904b7;

    public static final int view_1 = 0x7f0904b8;

    public static final int view_2 = 0x7f0904b9;

    public static final int view_empty = 0x7f0904ba;

    public static final int view_end = 0x7f0904bb;

    public static final int view_gray = 0x7f0904bc;

    public static final int view_line = 0x7f0904bd;

    public static final int view_margin_top = 0x7f0904be;

    public static final int view_start = 0x7f0904c0;

    public static final int view_test = 0x7f0904c1;

    public static final int view_under_line = 0x7f0904c7;

    public static final int view_under_line_puerto_rico = 0x7f0904c8;

    public static final int vp_home_pager = 0x7f0904cb;

    public static final int vp_pager = 0x7f0904cc;

    public static final int vs_item = 0x7f0904cd;

    public static final int webView = 0x7f0904ce;

    public static final int wheel_picker_date_1_label = 0x7f0904d1;

    public static final int wheel_picker_date_1_wheel = 0x7f0904d2;

    public static final int wheel_picker_date_2_label = 0x7f0904d3;

    public static final int wheel_picker_date_2_wheel = 0x7f0904d4;

    public static final int wheel_picker_date_3_label = 0x7f0904d5;

    public static final int wheel_picker_date_3_wheel = 0x7f0904d6;

    public static final int zx = 0x7f0904fb;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about_us = 0x7f0c001c;

    public static final int activity_add_device = 0x7f0c001d;

    public static final int activity_add_device_address = 0x7f0c001e;

    public static final int activity_add_device_jp = 0x7f0c001f;

    public static final int activity_auto_test_eu = 0x7f0c0020;

    public static final int activity_ble_connect = 0x7f0c0021;

    public static final int activity_card_activation = 0x7f0c0022;

    public static final int activity_changed_mode = 0x7f0c0023;

    public static final int activity_changed_mode_eu = 0x7f0c0024;

    public static final int activity_changed_mode_jp = 0x7f0c0025;

    public static final int activity_changed_mode_lite = 0x7f0c0026;

    public static final int activity_crash = 0x7f0c0027;

    public static final int activity_data = 0x7f0c0028;

    public static final int activity_debug = 0x7f0c0029;

    public static final int activity_debug_grid = 0x7f0c002a;

    public static final int activity_debug_grid_area = 0x7f0c002b;

    public static final int activity_debug_grid_config = 0x7f0c002c;

    public static final int activity_debug_grid_jp = 0x7f0c002d;

    public static final int activity_debug_grid_set_jp = 0x7f0c002e;

    public static final int activity_device_config = 0x7f0c002f;

    public static final int activity_device_update = 0x7f0c0030;

    public static final int activity_device_update2 = 0x7f0c0031;

    public static final int activity_diesel_engine = 0x7f0c0032;

    public static final int activity_forget_password = 0x7f0c0033;

    public static final int activity_help_file = 0x7f0c0034;

    public static final int activity_help_file_detail = 0x7f0c0035;

    public static final int activity_hes_config = 0x7f0c0036;

    public static final int activity_home = 0x7f0c0037;

    public static final int activity_install = 0x7f0c0038;

    public static final int activity_install_model = 0x7f0c0039;

    public static final int activity_inverter = 0x7f0c003a;

    public static final int activity_languages = 0x7f0c003b;

    public static final int activity_languages_guide = 0x7f0c003c;

    public static final int activity_list_select = 0x7f0c003d;

    public static final int activity_log_off = 0x7f0c003e;

    public static final int activity_log_off_notify = 0x7f0c003f;

    public static final int activity_login = 0x7f0c0040;

    public static final int activity_message = 0x7f0c0041;

    public static final int activity_message_detail = 0x7f0c0042;

    public static final int activity_message_list = 0x7f0c0043;

    public static final int activity_new_config = 0x7f0c0044;

    public static final int activity_newinstall = 0x7f0c0045;

    public static final int activity_notify_setting = 0x7f0c0046;

    public static final int activity_other = 0x7f0c0047;

    public static final int activity_power_company = 0x7f0c0048;

    public static final int activity_preview_tou_time_eu = 0x7f0c0049;

    public static final int activity_register = 0x7f0c004a;

    public static final int activity_ress_number = 0x7f0c004b;

    public static final int activity_scan = 0x7f0c004c;

    public static final int activity_scan_drb = 0x7f0c004d;

    public static final int activity_select_country_code = 0x7f0c004e;

    public static final int activity_splash = 0x7f0c004f;

    public static final int activity_test = 0x7f0c0050;

    public static final int activity_title = 0x7f0c0051;

    public static final int activity_tou_time_eu = 0x7f0c0052;

    public static final int activity_update = 0x7f0c0053;

    public static final int activity_update_account = 0x7f0c0054;

    public static final int activity_update_password = 0x7f0c0055;

    public static final int activity_update_password2 = 0x7f0c0056;

    public static final int activity_user_info = 0x7f0c0057;

    public static final int activity_warning = 0x7f0c0058;

    public static final int activity_warranty = 0x7f0c0059;

    public static final int activity_weather_forecast = 0x7f0c005a;

    public static final int activity_web = 0x7f0c005b;

    public static final int activity_web2 = 0x7f0c005c;

    public static final int activity_wifi_config = 0x7f0c005d;

    public static final int bar_mark_view = 0x7f0c005f;

    public static final int container = 0x7f0c0062;

    public static final int container_new = 0x7f0c0063;

    public static final int dialog_app_update = 0x7f0c0075;

    public static final int dialog_block_puzzle = 0x7f0c0076;

    public static final int dialog_changed_tips = 0x7f0c0077;

    public static final int dialog_edit_grid = 0x7f0c0078;

    public static final int dialog_grid_config = 0x7f0c007c;

    public static final int dialog_guide_install = 0x7f0c007d;

    public static final int dialog_input = 0x7f0c0082;

    public static final int dialog_input_lock = 0x7f0c0083;

    public static final int dialog_languages_tips = 0x7f0c0084;

    public static final int dialog_power_company_set = 0x7f0c0085;

    public static final int dialog_reset_password = 0x7f0c0086;

    public static final int dialog_update_sg = 0x7f0c0087;

    public static final int dialog_verify = 0x7f0c0088;

    public static final int dialog_verify_new = 0x7f0c0089;

    public static final int dialog_wait = 0x7f0c008a;

    public static final int empty2_layout = 0x7f0c008b;

    public static final int empty_layout = 0x7f0c008c;

    public static final int fragment_bluetooth_config = 0x7f0c008d;

    public static final int fragment_card_activation = 0x7f0c008e;

    public static final int fragment_data = 0x7f0c008f;

    public static final int fragment_debug_grid_area = 0x7f0c0090;

    public static final int fragment_device_update = 0x7f0c0091;

    public static final int fragment_home = 0x7f0c0092;

    public static final int fragment_hybrid_battery = 0x7f0c0093;

    public static final int fragment_install_device_address = 0x7f0c0094;

    public static final int fragment_install_device_sn = 0x7f0c0095;

    public static final int fragment_install_hybrid = 0x7f0c0096;

    public static final int fragment_install_record = 0x7f0c0097;

    public static final int fragment_install_smart_box_config = 0x7f0c0098;

    public static final int fragment_ress_number = 0x7f0c0099;

    public static final int fragment_set = 0x7f0c009a;

    public static final int fragment_support = 0x7f0c009b;

    public static final int fragment_warning = 0x7f0c009c;

    public static final int fragment_wifi_config = 0x7f0c009d;

    public static final int icon_ui_dialog = 0x7f0c009e;

    public static final int item_auto_test = 0x7f0c009f;

    public static final int item_bind_device = 0x7f0c00a0;

    public static final int item_blue_device = 0x7f0c00a1;

    public static final int item_day_degree = 0x7f0c00a2;

    public static final int item_debug = 0x7f0c00a3;

    public static final int item_device_hybrid_list = 0x7f0c00a4;

    public static final int item_device_list = 0x7f0c00a5;

    public static final int item_grid_config_group = 0x7f0c00a6;

    public static final int item_grid_config_item = 0x7f0c00a7;

    public static final int item_grid_config_section = 0x7f0c00a8;

    public static final int item_grid_config_submit_button = 0x7f0c00a9;

    public static final int item_grid_config_title = 0x7f0c00aa;

    public static final int item_grid_set_jp = 0x7f0c00ab;

    public static final int item_help = 0x7f0c00ac;

    public static final int item_install_model = 0x7f0c00ad;

    public static final int item_language_dropdown = 0x7f0c00ae;

    public static final int item_mark_text = 0x7f0c00af;

    public static final int item_message = 0x7f0c00b0;

    public static final int item_message_all = 0x7f0c00b1;

    public static final int item_message_setting = 0x7f0c00b2;

    public static final int item_newinstall_hybrid = 0x7f0c00b3;

    public static final int item_newinstall_progress = 0x7f0c00b4;

    public static final int item_ota_progress = 0x7f0c00b5;

    public static final int item_peak_time = 0x7f0c00b6;

    public static final int item_peak_time_eu = 0x7f0c00b7;

    public static final int item_pop_grid_set_jp = 0x7f0c00b8;

    public static final int item_preview_time = 0x7f0c00b9;

    public static final int item_pv_config = 0x7f0c00ba;

    public static final int item_pv_config_new = 0x7f0c00bb;

    public static final int item_ress = 0x7f0c00bc;

    public static final int item_select_pic = 0x7f0c00bd;

    public static final int item_select_sg = 0x7f0c00be;

    public static final int item_select_text = 0x7f0c00bf;

    public static final int item_spinner_dropdown = 0x7f0c00c0;

    public static final int item_spinner_grid = 0x7f0c00c1;

    public static final int item_support_dropdown = 0x7f0c00c2;

    public static final int item_warning = 0x7f0c00c3;

    public static final int item_week_degree = 0x7f0c00c4;

    public static final int item_weekend_dropdown = 0x7f0c00c5;

    public static final int item_wifi = 0x7f0c00c6;

    public static final int layout_set_sg_number = 0x7f0c00c8;

    public static final int layout_warranty_result = 0x7f0c00cf;

    public static final int line_mark_view = 0x7f0c00d0;

    public static final int menu = 0x7f0c00df;

    public static final int pop_device = 0x7f0c010b;

    public static final int pop_select_grid_model = 0x7f0c010c;

    public static final int pop_select_language_model = 0x7f0c010d;

    public static final int pop_select_model = 0x7f0c010e;

    public static final int pop_select_support_model = 0x7f0c010f;

    public static final int pop_select_weekend_model = 0x7f0c0110;

    public static final int popwindow_ressnumberactivity_1 = 0x7f0c0111;

    public static final int popwindow_ressnumberactivity_1_listitem = 0x7f0c0112;

    public static final int title_popup = 0x7f0c0126;

    public static final int toast_normal = 0x7f0c0127;

    public static final int ui_dialog = 0x7f0c0128;

    public static final int ui_ntp_dialog = 0x7f0c0129;

    public static final int us_wheel_picker_date = 0x7f0c012a;

    public static final int view_footer = 0x7f0c012c;

    public static final int view_header = 0x7f0c012d;

    public static final int view_header_ble_pop = 0x7f0c012e;

    public static final int view_header_data = 0x7f0c012f;

    public static final int view_header_data_lan = 0x7f0c0130;

    public static final int view_header_title = 0x7f0c0131;

    public static final int view_logo_header = 0x7f0c0132;

    public static final int view_settings = 0x7f0c0133;
  }

  public static final class menu {
    private menu() {}

    public static final int bottom_navigation_menu = 0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int app_icon = 0x7f0e0000;

    public static final int deviceupdateactivity_img_1 = 0x7f0e0001;

    public static final int deviceupdateactivity_img_2 = 0x7f0e0002;

    public static final int deviceupdateactivity_img_3 = 0x7f0e0003;

    public static final int deviceupdateactivity_img_4 = 0x7f0e0004;

    public static final int deviceupdateactivity_img_5 = 0x7f0e0005;

    public static final int deviceupdateactivity_img_6 = 0x7f0e0006;

    public static final int deviceupdateactivity_img_7 = 0x7f0e0007;

    public static final int deviceupdateactivity_img_8 = 0x7f0e0008;

    public static final int deviceupdateactivity_img_9 = 0x7f0e0009;

    public static final int deviceupdateactivity_img_rtu = 0x7f0e000a;

    public static final int deviceupdateactivity_img_sg = 0x7f0e000b;

    public static final int ic_add_white = 0x7f0e000d;

    public static final int ic_launcher = 0x7f0e000e;

    public static final int ic_launcher_round = 0x7f0e000f;

    public static final int ic_minus_white = 0x7f0e0010;

    public static final int icon_app_update = 0x7f0e0011;

    public static final int icon_cardfig = 0x7f0e0012;

    public static final int icon_mode_lite = 0x7f0e0013;

    public static final int icon_mode_normal = 0x7f0e0014;

    public static final int icon_prc_pdf = 0x7f0e0015;

    public static final int icon_prc_pdf_down = 0x7f0e0016;

    public static final int icon_ver_line = 0x7f0e0017;

    public static final int img_seting_1 = 0x7f0e0018;

    public static final int img_seting_2 = 0x7f0e0019;

    public static final int img_seting_3 = 0x7f0e001a;

    public static final int img_seting_4 = 0x7f0e001b;

    public static final int img_seting_5 = 0x7f0e001c;

    public static final int img_seting_6 = 0x7f0e001d;

    public static final int img_seting_7 = 0x7f0e001e;

    public static final int img_seting_8 = 0x7f0e001f;

    public static final int transparent_bg = 0x7f0e0020;
  }

  public static final class raw {
    private raw() {}

    public static final int loading = 0x7f100000;

    public static final int progress = 0x7f100002;
  }

  public static final class string {
    private string() {}

    public static final int add = 0x7f11001e;

    public static final int add_device_tips = 0x7f11001f;

    public static final int address_empty = 0x7f110020;

    public static final int after_sales_support_menu = 0x7f110021;

    public static final int app_name = 0x7f11003e;

    public static final int associate_user_email = 0x7f110041;

    public static final int auto_test_local = 0x7f110357;

    public static final int auto_test_remote = 0x7f110358;

    public static final int back = 0x7f110042;

    public static final int backup_mode_helper = 0x7f110043;

    public static final int backup_type = 0x7f110044;

    public static final int bad_network = 0x7f110045;

    public static final int battery_number_modules_qty = 0x7f110046;

    public static final int ble_connect = 0x7f110047;

    public static final int ble_connect_failed = 0x7f110048;

    public static final int ble_connect_state = 0x7f110049;

    public static final int ble_disconnect = 0x7f11004a;

    public static final int ble_get_data_message = 0x7f11004b;

    public static final int ble_set_data_message = 0x7f11004c;

    public static final int camera = 0x7f110053;

    public static final int camera_permission_request = 0x7f110054;

    public static final int cancel = 0x7f110055;

    public static final int cancel_immediately = 0x7f110056;

    public static final int card_status = 0x7f110057;

    public static final int changed_device = 0x7f110058;

    public static final int changed_mode_title = 0x7f110059;

    public static final int check_email = 0x7f11005d;

    public static final int check_update = 0x7f11005e;

    public static final int clear = 0x7f110060;

    public static final int clear_time = 0x7f110062;

    public static final int click_to_view_details = 0x7f110063;

    public static final int close_system = 0x7f110064;

    public static final int close_the_verification_window = 0x7f110065;

    public static final int config = 0x7f110067;

    public static final int confirm_change = 0x7f110068;

    public static final int confirm_grid_charging = 0x7f110069;

    public static final int connect = 0x7f11006a;

    public static final int connect_error = 0x7f11006b;

    public static final int connect_setup_tou = 0x7f11006c;

    public static final int connect_timeout = 0x7f11006d;

    public static final int connected = 0x7f11006e;

    public static final int connecting = 0x7f11006f;

    public static final int content_languages_tips = 0x7f110070;

    public static final int control_mode = 0x7f110071;

    public static final int control_mode_1 = 0x7f110072;

    public static final int control_mode_2 = 0x7f110073;

    public static final int crash_close = 0x7f110074;

    public static final int crash_copy_log = 0x7f110075;

    public static final int crash_error_details = 0x7f110076;

    public static final int crash_error_hint = 0x7f110077;

    public static final int crash_error_info = 0x7f110078;

    public static final int crash_error_log = 0x7f110079;

    public static final int crash_error_restart = 0x7f11007a;

    public static final int current_bind_dev = 0x7f11007b;

    public static final int current_email = 0x7f11007c;

    public static final int current_version = 0x7f11007d;

    public static final int customer_complaint = 0x7f110087;

    public static final int data_lable_form_grid = 0x7f110088;

    public static final int data_lable_to_grid = 0x7f110089;

    public static final int data_menu = 0x7f11008a;

    public static final int data_of_all = 0x7f11008b;

    public static final int data_of_day = 0x7f11008c;

    public static final int data_of_month = 0x7f11008d;

    public static final int data_of_year = 0x7f11008e;

    public static final int data_power_grid = 0x7f11008f;

    public static final int data_reducing_deforestation = 0x7f110090;

    public static final int data_sc_mode_independence_rate = 0x7f110091;

    public static final int data_standard_coal = 0x7f110092;

    public static final int data_to_grid = 0x7f110093;

    public static final int dcac_module_10_comms_lost = 0x7f110094;

    public static final int dcac_module_1_comms_lost = 0x7f110095;

    public static final int dcac_module_2_comms_lost = 0x7f110096;

    public static final int dcac_module_3_comms_lost = 0x7f110097;

    public static final int dcac_module_4_comms_lost = 0x7f110098;

    public static final int dcac_module_5_comms_lost = 0x7f110099;

    public static final int dcac_module_6_comms_lost = 0x7f11009a;

    public static final int dcac_module_7_comms_lost = 0x7f11009b;

    public static final int dcac_module_8_comms_lost = 0x7f11009c;

    public static final int dcac_module_9_comms_lost = 0x7f11009d;

    public static final int debug_card_settings = 0x7f11009e;

    public static final int debug_grid_hes_config = 0x7f11009f;

    public static final int debug_grid_param_settings = 0x7f1100a0;

    public static final int debug_grid_settings = 0x7f1100a1;

    public static final int debug_install_settings = 0x7f1100a2;

    public static final int debug_inverter_number_settings = 0x7f1100a3;

    public static final int debug_inverter_settings = 0x7f1100a4;

    public static final int debug_other_settings = 0x7f1100a5;

    public static final int debug_power_company = 0x7f1100a6;

    public static final int debug_power_company_id_empty = 0x7f1100a7;

    public static final int debug_ress_number_settings = 0x7f1100a8;

    public static final int debug_sc_config_settings = 0x7f1100a9;

    public static final int debug_server_key_empty = 0x7f1100aa;

    public static final int debug_server_url_empty = 0x7f1100ab;

    public static final int debug_set_ca_error = 0x7f1100ac;

    public static final int debug_set_id_error = 0x7f1100ad;

    public static final int debug_set_url_error = 0x7f1100ae;

    public static final int debug_time_url_empty = 0x7f1100af;

    public static final int description = 0x7f1100b1;

    public static final int device_address = 0x7f1100b2;

    public static final int device_is_offline = 0x7f1100b3;

    public static final int device_not_found = 0x7f1100b4;

    public static final int device_status = 0x7f1100b5;

    public static final int device_switching = 0x7f1100b6;

    public static final int dialog_set_power_fail_message = 0x7f1100b7;

    public static final int dialog_set_power_fail_title = 0x7f1100b8;

    public static final int dialog_set_power_ing_message = 0x7f1100b9;

    public static final int dialog_set_power_ing_message2 = 0x7f1100ba;

    public static final int dialog_set_power_ing_title = 0x7f1100bb;

    public static final int dialog_set_power_success_message = 0x7f1100bc;

    public static final int dialog_set_power_success_title = 0x7f1100bd;

    public static final int diesel_engine_1 = 0x7f1100be;

    public static final int disconnect = 0x7f1100bf;

    public static final int disconnected = 0x7f1100c0;

    public static final int do_not_reconnect = 0x7f1100c1;

    public static final int do_not_repeat_scan = 0x7f1100c2;

    public static final int drag_title = 0x7f1100c3;

    public static final int e_stop = 0x7f1100c4;

    public static final int e_stop_enabled = 0x7f1100c5;

    public static final int electricity_price = 0x7f1100c6;

    public static final int email = 0x7f1100c7;

    public static final int end_time = 0x7f1100c8;

    public static final int energy_curve = 0x7f1100c9;

    public static final int energy_usage = 0x7f1100ca;

    public static final int enter_correct_value = 0x7f1100cb;

    public static final int ep_cube_hes = 0x7f1100cc;

    public static final int equal_email = 0x7f1100cd;

    public static final int ev_charging_outage = 0x7f1100cf;

    public static final int ev_charging_outage_content = 0x7f1100d0;

    public static final int fault = 0x7f1100d4;

    public static final int finish = 0x7f1100d5;

    public static final int five = 0x7f1100d6;

    public static final int forget_confirm_password = 0x7f1100d7;

    public static final int forget_enter_password = 0x7f1100d8;

    public static final int forget_submit = 0x7f1100d9;

    public static final int forget_tips_first = 0x7f1100da;

    public static final int forget_tips_second = 0x7f1100db;

    public static final int forget_title = 0x7f1100dc;

    public static final int forget_verification_code = 0x7f1100dd;

    public static final int forget_verification_code_email = 0x7f1100de;

    public static final int forgot_pwd = 0x7f1100df;

    public static final int four = 0x7f1100e0;

    public static final int generator_ev_brand = 0x7f1100e1;

    public static final int generator_ev_model = 0x7f1100e2;

    public static final int generator_ev_status = 0x7f1100e3;

    public static final int generator_operation_mode = 0x7f1100e4;

    public static final int get_data_error = 0x7f1100e5;

    public static final int grid_charging = 0x7f110356;

    public static final int grid_frequency = 0x7f1100e6;

    public static final int grid_frequency_50 = 0x7f1100e7;

    public static final int grid_frequency_60 = 0x7f1100e8;

    public static final int grid_standard = 0x7f1100e9;

    public static final int grid_standard_1 = 0x7f1100ea;

    public static final int grid_standard_1_eu = 0x7f1100eb;

    public static final int grid_standard_2 = 0x7f1100ec;

    public static final int grid_standard_2_eu = 0x7f1100ed;

    public static final int grid_standard_3 = 0x7f1100ee;

    public static final int grid_standard_3_eu = 0x7f1100ef;

    public static final int grid_standard_4 = 0x7f1100f0;

    public static final int grid_standard_4_eu = 0x7f1100f1;

    public static final int grid_standard_5 = 0x7f1100f2;

    public static final int grid_standard_6 = 0x7f1100f3;

    public static final int grid_standard_7 = 0x7f1100f4;

    public static final int grid_standard_8 = 0x7f1100f5;

    public static final int guide_bluetooth_content1 = 0x7f1100f6;

    public static final int guide_bluetooth_content2 = 0x7f1100f7;

    public static final int guide_bluetooth_title = 0x7f1100f8;

    public static final int guide_hybrid_content1 = 0x7f1100f9;

    public static final int guide_hybrid_content2 = 0x7f1100fa;

    public static final int guide_hybrid_content3 = 0x7f1100fb;

    public static final int guide_hybrid_content4 = 0x7f1100fc;

    public static final int guide_hybrid_content5 = 0x7f1100fd;

    public static final int guide_hybrid_content6 = 0x7f1100fe;

    public static final int guide_hybrid_title1 = 0x7f1100ff;

    public static final int guide_hybrid_title2 = 0x7f110100;

    public static final int guide_hybrid_title3 = 0x7f110101;

    public static final int guide_hybrid_title4 = 0x7f110102;

    public static final int guide_hybrid_title5 = 0x7f110103;

    public static final int guide_hybrid_title6 = 0x7f110104;

    public static final int hes_voltage = 0x7f110105;

    public static final int hint_check_account = 0x7f110107;

    public static final int hint_exchange_success = 0x7f110108;

    public static final int hint_forget_password = 0x7f110109;

    public static final int hint_local_mismatch = 0x7f11010a;

    public static final int hint_no_device = 0x7f11010b;

    public static final int hint_number_device = 0x7f11010c;

    public static final int hint_power_limit1 = 0x7f11010d;

    public static final int hint_power_limit2 = 0x7f11010e;

    public static final int hint_range_0_65535 = 0x7f11010f;

    public static final int hint_remote_mismatch = 0x7f110110;

    public static final int hint_retain_two_dec = 0x7f110111;

    public static final int hint_send_error = 0x7f110112;

    public static final int hint_testing = 0x7f110113;

    public static final int hint_testing_edit = 0x7f110114;

    public static final int home_add_device = 0x7f110115;

    public static final int home_back_up_load = 0x7f110116;

    public static final int home_can_to_add_device = 0x7f110117;

    public static final int home_device_electricity_state = 0x7f110118;

    public static final int home_device_run_time_state = 0x7f110119;

    public static final int home_device_tate = 0x7f11011a;

    public static final int home_device_work_state = 0x7f11011b;

    public static final int home_ev = 0x7f11011c;

    public static final int home_generator = 0x7f11011d;

    public static final int home_grid = 0x7f11011e;

    public static final int home_loads = 0x7f11011f;

    public static final int home_menu = 0x7f110120;

    public static final int home_no_bind = 0x7f110121;

    public static final int home_non_back_up = 0x7f110122;

    public static final int home_power_grid = 0x7f110123;

    public static final int home_sc_mode_independence_rate = 0x7f110124;

    public static final int home_solar = 0x7f110125;

    public static final int home_to_grid = 0x7f110126;

    public static final int horizontal_line = 0x7f110127;

    public static final int hybrid_qty = 0x7f110128;

    public static final int install_add_device_local = 0x7f11012a;

    public static final int install_add_device_sn = 0x7f11012b;

    public static final int install_add_pictures = 0x7f11012c;

    public static final int install_bluetooth = 0x7f11012d;

    public static final int install_card = 0x7f11012e;

    public static final int install_enter_phone = 0x7f11012f;

    public static final int install_epcube_name = 0x7f110130;

    public static final int install_hybrid = 0x7f110131;

    public static final int install_ress_number = 0x7f110132;

    public static final int install_smart_gateway_sn = 0x7f110133;

    public static final int install_warranty = 0x7f110134;

    public static final int install_warranty2 = 0x7f110135;

    public static final int join_sg_update = 0x7f110137;

    public static final int jp_backup_helper = 0x7f110138;

    public static final int jp_intellect_helper = 0x7f110139;

    public static final int jp_save_helper = 0x7f11013a;

    public static final int jp_selling_helper = 0x7f11013b;

    public static final int language_english_text = 0x7f11013c;

    public static final int language_english_title = 0x7f11013d;

    public static final int language_german_text = 0x7f11013e;

    public static final int language_german_title = 0x7f11013f;

    public static final int language_italian_text = 0x7f110140;

    public static final int language_italian_title = 0x7f110141;

    public static final int language_japanese_text = 0x7f110142;

    public static final int language_japanese_title = 0x7f110143;

    public static final int language_spanish_text = 0x7f110144;

    public static final int language_spanish_title = 0x7f110145;

    public static final int load_config_via_bluetooth = 0x7f11014f;

    public static final int loading = 0x7f110150;

    public static final int location_ble_permission = 0x7f110151;

    public static final int location_permission = 0x7f110152;

    public static final int log_off_check_tips = 0x7f110153;

    public static final int log_off_check_tips2 = 0x7f110154;

    public static final int log_off_check_title = 0x7f110155;

    public static final int log_off_tips = 0x7f110156;

    public static final int login = 0x7f110157;

    public static final int message_switch_device = 0x7f110167;

    public static final int meter_communication_error = 0x7f110168;

    public static final int mid_peak_time_overlap = 0x7f110169;

    public static final int mod_weather_watch = 0x7f11016a;

    public static final int mode_backup = 0x7f11016b;

    public static final int mode_selection_1 = 0x7f11016c;

    public static final int mode_selection_2 = 0x7f11016d;

    public static final int mode_tou = 0x7f11016e;

    public static final int mode_weather_tips = 0x7f11016f;

    public static final int network_error = 0x7f110193;

    public static final int next = 0x7f110194;

    public static final int next_hybrid = 0x7f110195;

    public static final int no_chart_data = 0x7f110196;

    public static final int no_device = 0x7f110197;

    public static final int no_message = 0x7f110198;

    public static final int no_more = 0x7f110199;

    public static final int no_other_device = 0x7f11019a;

    public static final int normal = 0x7f11019b;

    public static final int not_found = 0x7f11019c;

    public static final int notify_setting_message = 0x7f11019d;

    public static final int off_peak_time = 0x7f11019e;

    public static final int off_peak_time_overlap = 0x7f11019f;

    public static final int offline = 0x7f1101a0;

    public static final int ok = 0x7f1101a1;

    public static final int one = 0x7f1101a2;

    public static final int online = 0x7f1101a3;

    public static final int ota = 0x7f1101a4;

    public static final int ota_tips = 0x7f1101a5;

    public static final int other_device = 0x7f1101a6;

    public static final int other_register = 0x7f1101a7;

    public static final int parse_error = 0x7f1101a8;

    public static final int partial_home = 0x7f1101a9;

    public static final int password = 0x7f1101aa;

    public static final int peak_time_overlap = 0x7f1101b0;

    public static final int period = 0x7f1101b1;

    public static final int permission_check = 0x7f1101b2;

    public static final int permission_check_update = 0x7f1101b3;

    public static final int phone = 0x7f1101b4;

    public static final int phone_input = 0x7f1101b5;

    public static final int photo_album = 0x7f1101b6;

    public static final int photovoltaic_inverter_1 = 0x7f1101b7;

    public static final int photovoltaic_inverter_2 = 0x7f1101b8;

    public static final int please_contact_installer = 0x7f1101b9;

    public static final int please_enter_correct_email = 0x7f1101ba;

    public static final int please_enter_device_id = 0x7f1101bb;

    public static final int please_enter_device_name = 0x7f1101bc;

    public static final int please_enter_email = 0x7f1101bd;

    public static final int please_enter_email_forget = 0x7f1101be;

    public static final int please_enter_email_login = 0x7f1101bf;

    public static final int please_enter_name_sn = 0x7f1101c0;

    public static final int please_enter_number = 0x7f1101c1;

    public static final int please_enter_post_code = 0x7f1101c2;

    public static final int please_enter_price = 0x7f1101c3;

    public static final int please_enter_sn = 0x7f1101c4;

    public static final int please_enter_sn_to = 0x7f1101c5;

    public static final int please_enter_the_description = 0x7f1101c6;

    public static final int please_enter_wi_fi_name = 0x7f1101c7;

    public static final int please_enter_wifi_password = 0x7f1101c8;

    public static final int please_get_the_device_status = 0x7f1101c9;

    public static final int please_input_base_sn = 0x7f1101ca;

    public static final int please_input_battery_sn = 0x7f1101cb;

    public static final int please_input_customer_email = 0x7f1101cc;

    public static final int please_input_new_email = 0x7f1101cd;

    public static final int please_input_original_password = 0x7f1101ce;

    public static final int please_input_password = 0x7f1101cf;

    public static final int please_query_device_ble = 0x7f1101d0;

    public static final int please_scan_sn = 0x7f1101d1;

    public static final int please_select_a_time_before_adding = 0x7f1101d2;

    public static final int please_select_country = 0x7f1101d3;

    public static final int please_select_mode_time = 0x7f1101d4;

    public static final int please_select_off_peak_time = 0x7f1101d5;

    public static final int please_select_province = 0x7f1101d6;

    public static final int please_select_time = 0x7f1101d7;

    public static final int please_site_name = 0x7f1101d8;

    public static final int please_tick_the_notice = 0x7f1101d9;

    public static final int power_company_id_hint = 0x7f1101da;

    public static final int power_company_id_title = 0x7f1101db;

    public static final int power_company_server_title = 0x7f1101dc;

    public static final int power_company_time_title = 0x7f1101dd;

    public static final int privacy_policy = 0x7f1101de;

    public static final int product_inquiry = 0x7f1101df;

    public static final int product_issue_repair = 0x7f1101e0;

    public static final int product_name = 0x7f1101e1;

    public static final int pv_ev_brand = 0x7f110354;

    public static final int pv_ev_inverter_status = 0x7f1101e2;

    public static final int pv_ev_model = 0x7f110355;

    public static final int pv_voltage = 0x7f1101e3;

    public static final int qty_of_hes_battery = 0x7f1101e4;

    public static final int query = 0x7f1101e5;

    public static final int query_device_for_network = 0x7f1101e6;

    public static final int query_sn_and_iccid = 0x7f1101e7;

    public static final int ratio_day_tips = 0x7f1101e8;

    public static final int ratio_month_tips = 0x7f1101e9;

    public static final int ratio_total_tips = 0x7f1101ea;

    public static final int ratio_year_tips = 0x7f1101eb;

    public static final int read_all = 0x7f1101ec;

    public static final int register = 0x7f1101ed;

    public static final int register_agree_to_the = 0x7f1101ee;

    public static final int register_confirm_password = 0x7f1101ef;

    public static final int register_confirm_password_again = 0x7f1101f0;

    public static final int register_confirm_password_again2 = 0x7f1101f1;

    public static final int register_confirm_password_login = 0x7f1101f2;

    public static final int register_email_verification_code = 0x7f1101f3;

    public static final int register_enter_password = 0x7f1101f4;

    public static final int register_enter_password_login = 0x7f1101f5;

    public static final int register_enter_your_name = 0x7f1101f6;

    public static final int register_enter_your_phone = 0x7f1101f7;

    public static final int register_is_pwd_not_check = 0x7f1101f8;

    public static final int register_name = 0x7f1101f9;

    public static final int register_please_check_agreement = 0x7f1101fa;

    public static final int register_registration = 0x7f1101fb;

    public static final int register_send_code = 0x7f1101fc;

    public static final int register_to_login = 0x7f1101fd;

    public static final int register_verification_code = 0x7f1101fe;

    public static final int remote_communication_error = 0x7f1101ff;

    public static final int request_error = 0x7f110200;

    public static final int request_success = 0x7f110201;

    public static final int required = 0x7f110202;

    public static final int reserved = 0x7f110203;

    public static final int response_return_error = 0x7f110204;

    public static final int save = 0x7f110205;

    public static final int sd_card_failure = 0x7f110206;

    public static final int select_country = 0x7f110208;

    public static final int select_country_region = 0x7f110209;

    public static final int select_start_time = 0x7f11020a;

    public static final int select_state = 0x7f11020b;

    public static final int select_time_zone = 0x7f11020c;

    public static final int self_consumption = 0x7f11020d;

    public static final int self_consumption_helper = 0x7f11020e;

    public static final int server_internal_error = 0x7f11020f;

    public static final int service_know = 0x7f110210;

    public static final int set_cancel_account = 0x7f110211;

    public static final int set_device_debug = 0x7f110212;

    public static final int set_distribution_network = 0x7f110213;

    public static final int set_help = 0x7f110214;

    public static final int set_information = 0x7f110215;

    public static final int set_menu = 0x7f110216;

    public static final int set_warning = 0x7f110217;

    public static final int set_warning_jp = 0x7f110218;

    public static final int sgsn_repeats = 0x7f110219;

    public static final int sign_out = 0x7f11021a;

    public static final int six = 0x7f11021b;

    public static final int smart_controller_config = 0x7f11021c;

    public static final int smart_controller_info_sn_1 = 0x7f11021d;

    public static final int smart_gateway_info_sn_1 = 0x7f11021e;

    public static final int smart_gateway_info_sn_2 = 0x7f11021f;

    public static final int sn_length_invalid = 0x7f110220;

    public static final int sn_repeats = 0x7f110221;

    public static final int start_equal_end_time = 0x7f11022b;

    public static final int start_time = 0x7f11022c;

    public static final int support_description = 0x7f11022e;

    public static final int support_faq = 0x7f11022f;

    public static final int support_helper_text = 0x7f110230;

    public static final int support_hotline = 0x7f110231;

    public static final int support_non_phone_message = 0x7f110232;

    public static final int support_none = 0x7f110233;

    public static final int support_product_installation = 0x7f110234;

    public static final int support_question = 0x7f110235;

    public static final int support_submit_message = 0x7f110236;

    public static final int support_title = 0x7f110237;

    public static final int system_time = 0x7f110239;

    public static final int t1_severe_overheat = 0x7f11023a;

    public static final int temperature_sensor_failure = 0x7f11023b;

    public static final int text_10 = 0x7f11023c;

    public static final int text_11 = 0x7f11023d;

    public static final int text_12 = 0x7f11023e;

    public static final int text_3 = 0x7f11023f;

    public static final int text_6 = 0x7f110240;

    public static final int text_7 = 0x7f110241;

    public static final int text_8 = 0x7f110242;

    public static final int text_9 = 0x7f110243;

    public static final int text_add_pictures = 0x7f110244;

    public static final int text_app_language = 0x7f110245;

    public static final int text_app_new_version = 0x7f110246;

    public static final int text_auto_test = 0x7f110247;

    public static final int text_backup_loads_panel = 0x7f110248;

    public static final int text_backup_model = 0x7f110249;

    public static final int text_can_not_submit = 0x7f11024a;

    public static final int text_cannot_be_turned_off = 0x7f11024b;

    public static final int text_charge_low_time = 0x7f11024c;

    public static final int text_charge_time = 0x7f11024d;

    public static final int text_charging_time_out_range = 0x7f11024e;

    public static final int text_cloud = 0x7f11024f;

    public static final int text_complete = 0x7f110250;

    public static final int text_config_wifi = 0x7f110251;

    public static final int text_config_wifi_msg = 0x7f110252;

    public static final int text_confirm_password = 0x7f110253;

    public static final int text_copyright = 0x7f110254;

    public static final int text_cts = 0x7f110255;

    public static final int text_current_version = 0x7f110256;

    public static final int text_daylight_time = 0x7f110257;

    public static final int text_device = 0x7f110258;

    public static final int text_device_name = 0x7f110259;

    public static final int text_disabled = 0x7f11025a;

    public static final int text_done = 0x7f11025b;

    public static final int text_edit = 0x7f11025c;

    public static final int text_edit_dst = 0x7f11025d;

    public static final int text_edit_tou = 0x7f11025e;

    public static final int text_electric = 0x7f11025f;

    public static final int text_email_disable = 0x7f110260;

    public static final int text_enable = 0x7f110261;

    public static final int text_end_time_out_range = 0x7f110262;

    public static final int text_endtime = 0x7f110263;

    public static final int text_exit_install_process = 0x7f110264;

    public static final int text_export_power = 0x7f110265;

    public static final int text_fac = 0x7f110266;

    public static final int text_fac_off = 0x7f110267;

    public static final int text_firmware_version = 0x7f110268;

    public static final int text_front_overview = 0x7f110269;

    public static final int text_grid_tips_content = 0x7f11026a;

    public static final int text_hybrid_info = 0x7f11026b;

    public static final int text_hybrid_wiring = 0x7f11026c;

    public static final int text_install_user_mail = 0x7f11026d;

    public static final int text_installation_notice = 0x7f11026e;

    public static final int text_installer = 0x7f11026f;

    public static final int text_intellect_model = 0x7f110270;

    public static final int text_languages = 0x7f110271;

    public static final int text_leave = 0x7f110272;

    public static final int text_limit_power_helper = 0x7f110273;

    public static final int text_link_account = 0x7f110274;

    public static final int text_lite_model = 0x7f110275;

    public static final int text_logout_message = 0x7f110276;

    public static final int text_mar = 0x7f110277;

    public static final int text_message_details = 0x7f110278;

    public static final int text_mid_peak_time = 0x7f110279;

    public static final int text_minimum_soc = 0x7f11027a;

    public static final int text_mode_down_time = 0x7f11027b;

    public static final int text_mode_dst_time_tips = 0x7f11027c;

    public static final int text_mode_time_tips = 0x7f11027d;

    public static final int text_mode_up_time = 0x7f11027e;

    public static final int text_new_install = 0x7f11027f;

    public static final int text_no_customer = 0x7f110280;

    public static final int text_no_result = 0x7f110281;

    public static final int text_non_backup_loads_panel = 0x7f110282;

    public static final int text_not_found_wiFi = 0x7f110283;

    public static final int text_not_yet = 0x7f110284;

    public static final int text_ntp_set_time = 0x7f110285;

    public static final int text_ntp_time = 0x7f110286;

    public static final int text_oct = 0x7f110287;

    public static final int text_ok = 0x7f110288;

    public static final int text_or = 0x7f110289;

    public static final int text_other_wi_fi = 0x7f11028a;

    public static final int text_owner_email = 0x7f11028b;

    public static final int text_owner_phone = 0x7f11028c;

    public static final int text_password_tip_title = 0x7f11028d;

    public static final int text_password_tip_title2 = 0x7f11028e;

    public static final int text_password_tip_title3 = 0x7f11028f;

    public static final int text_phone_number = 0x7f110290;

    public static final int text_please_click_and_select_an_option = 0x7f110291;

    public static final int text_please_select_device = 0x7f110292;

    public static final int text_power_limit = 0x7f110293;

    public static final int text_power_station = 0x7f110294;

    public static final int text_pro_param = 0x7f110295;

    public static final int text_province = 0x7f110296;

    public static final int text_pv_voltage = 0x7f110297;

    public static final int text_quit_message = 0x7f110298;

    public static final int text_quit_title = 0x7f110299;

    public static final int text_range = 0x7f11029a;

    public static final int text_rated_power = 0x7f11029b;

    public static final int text_region = 0x7f11029c;

    public static final int text_register_ower_mail = 0x7f11029d;

    public static final int text_repeat = 0x7f11029e;

    public static final int text_reserve_soc = 0x7f11029f;

    public static final int text_result_limit = 0x7f1102a0;

    public static final int text_rtu_update_message = 0x7f1102a1;

    public static final int text_save_model = 0x7f1102a2;

    public static final int text_search = 0x7f1102a3;

    public static final int text_select_hybrid_number = 0x7f1102a4;

    public static final int text_select_model_eu = 0x7f1102a5;

    public static final int text_select_model_jp = 0x7f1102a6;

    public static final int text_select_model_msg = 0x7f1102a7;

    public static final int text_select_model_na = 0x7f1102a8;

    public static final int text_select_model_tips = 0x7f1102a9;

    public static final int text_select_one_day = 0x7f1102aa;

    public static final int text_selling_model = 0x7f1102ab;

    public static final int text_selset_charging_time = 0x7f1102ac;

    public static final int text_selset_end_time = 0x7f1102ad;

    public static final int text_selset_start_time = 0x7f1102ae;

    public static final int text_setup_tou = 0x7f1102af;

    public static final int text_sg_update_message = 0x7f1102b0;

    public static final int text_sg_wiring = 0x7f1102b1;

    public static final int text_side_overview = 0x7f1102b2;

    public static final int text_single_line_diagram = 0x7f1102b3;

    public static final int text_smart_box = 0x7f1102b4;

    public static final int text_smart_box_config = 0x7f1102b5;

    public static final int text_smart_box_sn = 0x7f1102b6;

    public static final int text_smart_gateway = 0x7f1102b7;

    public static final int text_sn = 0x7f1102b8;

    public static final int text_soc = 0x7f1102b9;

    public static final int text_start_check = 0x7f1102ba;

    public static final int text_start_checking = 0x7f1102bb;

    public static final int text_start_time_out_range = 0x7f1102bc;

    public static final int text_starttime = 0x7f1102bd;

    public static final int text_state = 0x7f1102be;

    public static final int text_step1 = 0x7f1102bf;

    public static final int text_step2 = 0x7f1102c0;

    public static final int text_step3 = 0x7f1102c1;

    public static final int text_t_off = 0x7f1102c2;

    public static final int text_test_item = 0x7f1102c3;

    public static final int text_time = 0x7f1102c4;

    public static final int text_tou_default_time = 0x7f1102c5;

    public static final int text_trip_limit = 0x7f1102c6;

    public static final int text_type_account = 0x7f1102c7;

    public static final int text_update1 = 0x7f1102c8;

    public static final int text_update1_tips = 0x7f1102c9;

    public static final int text_update2_tips = 0x7f1102ca;

    public static final int text_update3_tips1 = 0x7f1102cb;

    public static final int text_update3_tips2 = 0x7f1102cc;

    public static final int text_update3_tips3 = 0x7f1102cd;

    public static final int text_update_again = 0x7f1102ce;

    public static final int text_update_hybrid_number = 0x7f1102cf;

    public static final int text_update_next_hybrid = 0x7f1102d0;

    public static final int text_update_tips = 0x7f1102d1;

    public static final int text_updateing_tips = 0x7f1102d2;

    public static final int text_updates = 0x7f1102d3;

    public static final int text_updates_fail = 0x7f1102d4;

    public static final int text_upgrade_completed = 0x7f1102d5;

    public static final int text_upgrading = 0x7f1102d6;

    public static final int text_upgrading_failed = 0x7f1102d7;

    public static final int text_upgrading_failed_tips = 0x7f1102d8;

    public static final int text_upload_image_tips = 0x7f1102d9;

    public static final int text_use_data = 0x7f1102da;

    public static final int text_user = 0x7f1102db;

    public static final int text_vac = 0x7f1102dc;

    public static final int text_vac_off = 0x7f1102dd;

    public static final int text_view = 0x7f1102de;

    public static final int text_visitor_login = 0x7f1102df;

    public static final int text_voltage = 0x7f1102e0;

    public static final int text_warranty_finish = 0x7f1102e1;

    public static final int text_wrong_password = 0x7f1102e2;

    public static final int three = 0x7f1102e3;

    public static final int ticket_received = 0x7f1102e4;

    public static final int time_correct = 0x7f1102e5;

    public static final int timezone_empty = 0x7f1102e6;

    public static final int tips_bind_device_success = 0x7f1102e7;

    public static final int tips_connect_devices = 0x7f1102e8;

    public static final int tips_installer_to_activate_the_device = 0x7f1102e9;

    public static final int title_about_us = 0x7f1102ea;

    public static final int title_account = 0x7f1102eb;

    public static final int title_activation = 0x7f1102ec;

    public static final int title_activation_time = 0x7f1102ed;

    public static final int title_active_power_reactive_power = 0x7f1102ee;

    public static final int title_app_version_tips = 0x7f1102ef;

    public static final int title_app_version_update = 0x7f1102f0;

    public static final int title_category = 0x7f1102f1;

    public static final int title_change_account = 0x7f1102f2;

    public static final int title_change_passowrd = 0x7f1102f3;

    public static final int title_change_time_power = 0x7f1102f4;

    public static final int title_constant_reactive_power = 0x7f1102f5;

    public static final int title_device_not_activated = 0x7f1102f6;

    public static final int title_device_update = 0x7f1102f7;

    public static final int title_expiration_time = 0x7f1102f8;

    public static final int title_fix_power_fact = 0x7f1102f9;

    public static final int title_freq_watt = 0x7f1102fa;

    public static final int title_install_cts_first = 0x7f1102fb;

    public static final int title_inverter_sn = 0x7f1102fc;

    public static final int title_inverter_tips = 0x7f1102fd;

    public static final int title_languages_tips = 0x7f1102fe;

    public static final int title_lite = 0x7f1102ff;

    public static final int title_message = 0x7f110300;

    public static final int title_mode_name = 0x7f110301;

    public static final int title_normal_ramp = 0x7f110302;

    public static final int title_notify_setting = 0x7f110303;

    public static final int title_open_lock_title = 0x7f110304;

    public static final int title_permit_service = 0x7f110305;

    public static final int title_privacy_policy = 0x7f110306;

    public static final int title_puerto_rico_custom = 0x7f110307;

    public static final int title_puerto_rico_grid = 0x7f110308;

    public static final int title_remote_output_control = 0x7f110309;

    public static final int title_rtu_update = 0x7f11030a;

    public static final int title_safety_code = 0x7f11030b;

    public static final int title_scan = 0x7f11030c;

    public static final int title_scan_base = 0x7f11030d;

    public static final int title_scan_battery = 0x7f11030e;

    public static final int title_scan_inverter = 0x7f11030f;

    public static final int title_scan_smart_box = 0x7f110310;

    public static final int title_scan_user = 0x7f110311;

    public static final int title_select_locale = 0x7f110312;

    public static final int title_service_frequency = 0x7f110313;

    public static final int title_service_voltage = 0x7f110314;

    public static final int title_sg_update = 0x7f110315;

    public static final int title_sn = 0x7f110316;

    public static final int title_soft_start_ramp = 0x7f110317;

    public static final int title_time_zone = 0x7f110318;

    public static final int title_trip_and_ride_through = 0x7f110319;

    public static final int title_unintentional_island = 0x7f11031a;

    public static final int title_unintentional_island_mode = 0x7f11031b;

    public static final int title_uninterruptible_backup = 0x7f11031c;

    public static final int title_upper_limit_power = 0x7f11031d;

    public static final int title_user_agreement = 0x7f11031e;

    public static final int title_volt_var = 0x7f11031f;

    public static final int title_volt_watt = 0x7f110320;

    public static final int title_warranty = 0x7f110321;

    public static final int title_wifi_module_update = 0x7f110322;

    public static final int token_time_out = 0x7f110323;

    public static final int torch = 0x7f110324;

    public static final int tou_mode_helper = 0x7f110325;

    public static final int tou_peak_time = 0x7f110326;

    public static final int tou_switch = 0x7f110327;

    public static final int turn_off = 0x7f11032d;

    public static final int two = 0x7f11032e;

    public static final int two_peak_time_overlap = 0x7f11032f;

    public static final int unenable_ble = 0x7f110330;

    public static final int unenable_gps = 0x7f110331;

    public static final int unknown_error = 0x7f110332;

    public static final int update_sg_content = 0x7f110333;

    public static final int update_sg_step2 = 0x7f110334;

    public static final int update_sg_step3 = 0x7f110335;

    public static final int update_sg_title1 = 0x7f110336;

    public static final int update_sg_title2 = 0x7f110337;

    public static final int update_sg_title3 = 0x7f110338;

    public static final int update_sg_title4 = 0x7f110339;

    public static final int update_sg_title5 = 0x7f11033a;

    public static final int update_sg_title6 = 0x7f11033b;

    public static final int upload_pictures_title = 0x7f11033c;

    public static final int userEmail_empty = 0x7f11033d;

    public static final int user_agreement = 0x7f11033e;

    public static final int user_installer = 0x7f11033f;

    public static final int valite_password_six_twenty2 = 0x7f110340;

    public static final int valite_password_six_twenty3 = 0x7f110341;

    public static final int value = 0x7f110342;

    public static final int vertify_access = 0x7f110343;

    public static final int vertify_failed = 0x7f110344;

    public static final int vertify_failed2 = 0x7f110345;

    public static final int visitor_no_permission = 0x7f110346;

    public static final int warning_tips = 0x7f110347;

    public static final int warranty_registration = 0x7f110348;

    public static final int weather_air_condition = 0x7f110349;

    public static final int weather_content = 0x7f11034a;

    public static final int weather_hour = 0x7f11034b;

    public static final int weather_title = 0x7f11034c;

    public static final int web_terms_of_use = 0x7f11034d;

    public static final int whole_home = 0x7f11034e;

    public static final int wi_fi = 0x7f11034f;

    public static final int wifi_config_title = 0x7f110350;

    public static final int wifi_connect_state = 0x7f110351;

    public static final int yes = 0x7f110352;

    public static final int zip_code_empty = 0x7f110353;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme = 0x7f120009;

    public static final int DataTheme = 0x7f1200eb;

    public static final int LanguagesGuideTheme = 0x7f1200f3;

    public static final int MySeekbarStyle = 0x7f1200ff;

    public static final int SplashTheme = 0x7f120138;

    public static final int Theme_MoonFlow = 0x7f1201ea;

    public static final int Theme_Transparent = 0x7f12021d;

    public static final int btn_normal_style = 0x7f1202ea;

    public static final int circleImageStyle = 0x7f1202eb;

    public static final int cutImageStyle = 0x7f1202ec;

    public static final int dialog = 0x7f1202ed;

    public static final int diamondImageStyle = 0x7f1202ee;

    public static final int install_title_style = 0x7f1202ef;

    public static final int leafImageStyle = 0x7f1202f0;

    public static final int rocketImageStyle = 0x7f1202f1;

    public static final int roundedCornerImageStyle = 0x7f1202f2;

    public static final int roundedCornerImageStyle_4dp = 0x7f1202f3;

    public static final int roundedCornerImageStyle_close_4dp = 0x7f1202f4;

    public static final int tipLeftCheckStyle = 0x7f1202f5;

    public static final int tipRightCheckStyle = 0x7f1202f6;

    public static final int topLeftRoundImageStyle = 0x7f1202f7;

    public static final int waterImageStyle = 0x7f1202f8;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] Captcha = {
      0x7f040065, 0x7f04029a, 0x7f0402ae, 0x7f040302, 0x7f040354, 0x7f040405
    };

    public static final int Captcha_blockSize = 0;

    public static final int Captcha_max_fail_count = 1;

    public static final int Captcha_mode = 2;

    public static final int Captcha_progressDrawable = 3;

    public static final int Captcha_src = 4;

    public static final int Captcha_thumbDrawable = 5;

    public static final int[] CircleProgressBar = {
      0x7f040290, 0x7f0402ff, 0x7f04031f, 0x7f040321, 0x7f040322, 0x7f0403ee, 0x7f0403fa,
      0x7f0403fb
    };

    public static final int CircleProgressBar_max = 0;

    public static final int CircleProgressBar_progress = 1;

    public static final int CircleProgressBar_roundColor = 2;

    public static final int CircleProgressBar_roundProgressColor = 3;

    public static final int CircleProgressBar_roundWidth = 4;

    public static final int CircleProgressBar_textColor = 5;

    public static final int CircleProgressBar_textShow = 6;

    public static final int CircleProgressBar_textSize = 7;

    public static final int[] LineView = {
      0x7f040033, 0x7f040034, 0x7f040035, 0x7f04015c, 0x7f04024a, 0x7f04024b,
      0x7f04024c, 0x7f04024d, 0x7f040319, 0x7f040343, 0x7f040399
    };

    public static final int LineView_animation_enable = 0;

    public static final int LineView_animation_line_color = 1;

    public static final int LineView_animation_time = 2;

    public static final int LineView_end_padding = 3;

    public static final int LineView_line_color = 4;

    public static final int LineView_line_length = 5;

    public static final int LineView_line_mode = 6;

    public static final int LineView_line_width = 7;

    public static final int LineView_reverse_flow = 8;

    public static final int LineView_size = 9;

    public static final int LineView_start_padding = 10;

    public static final int[] UnderlineTextView = {
      0x7f040246, 0x7f040249
    };

    public static final int UnderlineTextView_lineColor = 0;

    public static final int UnderlineTextView_lineWidth = 1;
  }
}
