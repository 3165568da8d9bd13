package gps.speedometer.digihud.odometer;

public final class R {
    private R() {}

    /**
     * Per-type resource class.
     */
    public static final class anim {
        private anim() {}

        public static int anim_fade_out = 2130771980;
        public static int anim_slide_in_left = 2130771981;
        public static int anim_slide_in_right = 2130771982;
        public static int anim_slide_out_left = 2130771983;
        public static int anim_slide_out_right = 2130771984;
        public static int blink = 2130771988;
        public static int enter = 2130772007;
        public static int exit = 2130772008;
        public static int fade_in = 2130772009;
        public static int move = 2130772028;
        public static int slide_down = 2130772036;
        public static int slide_out = 2130772037;
        public static int slide_up = 2130772038;
        public static int stay = 2130772039;
    }

    /**
     * Per-type resource class.
     */
    public static final class array {
        private array() {}

        public static int appLangCode = 2130903040;
        public static int appLanguages = 2130903041;
        public static int app_themes = 2130903042;
        public static int app_themes_codes = 2130903043;
    }

    /**
     * Per-type resource class.
     */
    public static final class attr {
        private attr() {}

        public static int appWidgetBackgroundColor = 2130968660;
        public static int appWidgetTextColor = 2130968661;
        public static int backgroundColor = 2130968684;
        public static int backgroundDrawable = 2130968685;
        public static int color = 2130968883;
        public static int colorStatusBar = 2130968930;
        public static int dashGap = 2130969011;
        public static int dashLength = 2130969012;
        public static int dashThickness = 2130969013;
        public static int disableBackgroundImage = 2130969060;
        public static int metaButtonBarButtonStyle = 2130969575;
        public static int metaButtonBarStyle = 2130969576;
        public static int orientation = 2130969680;
        public static int showUnit = 2130969862;
        public static int speed = 2130969892;
        public static int speedTextColor = 2130969893;
        public static int speedTextSize = 2130969894;
        public static int srb_backgroundColor = 2130969908;
        public static int srb_borderColor = 2130969909;
        public static int srb_drawBorderEnabled = 2130969910;
        public static int srb_fillColor = 2130969911;
        public static int srb_gravity = 2130969912;
        public static int srb_isIndicator = 2130969913;
        public static int srb_maxStarSize = 2130969914;
        public static int srb_numberOfStars = 2130969915;
        public static int srb_pressedBackgroundColor = 2130969916;
        public static int srb_pressedBorderColor = 2130969917;
        public static int srb_pressedFillColor = 2130969918;
        public static int srb_pressedStarBackgroundColor = 2130969919;
        public static int srb_rating = 2130969920;
        public static int srb_starBackgroundColor = 2130969921;
        public static int srb_starBorderWidth = 2130969922;
        public static int srb_starCornerRadius = 2130969923;
        public static int srb_starSize = 2130969924;
        public static int srb_starsSeparation = 2130969925;
        public static int srb_stepSize = 2130969926;
        public static int unit = 2130970249;
        public static int unitTextColor = 2130970254;
        public static int unitTextSize = 2130970255;
    }

    /**
     * Per-type resource class.
     */
    public static final class color {
        private color() {}

        public static int ad_background = 2131099675;
        public static int ad_sub_text = 2131099682;
        public static int background_color = 2131099721;
        public static int background_color1 = 2131099722;
        public static int background_color3 = 2131099724;
        public static int background_navigation = 2131099730;
        public static int background_reading = 2131099731;
        public static int background_reading1 = 2131099732;
        public static int bag_black = 2131099733;
        public static int battery_color = 2131099734;
        public static int battery_color1 = 2131099735;
        public static int black_bg = 2131099739;
        public static int black_bg1 = 2131099740;
        public static int black_overlay = 2131099744;
        public static int bottom_menu_colors = 2131099778;
        public static int bottom_sheet = 2131099779;
        public static int bottom_tab = 2131099780;
        public static int bottom_tab1 = 2131099781;
        public static int button_color = 2131099802;
        public static int chng = 2131099812;
        public static int colorAccent = 2131099825;
        public static int colorOnPrimary = 2131099828;
        public static int colorPrimary = 2131099829;
        public static int colorPrimaryDark = 2131099830;
        public static int color_icon_text = 2131099833;
        public static int dialog_divider_color = 2131099974;
        public static int digitColor = 2131099975;
        public static int digital_color = 2131099976;
        public static int gradiant0 = 2131100008;
        public static int gradiant2 = 2131100010;
        public static int gradiantColor0 = 2131100013;
        public static int gradiantColor1 = 2131100014;
        public static int gradiantColor2 = 2131100015;
        public static int gradiantColorScreen0 = 2131100016;
        public static int gradiantColorScreen1 = 2131100017;
        public static int gradiantColorScreen2 = 2131100018;
        public static int gray_light = 2131100019;
        public static int green = 2131100020;
        public static int green1 = 2131100021;
        public static int green_bg = 2131100036;
        public static int green_button = 2131100037;
        public static int grey = 2131100038;
        public static int grey_divider = 2131100049;
        public static int grey_white = 2131100052;
        public static int header_background = 2131100053;
        public static int heading_reading = 2131100056;
        public static int heading_text_color = 2131100057;
        public static int history_divider_color = 2131100060;
        public static int ic_app_logo_new_background = 2131100086;
        public static int icon_circle_border = 2131100087;
        public static int icon_color = 2131100088;
        public static int icon_green_ = 2131100089;
        public static int icon_profile = 2131100090;
        public static int icon_white = 2131100091;
        public static int icon_white0 = 2131100092;
        public static int icon_white1 = 2131100093;
        public static int icon_white2 = 2131100094;
        public static int indicator_color = 2131100095;
        public static int item_card_background = 2131100111;
        public static int item_card_color = 2131100112;
        public static int item_card_color1 = 2131100113;
        public static int item_card_color2 = 2131100114;
        public static int light_blue_200 = 2131100116;
        public static int light_blue_50 = 2131100119;
        public static int light_blue_600 = 2131100121;
        public static int light_blue_900 = 2131100124;
        public static int light_grey = 2131100143;
        public static int light_grey_trasparent = 2131100144;
        public static int line_color = 2131100159;
        public static int main_black = 2131100595;
        public static int menuBackground = 2131100822;
        public static int menuBackground1 = 2131100823;
        public static int menu_line_color = 2131100824;
        public static int menu_line_color1 = 2131100825;
        public static int menu_line_color2 = 2131100826;
        public static int meter_arc_color = 2131100827;
        public static int meter_circle_color = 2131100828;
        public static int ob_color = 2131100917;
        public static int orange_bg = 2131100932;
        public static int permisssion_txt_color = 2131100933;
        public static int pointer_color = 2131100948;
        public static int premium_color = 2131100952;
        public static int profile_icon_background = 2131100962;
        public static int rating = 2131100979;
        public static int red1 = 2131100981;
        public static int round_card_background = 2131100998;
        public static int round_card_background_board = 2131100999;
        public static int round_color = 2131101000;
        public static int round_color1 = 2131101001;
        public static int round_color2 = 2131101002;
        public static int satellite_fill = 2131101005;
        public static int settingBackground = 2131101010;
        public static int setting_color = 2131101011;
        public static int setting_color1 = 2131101012;
        public static int sharedColor = 2131101015;
        public static int speed_unit_bag = 2131101016;
        public static int stock_color = 2131101018;
        public static int sub_heading_color = 2131101019;
        public static int sub_heading_color1 = 2131101020;
        public static int sub_heading_color2 = 2131101021;
        public static int sub_text = 2131101022;
        public static int subscription_detail_text = 2131101023;
        public static int text_color = 2131101055;
        public static int text_color_new = 2131101056;
        public static int transparent_color = 2131101061;
        public static int unSelectedColor = 2131101077;
        public static int unit_color = 2131101079;
        public static int unit_select = 2131101080;
        public static int video1 = 2131101083;
        public static int video2 = 2131101084;
        public static int video3 = 2131101085;
        public static int white = 2131101086;
        public static int white1 = 2131101087;
        public static int white_background = 2131101088;
        public static int year_color = 2131101089;
        public static int yellow_bg = 2131101104;
    }

    /**
     * Per-type resource class.
     */
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131166025;
        public static int activity_vertical_margin = 2131166026;
        public static int digital_icon_size = 2131166118;
        public static int dimen_10 = 2131166119;
        public static int dimen_14sp = 2131166120;
        public static int dimen_16dp = 2131166121;
        public static int dimen_24 = 2131166122;
        public static int dimen_25 = 2131166123;
        public static int dimen_32dp = 2131166124;
        public static int dimen_35dp = 2131166125;
        public static int dimen_45 = 2131166126;
        public static int dimen_5dp = 2131166127;
        public static int fab_margin = 2131166233;
        public static int mappad = 2131166676;
        public static int margin_10 = 2131166677;
        public static int margin_20 = 2131166678;
        public static int margin_30 = 2131166679;
        public static int nav_header_height = 2131167052;
        public static int nav_header_vertical_spacing = 2131167053;
        public static int size_30dp = 2131167077;
        public static int speed_setting_tag_size = 2131167079;
        public static int speed_unit_title_size = 2131167080;
        public static int txt_12sp = 2131167098;
        public static int txt_15sp = 2131167099;
        public static int txt_16sp = 2131167100;
        public static int txt_17sp = 2131167101;
        public static int txt_20sp = 2131167102;
        public static int widget_margin = 2131167103;
    }

    /**
     * Per-type resource class.
     */
    public static final class drawable {
        private drawable() {}

        public static int ad_foreground = 2131230880;
        public static int ad_yellow_bg = 2131230882;
        public static int analog_preview = 2131230887;
        public static int animation_premium = 2131230888;
        public static int apk_update = 2131230889;
        public static int back_arrow = 2131230942;
        public static int background_cornor1 = 2131230944;
        public static int background_dialog_theme = 2131230945;
        public static int background_gradient = 2131230946;
        public static int background_grdaint = 2131230947;
        public static int background_round = 2131230948;
        public static int background_selected = 2131230949;
        public static int battery_inner = 2131230950;
        public static int bg_feedback_other_title = 2131230951;
        public static int bg_rounded = 2131230952;
        public static int bg_rounded_orange = 2131230953;
        public static int bg_rounded_orange_3sdp = 2131230954;
        public static int bg_white_circle = 2131230956;
        public static int blue_arrow = 2131230959;
        public static int bottom_to_top_blue_gradient = 2131230967;
        public static int bottom_to_top_dark_blue_gradient = 2131230968;
        public static int checkbox_button_color_selector = 2131230980;
        public static int circle_red_shape = 2131230981;
        public static int circle_round = 2131230982;
        public static int circle_with_border = 2131230983;
        public static int close_icon = 2131230984;
        public static int compound_button_color_selector = 2131231056;
        public static int cross_permission = 2131231057;
        public static int cursor_color = 2131231058;
        public static int digital_main_img = 2131231075;
        public static int display_mode_background = 2131231076;
        public static int dotted_line = 2131231079;
        public static int edittext_bg = 2131231082;
        public static int example_appwidget_preview = 2131231085;
        public static int feedback_icon = 2131231182;
        public static int gradiant_premium = 2131231185;
        public static int gradient_btn = 2131231186;
        public static int ic_analog_navigation = 2131231215;
        public static int ic_app_icon = 2131231216;
        public static int ic_app_not_working = 2131231217;
        public static int ic_app_work = 2131231218;
        public static int ic_apply = 2131231219;
        public static int ic_arrow = 2131231220;
        public static int ic_arrow_ = 2131231221;
        public static int ic_arrow_profile = 2131231224;
        public static int ic_attractive = 2131231225;
        public static int ic_back_arrow = 2131231226;
        public static int ic_backup_1 = 2131231228;
        public static int ic_battery = 2131231229;
        public static int ic_battery_20 = 2131231230;
        public static int ic_battery_75 = 2131231231;
        public static int ic_battery_80 = 2131231232;
        public static int ic_battery_border = 2131231233;
        public static int ic_battery_empty = 2131231234;
        public static int ic_battery_full = 2131231235;
        public static int ic_button_bag = 2131231236;
        public static int ic_button_round = 2131231237;
        public static int ic_calender = 2131231238;
        public static int ic_cancel = 2131231245;
        public static int ic_change_map_type = 2131231246;
        public static int ic_check = 2131231247;
        public static int ic_check1 = 2131231248;
        public static int ic_check_icon_subscription = 2131231249;
        public static int ic_check_unselect_subscription = 2131231250;
        public static int ic_checked = 2131231251;
        public static int ic_clear_black_24dp = 2131231253;
        public static int ic_close_black_24dp = 2131231255;
        public static int ic_complete = 2131231256;
        public static int ic_complete_white = 2131231257;
        public static int ic_current_loc = 2131231258;
        public static int ic_current_location = 2131231259;
        public static int ic_current_location1 = 2131231260;
        public static int ic_dark_mode = 2131231261;
        public static int ic_delete = 2131231262;
        public static int ic_delete_ = 2131231263;
        public static int ic_delete_1 = 2131231264;
        public static int ic_digital_navigation = 2131231265;
        public static int ic_display_change = 2131231266;
        public static int ic_down = 2131231267;
        public static int ic_down_arrow = 2131231268;
        public static int ic_down_arrow_white = 2131231269;
        public static int ic_drive_restore_backup = 2131231270;
        public static int ic_duration = 2131231271;
        public static int ic_end_marker = 2131231272;
        public static int ic_feedback = 2131231273;
        public static int ic_full_screen = 2131231274;
        public static int ic_global = 2131231275;
        public static int ic_grid = 2131231276;
        public static int ic_group = 2131231277;
        public static int ic_group_187 = 2131231278;
        public static int ic_group_3303 = 2131231279;
        public static int ic_history = 2131231280;
        public static int ic_history_white_24dp = 2131231281;
        public static int ic_hold = 2131231282;
        public static int ic_hub_view = 2131231283;
        public static int ic_hud_circle = 2131231284;
        public static int ic_hud_view = 2131231285;
        public static int ic_icon = 2131231286;
        public static int ic_launcher_background = 2131231288;
        public static int ic_launcher_foreground = 2131231289;
        public static int ic_list = 2131231290;
        public static int ic_location = 2131231291;
        public static int ic_location_map_permission = 2131231292;
        public static int ic_location_on = 2131231293;
        public static int ic_logo = 2131231294;
        public static int ic_main_app = 2131231298;
        public static int ic_map_location = 2131231299;
        public static int ic_map_main = 2131231300;
        public static int ic_map_navgation = 2131231301;
        public static int ic_map_type = 2131231302;
        public static int ic_map_type1 = 2131231303;
        public static int ic_menu = 2131231304;
        public static int ic_menu_camera = 2131231305;
        public static int ic_menu_delete = 2131231306;
        public static int ic_menu_gallery = 2131231307;
        public static int ic_menu_rename = 2131231308;
        public static int ic_menu_setting = 2131231309;
        public static int ic_menu_settings = 2131231310;
        public static int ic_menu_settings1 = 2131231311;
        public static int ic_menu_share = 2131231312;
        public static int ic_menu_slideshow = 2131231313;
        public static int ic_mirror = 2131231314;
        public static int ic_move = 2131231316;
        public static int ic_move_forward = 2131231317;
        public static int ic_navigate_before_white_24dp = 2131231322;
        public static int ic_navigate_next = 2131231323;
        public static int ic_navigate_next_black_24dp = 2131231324;
        public static int ic_navigate_next_white_24dp = 2131231325;
        public static int ic_navigation_drawer = 2131231326;
        public static int ic_next_black_24dp = 2131231327;
        public static int ic_no_ads = 2131231328;
        public static int ic_noti = 2131231329;
        public static int ic_notification = 2131231330;
        public static int ic_ok = 2131231331;
        public static int ic_open_full_screen = 2131231332;
        public static int ic_overlay_pause = 2131231333;
        public static int ic_path_24428 = 2131231334;
        public static int ic_pause = 2131231335;
        public static int ic_pause_green = 2131231336;
        public static int ic_pause_landspace = 2131231337;
        public static int ic_payment_subscription = 2131231338;
        public static int ic_play = 2131231339;
        public static int ic_play_green = 2131231340;
        public static int ic_play_landscape = 2131231341;
        public static int ic_play_white = 2131231342;
        public static int ic_premium = 2131231343;
        public static int ic_privacy = 2131231344;
        public static int ic_profile_default = 2131231345;
        public static int ic_quality = 2131231346;
        public static int ic_rectangle_4114 = 2131231347;
        public static int ic_refresh = 2131231348;
        public static int ic_reset_odometer = 2131231349;
        public static int ic_resize = 2131231350;
        public static int ic_restore = 2131231351;
        public static int ic_restore1 = 2131231352;
        public static int ic_restore_purchases = 2131231353;
        public static int ic_rotate = 2131231354;
        public static int ic_rotate1 = 2131231355;
        public static int ic_rotate_black = 2131231356;
        public static int ic_rubbish_bin = 2131231362;
        public static int ic_rubbish_bin_black = 2131231363;
        public static int ic_satellite = 2131231364;
        public static int ic_satellite_connect = 2131231365;
        public static int ic_satellite_signal = 2131231366;
        public static int ic_select_language = 2131231368;
        public static int ic_setting = 2131231369;
        public static int ic_setting_ = 2131231370;
        public static int ic_share_ = 2131231371;
        public static int ic_share_white_24dp = 2131231372;
        public static int ic_sp_back = 2131231373;
        public static int ic_speedo_meter = 2131231374;
        public static int ic_speedometer = 2131231375;
        public static int ic_star = 2131231376;
        public static int ic_star_white_24dp = 2131231377;
        public static int ic_start = 2131231378;
        public static int ic_start_marker = 2131231379;
        public static int ic_stop = 2131231380;
        public static int ic_stop_ad = 2131231381;
        public static int ic_subscription_close = 2131231382;
        public static int ic_subscription_offer = 2131231383;
        public static int ic_test_location = 2131231386;
        public static int ic_tick_black = 2131231387;
        public static int ic_uncheck1 = 2131231388;
        public static int ic_unchecked = 2131231389;
        public static int ic_unselect_language = 2131231390;
        public static int ic_white_pause = 2131231393;
        public static int img_arrow_upper = 2131231405;
        public static int img_subscription_background = 2131231406;
        public static int img_subscription_background1 = 2131231407;
        public static int item_bg_feedback = 2131231410;
        public static int item_card = 2131231411;
        public static int item_card1 = 2131231412;
        public static int left_corner = 2131231414;
        public static int line_notification = 2131231415;
        public static int main_background = 2131231427;
        public static int main_background_bg = 2131231428;
        public static int main_background_gradient = 2131231429;
        public static int main_baground = 2131231430;
        public static int map_main_img = 2131231431;
        public static int minimize_full = 2131231596;
        public static int mode_unselect = 2131231597;
        public static int most_popular_background = 2131231703;
        public static int notification_app_icon = 2131231744;
        public static int notification_count = 2131231751;
        public static int notification_main_img = 2131231753;
        public static int odometer_background = 2131231759;
        public static int onboarding_bg = 2131231762;
        public static int overlay_background = 2131231764;
        public static int progress = 2131231775;
        public static int radio_color_background = 2131231776;
        public static int radio_color_tick = 2131231777;
        public static int radio_color_tick_selected = 2131231778;
        public static int radio_color_tick_unselected = 2131231779;
        public static int radio_dark_icon_selected = 2131231780;
        public static int radio_dark_icon_selector = 2131231781;
        public static int radio_dark_icon_unselected = 2131231782;
        public static int radio_light_icon_selected = 2131231783;
        public static int radio_light_icon_selector = 2131231784;
        public static int radio_light_icon_unselected = 2131231785;
        public static int radio_light_theme_selector = 2131231786;
        public static int radio_system_icon_selected = 2131231787;
        public static int radio_system_icon_selector = 2131231788;
        public static int radio_system_icon_unselected = 2131231789;
        public static int radio_theme_checked_background = 2131231790;
        public static int radio_theme_unchecked_background = 2131231791;
        public static int right_corner = 2131231794;
        public static int round_above_bg_ad = 2131231795;
        public static int round_app_mode_unselect = 2131231798;
        public static int round_back_arrow = 2131231799;
        public static int round_background_stock = 2131231800;
        public static int round_bg = 2131231801;
        public static int round_bg_subscription = 2131231802;
        public static int round_bottom_sheet = 2131231803;
        public static int round_button = 2131231804;
        public static int round_button_sub = 2131231806;
        public static int round_card_background = 2131231807;
        public static int round_card_background1 = 2131231808;
        public static int round_card_background2 = 2131231809;
        public static int round_card_background_ = 2131231810;
        public static int round_color_primary = 2131231811;
        public static int round_corner_bg = 2131231812;
        public static int round_error_bg = 2131231813;
        public static int round_green = 2131231816;
        public static int round_green_color = 2131231817;
        public static int round_history_background = 2131231818;
        public static int round_language_ad = 2131231819;
        public static int round_map_bg = 2131231820;
        public static int round_menu = 2131231821;
        public static int round_menu1 = 2131231822;
        public static int round_orange = 2131231823;
        public static int round_red = 2131231824;
        public static int round_selected = 2131231825;
        public static int round_selected_bg_subscription = 2131231826;
        public static int round_stock_mode = 2131231827;
        public static int round_subscription = 2131231828;
        public static int round_yellow = 2131231829;
        public static int rounded_bag = 2131231830;
        public static int rounded_blackish = 2131231831;
        public static int rounded_blackish_corner = 2131231832;
        public static int rounded_corner_bg = 2131231833;
        public static int rounded_speed_unit = 2131231834;
        public static int seekbar_progress_thumb = 2131231835;
        public static int selection_item = 2131231838;
        public static int selection_mode = 2131231839;
        public static int selection_unit = 2131231840;
        public static int selector = 2131231841;
        public static int setting_background1 = 2131231842;
        public static int shine_view = 2131231843;
        public static int side_nav_bar = 2131231844;
        public static int speed_unit_selector = 2131231845;
        public static int speedometer_baground = 2131231846;
        public static int splash_background = 2131231847;
        public static int statusbar_bg = 2131231848;
        public static int steric = 2131231849;
        public static int switch_item = 2131231850;
        public static int switch_track_selector = 2131231851;
        public static int text_selector = 2131231853;
        public static int timer_button_normal = 2131231854;
        public static int unit_select_shape = 2131231945;
        public static int unit_text_selection = 2131231946;
        public static int unit_unselect = 2131231947;
        public static int warn_layout_background = 2131231948;
        public static int white_round_shape = 2131231951;
        public static int widget = 2131231952;
        public static int window_main_background = 2131231953;
    }

    /**
     * Per-type resource class.
     */
    public static final class font {
        private font() {}

        public static int digital_regular = 2131296257;
        public static int regular_digital = 2131296267;
        public static int roboto_bold = 2131296268;
        public static int roboto_medium = 2131296269;
        public static int roboto_medium_font = 2131296270;
        public static int roboto_medium_new = 2131296271;
        public static int roboto_semibold = 2131296273;
    }

    /**
     * Per-type resource class.
     */
    public static final class id {
        private id() {}

        public static int KmphLine = 2131361808;
        public static int MphLine = 2131361813;
        public static int actionBar = 2131361877;
        public static int actionDelete = 2131361878;
        public static int actionRename = 2131361881;
        public static int actionShare = 2131361882;
        public static int action_defaultSelectionLanguage_to_splashSubscription = 2131361894;
        public static int action_defaultSelectionLanguage_to_splashSubscriptionWeekly = 2131361895;
        public static int action_history = 2131361897;
        public static int action_nav_main_to_defaultSelectionLanguage = 2131361904;
        public static int action_nav_main_to_splashSubscription = 2131361905;
        public static int action_nav_main_to_splashSubscriptionWeekly = 2131361906;
        public static int action_premium = 2131361907;
        public static int adIconPlaceholder = 2131361912;
        public static int adLayout = 2131361913;
        public static int adLayout1 = 2131361914;
        public static int adLayoutBottom = 2131361915;
        public static int adLayoutYandex = 2131361916;
        public static int ad_app_icon = 2131361918;
        public static int ad_attribution1 = 2131361920;
        public static int ad_body = 2131361922;
        public static int ad_call_to_action = 2131361923;
        public static int ad_headline = 2131361927;
        public static int ad_icon = 2131361928;
        public static int ad_icon_fb = 2131361929;
        public static int ad_media = 2131361930;
        public static int ad_view = 2131361933;
        public static int afterAcceptScreen = 2131361943;
        public static int agreementChecked = 2131361946;
        public static int analogLayout = 2131361952;
        public static int analogMeterLimit = 2131361953;
        public static int animationView = 2131361958;
        public static int animation_view = 2131361959;
        public static int appBar = 2131361962;
        public static int appLangList = 2131361963;
        public static int appNotWorkingLayout = 2131361964;
        public static int app_Progress = 2131361965;
        public static int app_bar = 2131361966;
        public static int app_bar_home_speedometer = 2131361967;
        public static int app_desp = 2131361968;
        public static int app_logo = 2131361970;
        public static int apptext = 2131361990;
        public static int apptitle = 2131361991;
        public static int apptitleAdShown = 2131361992;
        public static int apptitleProgress = 2131361993;
        public static int appwidget_text = 2131361994;
        public static int averageSpeedLayout = 2131362004;
        public static int averageSpeedLayout1 = 2131362005;
        public static int backgroundView = 2131362007;
        public static int badge_icon_button = 2131362008;
        public static int badge_textView = 2131362009;
        public static int banner_container = 2131362012;
        public static int basicSetting = 2131362019;
        public static int basicSettingId = 2131362020;
        public static int beforeAcceptScreen = 2131362021;
        public static int bodyBackground = 2131362033;
        public static int bodyView = 2131362034;
        public static int bottom = 2131362036;
        public static int bottomButton = 2131362037;
        public static int bottomLayout = 2131362039;
        public static int bottomSheet = 2131362040;
        public static int bottomView = 2131362041;
        public static int bottom_navigation = 2131362042;
        public static int bottom_sheet = 2131362043;
        public static int btnAdvanced = 2131362054;
        public static int btnCancel = 2131362055;
        public static int btnClaimNow = 2131362056;
        public static int btnClose = 2131362057;
        public static int btnContinue = 2131362058;
        public static int btnContinue1 = 2131362059;
        public static int btnExit = 2131362060;
        public static int btnExitFullScreen = 2131362061;
        public static int btnExitLayout = 2131362062;
        public static int btnGrantPermission = 2131362063;
        public static int btnLayoutChanger = 2131362065;
        public static int btnLetsStart = 2131362066;
        public static int btnMirror = 2131362067;
        public static int btnNext = 2131362068;
        public static int btnNextScreen = 2131362069;
        public static int btnNoThanks = 2131362070;
        public static int btnOk = 2131362071;
        public static int btnPause = 2131362072;
        public static int btnReset = 2131362073;
        public static int btnResetOdometer = 2131362074;
        public static int btnRotate = 2131362075;
        public static int btnSetting = 2131362076;
        public static int btnStartPause = 2131362077;
        public static int btnStartStop = 2131362078;
        public static int btnStartStopPause = 2131362079;
        public static int btnStopTrip = 2131362080;
        public static int btn_adchoices = 2131362081;
        public static int btn_continue = 2131362082;
        public static int btn_gps_cancel = 2131362083;
        public static int btn_gps_on = 2131362084;
        public static int btn_text = 2131362086;
        public static int buttonLayout = 2131362100;
        public static int cancel = 2131362112;
        public static int cancelBtn = 2131362113;
        public static int cardViewDark = 2131362116;
        public static int cardViewLight = 2131362117;
        public static int cardViewSystem = 2131362118;
        public static int centerLayout = 2131362125;
        public static int checkboxUse = 2131362133;
        public static int clickAction = 2131362138;
        public static int color1 = 2131362148;
        public static int color2 = 2131362149;
        public static int color4 = 2131362150;
        public static int color5 = 2131362151;
        public static int color6 = 2131362152;
        public static int color7 = 2131362153;
        public static int colorLayout = 2131362154;
        public static int colorMain = 2131362155;
        public static int consentProgress = 2131362161;
        public static int contentLayout = 2131362169;
        public static int currentSpeedLayout = 2131362177;
        public static int current_speed_unit = 2131362179;
        public static int darkModeLayout = 2131362184;
        public static int defaultSelectionLanguage = 2131362193;
        public static int delete_text = 2131362195;
        public static int digit_speed = 2131362209;
        public static int digit_speed_bg = 2131362210;
        public static int distanceLayout = 2131362219;
        public static int distanceLayout1 = 2131362220;
        public static int dot_progress_bar = 2131362242;
        public static int drawer_layout = 2131362251;
        public static int editWarnLimit = 2131362259;
        public static int exit_layout = 2131362276;
        public static int feedbackLayout = 2131362334;
        public static int feedbackTitle = 2131362335;
        public static int fragmentMenu = 2131362358;
        public static int fullScreenWindow = 2131362361;
        public static int generalSetting = 2131362363;
        public static int generalSettingId = 2131362364;
        public static int headerLayout = 2131362381;
        public static int historyDetailed = 2131362387;
        public static int historyLayout = 2131362388;
        public static int history_back = 2131362389;
        public static int history_map = 2131362390;
        public static int homeSpeedometerHost = 2131362393;
        public static int ic_cv = 2131362438;
        public static int iconLayout = 2131362440;
        public static int imageView = 2131362453;
        public static int imageView2 = 2131362454;
        public static int imageView3 = 2131362455;
        public static int img = 2131362458;
        public static int imgAppNotWorking = 2131362459;
        public static int imgArrow = 2131362460;
        public static int imgAttractive = 2131362461;
        public static int imgBackPress = 2131362462;
        public static int imgCircle = 2131362463;
        public static int imgClose = 2131362464;
        public static int imgCurrentLocation = 2131362465;
        public static int imgDarkMode = 2131362466;
        public static int imgDelete = 2131362467;
        public static int imgFeedback = 2131362468;
        public static int imgHeadingLogo = 2131362469;
        public static int imgHistory = 2131362470;
        public static int imgHubView = 2131362471;
        public static int imgLanguage = 2131362472;
        public static int imgLine = 2131362474;
        public static int imgLocation = 2131362475;
        public static int imgMapType = 2131362476;
        public static int imgMore = 2131362477;
        public static int imgNoAds = 2131362478;
        public static int imgPausePlay = 2131362479;
        public static int imgPaymentAndSubscription = 2131362480;
        public static int imgPremium = 2131362481;
        public static int imgPrivacy = 2131362482;
        public static int imgRateUs = 2131362483;
        public static int imgRestorePurchases = 2131362484;
        public static int imgScale = 2131362485;
        public static int imgSetting = 2131362486;
        public static int imgShare = 2131362487;
        public static int img_arrow = 2131362488;
        public static int languageColor = 2131362536;
        public static int languageLayout = 2131362537;
        public static int languageRecycler = 2131362538;
        public static int layout = 2131362540;
        public static int layoutDetails = 2131362542;
        public static int layoutLatitude = 2131362543;
        public static int layoutLocationInformation = 2131362544;
        public static int layoutLongitude = 2131362545;
        public static int layoutSpeed = 2131362546;
        public static int layoutTimer = 2131362547;
        public static int layoutUnit = 2131362548;
        public static int lblActualPrice = 2131362549;
        public static int lblAdLoading = 2131362551;
        public static int lblAlarm = 2131362553;
        public static int lblAppMode = 2131362554;
        public static int lblAttractive = 2131362555;
        public static int lblAverageSpeed = 2131362556;
        public static int lblBatteryPercentage = 2131362557;
        public static int lblCancel = 2131362558;
        public static int lblClock = 2131362559;
        public static int lblColorHeading = 2131362560;
        public static int lblCurrentSpeed = 2131362562;
        public static int lblDark = 2131362563;
        public static int lblDate = 2131362564;
        public static int lblDateLayout = 2131362565;
        public static int lblDescription = 2131362566;
        public static int lblDigitalPortrait1X = 2131362568;
        public static int lblDisplayColor = 2131362569;
        public static int lblDisplayMode = 2131362570;
        public static int lblDistance = 2131362571;
        public static int lblDistance1 = 2131362572;
        public static int lblDistanceHeading = 2131362573;
        public static int lblDistanceUnit = 2131362574;
        public static int lblDuration = 2131362575;
        public static int lblEmpty = 2131362576;
        public static int lblGpsSatellite = 2131362577;
        public static int lblHeading = 2131362578;
        public static int lblHeadingAverage = 2131362579;
        public static int lblHeadingCurrent = 2131362580;
        public static int lblHeadingCurrentSpeed = 2131362581;
        public static int lblHeadingDistance = 2131362582;
        public static int lblHeadingGeneral = 2131362583;
        public static int lblHeadingLatitude = 2131362584;
        public static int lblHeadingLongitude = 2131362585;
        public static int lblHeadingMax = 2131362586;
        public static int lblHeadingMode = 2131362587;
        public static int lblHeadingOdometer = 2131362588;
        public static int lblHeadingTime = 2131362589;
        public static int lblHeadingTimer = 2131362590;
        public static int lblHeadingUnit = 2131362591;
        public static int lblHomeFullScreen = 2131362592;
        public static int lblHubView = 2131362593;
        public static int lblKmph = 2131362594;
        public static int lblKnot = 2131362595;
        public static int lblLanguageName = 2131362596;
        public static int lblLatitude = 2131362597;
        public static int lblLight = 2131362598;
        public static int lblLogo = 2131362599;
        public static int lblLongitude = 2131362600;
        public static int lblMap = 2131362601;
        public static int lblMaxSpeed = 2131362602;
        public static int lblMonth = 2131362603;
        public static int lblMphUnit = 2131362604;
        public static int lblNoAds = 2131362605;
        public static int lblNormalLandscape1x = 2131362606;
        public static int lblOdometer = 2131362607;
        public static int lblOfferPercentage = 2131362608;
        public static int lblOfferPrice = 2131362609;
        public static int lblOkay = 2131362610;
        public static int lblPause = 2131362611;
        public static int lblPremiumMenu = 2131362612;
        public static int lblResetOdometer = 2131362613;
        public static int lblResetOdometerReading = 2131362614;
        public static int lblSatellitePercentage = 2131362615;
        public static int lblShowNotification = 2131362616;
        public static int lblShowReset = 2131362617;
        public static int lblSpeed = 2131362618;
        public static int lblSpeedUnit = 2131362619;
        public static int lblSpeedometerLimit = 2131362620;
        public static int lblStartAddress = 2131362621;
        public static int lblStop = 2131362622;
        public static int lblSystem = 2131362623;
        public static int lblTextCount = 2131362624;
        public static int lblTime = 2131362625;
        public static int lblTimeCount = 2131362626;
        public static int lblTimer = 2131362627;
        public static int lblTitle = 2131362628;
        public static int lblTracking = 2131362629;
        public static int lblTripName = 2131362630;
        public static int lblTripTime = 2131362631;
        public static int lblVeryBad = 2131362632;
        public static int lblVeryGood = 2131362633;
        public static int lblWarnLimit = 2131362634;
        public static int lblYear = 2131362635;
        public static int left = 2131362636;
        public static int leftLayout = 2131362637;
        public static int line = 2131362643;
        public static int linearLayoutCompat = 2131362647;
        public static int link = 2131362648;
        public static int ll_container = 2131362653;
        public static int logo = 2131362661;
        public static int main = 2131362666;
        public static int mainColor = 2131362667;
        public static int mainLayout = 2131362669;
        public static int mainView = 2131362670;
        public static int mainViewId = 2131362671;
        public static int map = 2131362672;
        public static int maxSpeedLayout = 2131362698;
        public static int maxValue = 2131362699;
        public static int menu = 2131362893;
        public static int menuLayout = 2131362894;
        public static int menu_delete = 2131362895;
        public static int menu_history = 2131362896;
        public static int menu_premium = 2131362897;
        public static int menu_setting = 2131362898;
        public static int meter = 2131362900;
        public static int mobile_navigation = 2131362903;
        public static int mobile_navigation2 = 2131362904;
        public static int modeSelection = 2131362905;
        public static int modeSelectionId = 2131362906;
        public static int monthlyLoader = 2131362914;
        public static int monthlySubscriptionDetail = 2131362915;
        public static int montlySubscription = 2131362916;
        public static int nativeAdMain = 2131362948;
        public static int nav_gallery = 2131362958;
        public static int nav_home = 2131362959;
        public static int nav_main = 2131362961;
        public static int nav_slideshow = 2131362962;
        public static int nav_view = 2131362963;
        public static int navigationHistory = 2131362965;
        public static int next = 2131362981;
        public static int normalLandscape = 2131362987;
        public static int normalLandscape1x = 2131362988;
        public static int normalLandscapeLabel = 2131362989;
        public static int normalPortrait = 2131362990;
        public static int normalPortrait1X = 2131362991;
        public static int normalPortraitCheck = 2131362992;
        public static int normalPortraitLabel = 2131362993;
        public static int okBtn = 2131363004;
        public static int paymentAndSubscriptionLayout = 2131363035;
        public static int pbOfferPercentage = 2131363036;
        public static int percentageOffer = 2131363039;
        public static int permission_desp = 2131363040;
        public static int pointerAnalogMeter = 2131363044;
        public static int policyLink = 2131363045;
        public static int premiumLayout = 2131363049;
        public static int previous = 2131363051;
        public static int privacyLayout = 2131363053;
        public static int progressBar = 2131363055;
        public static int radioButtonBackground = 2131363061;
        public static int radioButtonBicycle = 2131363062;
        public static int radioButtonCar = 2131363063;
        public static int radioButtonKM = 2131363064;
        public static int radioButtonKnot = 2131363065;
        public static int radioButtonMPH = 2131363066;
        public static int radioButtonWalk = 2131363067;
        public static int radioButtonWindow = 2131363068;
        public static int radioColor1 = 2131363069;
        public static int radioColor2 = 2131363070;
        public static int radioColor3 = 2131363071;
        public static int radioColor4 = 2131363072;
        public static int radioColor5 = 2131363073;
        public static int radioColor6 = 2131363074;
        public static int radioColor7 = 2131363075;
        public static int radioDarkTheme = 2131363076;
        public static int radioGroupAppMode = 2131363077;
        public static int radioGroupColors = 2131363078;
        public static int radioGroupMode = 2131363079;
        public static int radioGroupTheme = 2131363080;
        public static int radioGroupUnit = 2131363081;
        public static int radioLangSelecter = 2131363082;
        public static int radioLangSelector = 2131363083;
        public static int radioLightTheme = 2131363084;
        public static int radioSystemTheme = 2131363085;
        public static int rateUsLayout = 2131363086;
        public static int rateustext = 2131363087;
        public static int ratingApp = 2131363089;
        public static int record = 2131363093;
        public static int recyclerHistory = 2131363095;
        public static int recyclerItems = 2131363096;
        public static int restorePurchasesLayout = 2131363102;
        public static int right = 2131363108;
        public static int rootItem = 2131363117;
        public static int sample_text = 2131363124;
        public static int scaleBackground = 2131363130;
        public static int scrollView = 2131363135;
        public static int scrollView2 = 2131363136;
        public static int selectColor1 = 2131363154;
        public static int selectColor2 = 2131363155;
        public static int selectColor4 = 2131363156;
        public static int selectColor5 = 2131363157;
        public static int selectColor6 = 2131363158;
        public static int selectColor7 = 2131363159;
        public static int selected_delt = 2131363162;
        public static int selectionDelete = 2131363163;
        public static int selectionDisplayMode = 2131363164;
        public static int selectionLayout = 2131363165;
        public static int sendFeedback = 2131363167;
        public static int settingLayout = 2131363169;
        public static int shareLayout = 2131363170;
        public static int sideBar = 2131363179;
        public static int speedometer_viewpager = 2131363197;
        public static int splashFirst = 2131363200;
        public static int splashGraph = 2131363201;
        public static int splashIntroduction = 2131363202;
        public static int splashIntroductionAdShown = 2131363203;
        public static int splashIntroductionProgress = 2131363204;
        public static int splashLogo = 2131363205;
        public static int splashLogoAdShown = 2131363206;
        public static int splashLogoProgress = 2131363207;
        public static int splashMain = 2131363208;
        public static int splashSubscription = 2131363209;
        public static int splashSubscriptionWeekly = 2131363210;
        public static int splash_graph_xml = 2131363211;
        public static int state_off = 2131363230;
        public static int state_on = 2131363231;
        public static int steric = 2131363238;
        public static int subLayout = 2131363241;
        public static int subscription = 2131363244;
        public static int subscriptionFreeTrail = 2131363245;
        public static int subscriptionFreeTrail1 = 2131363246;
        public static int subscriptionInformation = 2131363247;
        public static int subscriptionMontlyAmount = 2131363248;
        public static int subscriptionOfferView = 2131363249;
        public static int subscriptionPrice = 2131363250;
        public static int subscriptionPrice1 = 2131363251;
        public static int subscriptionScreen = 2131363252;
        public static int subscriptionType = 2131363253;
        public static int subscriptionType1 = 2131363254;
        public static int subscriptionView = 2131363255;
        public static int subscriptionYearlyAmount = 2131363256;
        public static int subscriptionYearlyMonthlyAmount = 2131363257;
        public static int switchAlarm = 2131363262;
        public static int switchClock = 2131363263;
        public static int switchHomeFullScreen = 2131363264;
        public static int switchShowNotification = 2131363265;
        public static int switchShowReset = 2131363266;
        public static int switchTracking = 2131363267;
        public static int tabContent = 2131363270;
        public static int text1 = 2131363290;
        public static int textBox = 2131363292;
        public static int textView2 = 2131363299;
        public static int timeLayout = 2131363311;
        public static int toolbar = 2131363327;
        public static int topLayout = 2131363334;
        public static int tvPrivacyPolicy1 = 2131363359;
        public static int tvPrivacyPolicy11 = 2131363360;
        public static int tv_description = 2131363367;
        public static int tv_sub_detail = 2131363377;
        public static int tv_title = 2131363378;
        public static int txtFeedback = 2131363379;
        public static int txtHeadingDetail = 2131363380;
        public static int txtHeadingOption = 2131363381;
        public static int txtStartStop = 2131363382;
        public static int txt_current_speed = 2131363383;
        public static int txt_current_speed_unit = 2131363384;
        public static int txt_distance = 2131363385;
        public static int txt_end_address = 2131363386;
        public static int txt_max_speed = 2131363387;
        public static int txt_start_add = 2131363388;
        public static int txt_title = 2131363389;
        public static int unitBackground = 2131363392;
        public static int unitSelection = 2131363393;
        public static int unitSelectionId = 2131363394;
        public static int upperLayout = 2131363399;
        public static int view = 2131363418;
        public static int view1 = 2131363419;
        public static int view_pager_tutorial = 2131363421;
        public static int warnLimitLayout = 2131363430;
        public static int windowLayout = 2131363436;
        public static int yearlyLoader = 2131363464;
        public static int yearlyPopular = 2131363465;
        public static int yearlyPopular1 = 2131363466;
        public static int yearlySubscription = 2131363467;
        public static int zoomBackground = 2131363469;
    }

    /**
     * Per-type resource class.
     */
    public static final class integer {
        private integer() {}

        public static int transition_duration = 2131427418;
    }

    /**
     * Per-type resource class.
     */
    public static final class layout {
        private layout() {}

        public static int action_layout_premium = 2131558428;
        public static int activity_feedback_form = 2131558430;
        public static int activity_history = 2131558431;
        public static int activity_history_detail = 2131558432;
        public static int activity_home_speedometer = 2131558433;
        public static int activity_on_boarding = 2131558434;
        public static int activity_splash_navigation = 2131558436;
        public static int activity_subscription = 2131558437;
        public static int ad_loading_popup = 2131558439;
        public static int analog_1_screen = 2131558441;
        public static int analog_normal = 2131558442;
        public static int analog_screen = 2131558443;
        public static int animated_ad_bottom_lay = 2131558445;
        public static int animated_ad_dhoom3 = 2131558446;
        public static int app_bar_home_speedometer = 2131558447;
        public static int basic_setting = 2131558450;
        public static int bottom_ad_setting = 2131558463;
        public static int bottom_exit_ad = 2131558464;
        public static int bottom_layout = 2131558465;
        public static int bottom_sheet_map_detail = 2131558466;
        public static int bottom_sheet_notification_permission = 2131558467;
        public static int custom_view = 2131558515;
        public static int default_language_selection = 2131558523;
        public static int dialog_theme_setting = 2131558541;
        public static int digital_1_normal = 2131558542;
        public static int digital_normal = 2131558543;
        public static int display_mode_window = 2131558544;
        public static int example_single_app_widget = 2131558548;
        public static int exit_bottom_ad_sheet = 2131558549;
        public static int exit_bottom_sheet = 2131558550;
        public static int fragment_digital_speed = 2131558566;
        public static int fragment_main_paywal = 2131558567;
        public static int fragment_paywall_ui = 2131558568;
        public static int fragment_rate_layout = 2131558569;
        public static int fragment_splash_main = 2131558570;
        public static int fragment_splash_subscription = 2131558571;
        public static int fragment_splash_subscription_weekly = 2131558572;
        public static int general_setting = 2131558573;
        public static int grid_history_item = 2131558574;
        public static int history_item_new = 2131558575;
        public static int home_bar_menu = 2131558576;
        public static int home_screen = 2131558577;
        public static int home_screen_detail = 2131558578;
        public static int include_subscription_offer = 2131558594;
        public static int include_subscription_old = 2131558595;
        public static int item_feedback = 2131558596;
        public static int item_tutorial = 2131558597;
        public static int language_change_window = 2131558598;
        public static int language_item = 2131558599;
        public static int layout_subscription_short_offer = 2131558600;
        public static int location_permission_window = 2131558602;
        public static int mode_selection = 2131558693;
        public static int navigation_item = 2131558748;
        public static int normal_map = 2131558749;
        public static int notification = 2131558750;
        public static int notification_history = 2131558754;
        public static int premium_animation = 2131558786;
        public static int previous_subscription_screen = 2131558787;
        public static int row_language = 2131558788;
        public static int sample_view = 2131558789;
        public static int setting_speedometer = 2131558794;
        public static int speed_alert_popup = 2131558796;
        public static int speed_unit = 2131558797;
        public static int speedometer_floating_window = 2131558798;
        public static int speedometer_widget = 2131558799;
        public static int unit_select = 2131558803;
        public static int unit_selection = 2131558804;
    }

    /**
     * Per-type resource class.
     */
    public static final class menu {
        private menu() {}

        public static int activity_main_drawer = 2131689472;
        public static int history_detail = 2131689476;
        public static int history_menu = 2131689477;
        public static int home_screen = 2131689478;
        public static int home_speedometer = 2131689479;
    }

    /**
     * Per-type resource class.
     */
    public static final class mipmap {
        private mipmap() {}

        public static int ic_app_logo = 2131755008;
        public static int ic_app_logo_new = 2131755009;
        public static int ic_app_logo_new_foreground = 2131755010;
        public static int ic_app_logo_new_round = 2131755011;
        public static int ic_launcher = 2131755012;
        public static int ic_launcher_app_new = 2131755013;
        public static int ic_launcher_app_new_foreground = 2131755014;
        public static int ic_launcher_app_new_round = 2131755015;
        public static int ic_launcher_round = 2131755016;
    }

    /**
     * Per-type resource class.
     */
    public static final class navigation {
        private navigation() {}

        public static int home_navigation = 2131820544;
        public static int mobile_navigation = 2131820545;
        public static int splash_graph = 2131820546;
    }

    /**
     * Per-type resource class.
     */
    public static final class raw {
        private raw() {}

        public static int ad_loading = 2131951616;
        public static int consent_wave_loading = 2131951620;
        public static int consent_wave_loading1 = 2131951621;
        public static int night = 2131951628;
        public static int onboarding1 = 2131951631;
        public static int onboarding1_tall = 2131951632;
        public static int onboarding2 = 2131951633;
        public static int onboarding2_tall = 2131951634;
        public static int onboarding3 = 2131951635;
        public static int onboarding3_tall = 2131951636;
        public static int onboarding_music = 2131951637;
        public static int premium_animation = 2131951638;
        public static int premium_animation_1 = 2131951639;
        public static int speed_alert = 2131951640;
        public static int standard = 2131951641;
    }

    /**
     * Per-type resource class.
     */
    public static final class string {
        private string() {}

        public static int Bicycle = 2132017153;
        public static int Cancel = 2132017154;
        public static int Cancel_Subscription = 2132017155;
        public static int Continue = 2132017156;
        public static int CurrentSpeed = 2132017158;
        public static int Darkmode = 2132017159;
        public static int FirstMonth = 2132017162;
        public static int Km = 2132017173;
        public static int Max_Analog_Limit = 2132017175;
        public static int Month_Subscription_OnHold_Message = 2132017177;
        public static int Month_Subscription_Restore_Message = 2132017178;
        public static int Month_Subscription_Success_Message = 2132017179;
        public static int Monthly = 2132017180;
        public static int Pause_Subscription = 2132017183;
        public static int Restart = 2132017186;
        public static int Restore_Subscription = 2132017187;
        public static int Resume_Subscription = 2132017188;
        public static int Share = 2132017189;
        public static int Stop = 2132017195;
        public static int UnKown_Subscription = 2132017196;
        public static int Walk = 2132017197;
        public static int Year_Subscription_Restore_Message = 2132017199;
        public static int Year_Subscription_Success_Message = 2132017200;
        public static int action_settings = 2132017229;
        public static int ad_loading = 2132017231;
        public static int adapty_sdk_key = 2132017234;
        public static int add_widget = 2132017235;
        public static int agree_condition = 2132017239;
        public static int agree_conditions = 2132017240;
        public static int agree_conditions_subscription = 2132017241;
        public static int agree_policy_link = 2132017242;
        public static int alt_tag = 2132017243;
        public static int analog = 2132017244;
        public static int appCrash = 2132017247;
        public static int appVersionCode = 2132017248;
        public static int app_descp = 2132017249;
        public static int app_display_name = 2132017250;
        public static int app_mode = 2132017251;
        public static int app_name = 2132017252;
        public static int app_theme = 2132017255;
        public static int app_theme_already = 2132017256;
        public static int appwidget_text = 2132017271;
        public static int avg = 2132017272;
        public static int background = 2132017273;
        public static int background_mode = 2132017274;
        public static int brightness = 2132017282;
        public static int cancel = 2132017293;
        public static int car_bike = 2132017295;
        public static int check_play_store = 2132017299;
        public static int choose_issue = 2132017300;
        public static int choose_theme = 2132017301;
        public static int claim_now = 2132017302;
        public static int close = 2132017304;
        public static int closeImage = 2132017305;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2132017308;
        public static int com_google_firebase_crashlytics_version_control_info = 2132017309;
        public static int contenttext = 2132017433;
        public static int current_speed = 2132017436;
        public static int current_speed_tag = 2132017437;
        public static int custom_colors = 2132017438;
        public static int dark = 2132017440;
        public static int dark_mode = 2132017441;
        public static int delete = 2132017450;
        public static int delete_confirm = 2132017451;
        public static int delete_not = 2132017452;
        public static int detail_notification = 2132017461;
        public static int details = 2132017462;
        public static int deviceApiLevel = 2132017464;
        public static int deviceManufacturer = 2132017465;
        public static int deviceName = 2132017466;
        public static int digital = 2132017467;
        public static int digital_2x_display = 2132017468;
        public static int digital_2x_landscape = 2132017469;
        public static int digital_3x_display = 2132017470;
        public static int digital_3x_landscape = 2132017471;
        public static int display_color = 2132017473;
        public static int display_mode = 2132017474;
        public static int distance = 2132017475;
        public static int distance_ = 2132017476;
        public static int done = 2132017480;
        public static int dummy_button = 2132017482;
        public static int dummy_content = 2132017483;
        public static int duration = 2132017484;
        public static int duration_txt = 2132017485;
        public static int enable_track_tag = 2132017505;
        public static int enter_max_speed = 2132017507;
        public static int enter_max_speed_limit = 2132017508;
        public static int error_max_limit = 2132017511;
        public static int error_subscription_connection = 2132017512;
        public static int exit = 2132017513;
        public static int feedback = 2132017577;
        public static int feedbackHint = 2132017578;
        public static int feedback_already_submitting = 2132017579;
        public static int feedback_description = 2132017580;
        public static int feedback_error = 2132017581;
        public static int feedback_failed = 2132017582;
        public static int feedback_submitted = 2132017583;
        public static int feedback_title1 = 2132017584;
        public static int frequentAds = 2132017588;
        public static int gcm_defaultSenderId = 2132017589;
        public static int general_settings = 2132017590;
        public static int give_permission = 2132017591;
        public static int go_premium = 2132017592;
        public static int google_api_key = 2132017593;
        public static int google_app_id = 2132017594;
        public static int google_crash_reporting_api_key = 2132017595;
        public static int google_storage_bucket = 2132017596;
        public static int goto_settings = 2132017597;
        public static int gps_connect_tag = 2132017598;
        public static int gps_disabled_tag = 2132017599;
        public static int gps_permission = 2132017600;
        public static int grant_permission = 2132017601;
        public static int heading = 2132017604;
        public static int headingOFFree = 2132017605;
        public static int headingOverlay = 2132017606;
        public static int hello_blank_fragment = 2132017607;
        public static int hey_we_have_a_special_deal_for_you = 2132017608;
        public static int history = 2132017610;
        public static int history_saved = 2132017611;
        public static int inconsistentSpeed = 2132017626;
        public static int information_not_found = 2132017628;
        public static int internet_issue = 2132017631;
        public static int internet_not_available = 2132017632;
        public static int internet_not_connected = 2132017633;
        public static int item_not_available = 2132017637;
        public static int kmph = 2132017639;
        public static int knot = 2132017640;
        public static int language_option = 2132017641;
        public static int lat_tag = 2132017642;
        public static int latitude = 2132017643;
        public static int lenght_trip_name_short = 2132017644;
        public static int let_go = 2132017645;
        public static int lets_start = 2132017646;
        public static int light = 2132017647;
        public static int light_mode = 2132017648;
        public static int lightmode = 2132017649;
        public static int loading = 2132017650;
        public static int location_permission_content = 2132017651;
        public static int location_permission_content1 = 2132017652;
        public static int long_tag = 2132017655;
        public static int longitude = 2132017656;
        public static int m = 2132017661;
        public static int main_select_title = 2132017741;
        public static int map = 2132017742;
        public static int map_api_key = 2132017743;
        public static int map_mode_tag = 2132017744;
        public static int maxSpeedLimit = 2132017767;
        public static int max_ = 2132017768;
        public static int max_speed = 2132017769;
        public static int max_speed_tag = 2132017770;
        public static int menu_gallery = 2132017814;
        public static int menu_home = 2132017815;
        public static int menu_slideshow = 2132017816;
        public static int mirror_view = 2132017824;
        public static int month = 2132017856;
        public static int more_themes = 2132017858;
        public static int mph = 2132017860;
        public static int name_not_empty = 2132017923;
        public static int nav_header_desc = 2132017929;
        public static int nav_header_subtitle = 2132017930;
        public static int nav_header_title = 2132017931;
        public static int navigation_drawer_close = 2132017932;
        public static int navigation_drawer_open = 2132017933;
        public static int need_permission_tag = 2132017935;
        public static int next = 2132017936;
        public static int no = 2132017937;
        public static int noRecordFound = 2132017938;
        public static int no_ads = 2132017939;
        public static int no_thanks = 2132017941;
        public static int normal_landscape = 2132017943;
        public static int normal_portraite_mode = 2132017944;
        public static int noti_id = 2132017948;
        public static int notification_permission = 2132017949;
        public static int notification_speed = 2132017950;
        public static int notification_title = 2132017951;
        public static int notify_user_gps = 2132017955;
        public static int odometer = 2132017956;
        public static int odometer_reading = 2132017957;
        public static int odometer_reset_sucessfully = 2132017958;
        public static int ok = 2132017967;
        public static int other = 2132017968;
        public static int our = 2132017969;
        public static int overlay_permission_content = 2132017970;
        public static int pause = 2132017976;
        public static int permission_setting_message = 2132017979;
        public static int premium = 2132017981;
        public static int privacy_policy = 2132017982;
        public static int product_already_subscribe = 2132017984;
        public static int product_purchased = 2132017985;
        public static int project_id = 2132017986;
        public static int rate_us = 2132017991;
        public static int ratenot = 2132017992;
        public static int rename = 2132017993;
        public static int rename_trip = 2132017994;
        public static int required_gps = 2132017995;
        public static int required_location_permission = 2132017996;
        public static int reset = 2132017998;
        public static int reset_meter = 2132017999;
        public static int reset_odometer = 2132018000;
        public static int reset_success = 2132018001;
        public static int resume = 2132018004;
        public static int satelite_tag = 2132018012;
        public static int save = 2132018013;
        public static int select_analog_meter_max_speed = 2132018021;
        public static int select_record_delete = 2132018022;
        public static int select_theme = 2132018023;
        public static int select_your_mode = 2132018024;
        public static int sendFeedback = 2132018026;
        public static int setting = 2132018027;
        public static int settings = 2132018028;
        public static int shadow = 2132018029;
        public static int show_clock = 2132018030;
        public static int show_home_full_screen = 2132018031;
        public static int show_reset_button = 2132018032;
        public static int show_speed_noti_tag = 2132018033;
        public static int slowSpeedMeterResponse = 2132018036;
        public static int snack_message = 2132018037;
        public static int speedIsStuckAtZero = 2132018038;
        public static int speed_alarm_tag = 2132018039;
        public static int speed_unit = 2132018040;
        public static int start = 2132018041;
        public static int start_ = 2132018042;
        public static int start_dummy_location = 2132018043;
        public static int stop_ = 2132018048;
        public static int stop_ads = 2132018049;
        public static int subscription_information = 2132018055;
        public static int subscription_information_ = 2132018056;
        public static int subscription_link = 2132018058;
        public static int subscription_not_successful = 2132018060;
        public static int system = 2132018065;
        public static int system_DEFAULT = 2132018066;
        public static int tapAgainToExit = 2132018068;
        public static int terms_and_service_link = 2132018072;
        public static int terms_of_services = 2132018073;
        public static int then = 2132018075;
        public static int timer = 2132018076;
        public static int title_activity_home_screen = 2132018077;
        public static int title_activity_home_speedometer = 2132018078;
        public static int title_activity_subscription = 2132018079;
        public static int train = 2132018085;
        public static int trip_name_updated = 2132018086;
        public static int turn_on_gps = 2132018213;
        public static int tutorial_subtitle_page_1 = 2132018214;
        public static int tutorial_subtitle_page_2 = 2132018215;
        public static int tutorial_subtitle_page_3 = 2132018216;
        public static int tutorial_title_page_1 = 2132018217;
        public static int tutorial_title_page_2 = 2132018218;
        public static int tutorial_title_page_3 = 2132018219;
        public static int unlimited_map = 2132018221;
        public static int unsteadyGPS = 2132018222;
        public static int use_as_default = 2132018223;
        public static int use_device_brightness = 2132018224;
        public static int user_cancel_subscription = 2132018226;
        public static int very_bad = 2132018230;
        public static int very_good = 2132018231;
        public static int view = 2132018232;
        public static int window = 2132018238;
        public static int window_mode = 2132018239;
        public static int year = 2132018253;
        public static int yearly = 2132018254;
        public static int yes = 2132018256;
        public static int your_subscription_exipre_message = 2132018257;
        public static int your_subscription_hold_message = 2132018258;
        public static int your_subscription_restore_message = 2132018259;
        public static int zero = 2132018260;
    }

    /**
     * Per-type resource class.
     */
    public static final class style {
        private style() {}

        public static int Adapty_Theme_Transparent = 2132082688;
        public static int AlertDialogTheme = 2132082692;
        public static int Alert_Button_Positive = 2132082689;
        public static int AppTheme = 2132082703;
        public static int AppTheme_AppBarOverlay = 2132082704;
        public static int AppTheme_PopupOverlay = 2132082705;
        public static int AppTheme_bottomSheetBackground = 2132082706;
        public static int BottomSheetDialogStyle = 2132082986;
        public static int BottomSheetDialogStyleMain1 = 2132082987;
        public static int CustomSwitch = 2132082991;
        public static int DrawerArrowStyle = 2132083025;
        public static int HeadingStyle = 2132083065;
        public static int HeadingStyle1 = 2132083066;
        public static int PopupMenu = 2132083124;
        public static int RedAccent = 2132083156;
        public static int SCBSwitch = 2132083174;
        public static int SubHeadingStyle = 2132083238;
        public static int ThemeOverlay_GpsSpeedometer_AppWidgetContainer = 2132083482;
        public static int Theme_Rating = 2132083471;
        public static int WindowAnimationTransition = 2132083972;
        public static int bottomSheetBackground = 2132083973;
        public static int bottomSheetBackgroundStyle1 = 2132083974;
        public static int radioButton = 2132084025;
    }

    /**
     * Per-type resource class.
     */
    public static final class styleable {
        private styleable() {}

        public static int[] AppWidgetAttrs = new int[] {
            0x7f040054, 0x7f040055
        };
        public static int AppWidgetAttrs_appWidgetBackgroundColor = 0;
        public static int AppWidgetAttrs_appWidgetTextColor = 1;

        public static int[] ButtonBarContainerTheme = new int[] {
            0x7f0403e7, 0x7f0403e8
        };
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;

        public static int[] DividerView = new int[] {
            0x7f040133, 0x7f0401b3, 0x7f0401b4, 0x7f0401b5, 0x7f040450
        };
        public static int DividerView_color = 0;
        public static int DividerView_dashGap = 1;
        public static int DividerView_dashLength = 2;
        public static int DividerView_dashThickness = 3;
        public static int DividerView_orientation = 4;

        public static int[] SimpleRatingBar = new int[] {
            0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f040539, 0x7f04053a, 0x7f04053b,
            0x7f04053c, 0x7f04053d, 0x7f04053e, 0x7f04053f, 0x7f040540, 0x7f040541, 0x7f040542, 0x7f040543,
            0x7f040544, 0x7f040545, 0x7f040546
        };
        public static int SimpleRatingBar_srb_backgroundColor = 0;
        public static int SimpleRatingBar_srb_borderColor = 1;
        public static int SimpleRatingBar_srb_drawBorderEnabled = 2;
        public static int SimpleRatingBar_srb_fillColor = 3;
        public static int SimpleRatingBar_srb_gravity = 4;
        public static int SimpleRatingBar_srb_isIndicator = 5;
        public static int SimpleRatingBar_srb_maxStarSize = 6;
        public static int SimpleRatingBar_srb_numberOfStars = 7;
        public static int SimpleRatingBar_srb_pressedBackgroundColor = 8;
        public static int SimpleRatingBar_srb_pressedBorderColor = 9;
        public static int SimpleRatingBar_srb_pressedFillColor = 10;
        public static int SimpleRatingBar_srb_pressedStarBackgroundColor = 11;
        public static int SimpleRatingBar_srb_rating = 12;
        public static int SimpleRatingBar_srb_starBackgroundColor = 13;
        public static int SimpleRatingBar_srb_starBorderWidth = 14;
        public static int SimpleRatingBar_srb_starCornerRadius = 15;
        public static int SimpleRatingBar_srb_starSize = 16;
        public static int SimpleRatingBar_srb_starsSeparation = 17;
        public static int SimpleRatingBar_srb_stepSize = 18;

        public static int[] SpeedView = new int[] {
            0x7f04006c, 0x7f04006d, 0x7f0401e4, 0x7f040506, 0x7f040524, 0x7f040525, 0x7f040526, 0x7f040579,
            0x7f04057a, 0x7f040591, 0x7f040689, 0x7f04068e, 0x7f04068f
        };
        public static int SpeedView_backgroundColor = 0;
        public static int SpeedView_backgroundDrawable = 1;
        public static int SpeedView_disableBackgroundImage = 2;
        public static int SpeedView_showUnit = 3;
        public static int SpeedView_speed = 4;
        public static int SpeedView_speedTextColor = 5;
        public static int SpeedView_speedTextSize = 6;
        public static int SpeedView_sv_centerCircleColor = 7;
        public static int SpeedView_sv_centerCircleRadius = 8;
        public static int SpeedView_sv_sectionStyle = 9;
        public static int SpeedView_unit = 10;
        public static int SpeedView_unitTextColor = 11;
        public static int SpeedView_unitTextSize = 12;

        public static int[] appAttributes = new int[] {
            0x7f040162
        };
        public static int appAttributes_colorStatusBar = 0;
    }

    /**
     * Per-type resource class.
     */
    public static final class xml {
        private xml() {}

        public static int file_provider = 2132213764;
        public static int speedometer_widget_info = 2132213766;
    }
}
