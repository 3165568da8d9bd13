package com.fast.adhelper;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static int RoundedCornerImageView_android_scaleType = 0;
        public static int RoundedCornerImageView_border_color = 1;
        public static int RoundedCornerImageView_border_width = 2;
        public static int RoundedCornerImageView_left_bottom_corner_radius = 3;
        public static int RoundedCornerImageView_left_top_corner_radius = 4;
        public static int RoundedCornerImageView_oval = 5;
        public static int RoundedCornerImageView_right_bottom_corner_radius = 6;
        public static int RoundedCornerImageView_right_top_corner_radius = 7;
        public static int[] RoundedCornerImageView = {16843037, R.attr.border_color, R.attr.border_width, R.attr.left_bottom_corner_radius, R.attr.left_top_corner_radius, R.attr.oval, R.attr.right_bottom_corner_radius, R.attr.right_top_corner_radius};

        private styleable() {
        }
    }

    public static final class anim {
        public static int animadmedia = 2130771985;
        public static int flip_in = 2130772010;

        private anim() {
        }
    }

    public static final class attr {
        public static int border_color = 2130968740;
        public static int border_width = 2130968741;
        public static int left_bottom_corner_radius = 2130969446;
        public static int left_top_corner_radius = 2130969447;
        public static int oval = 2130969681;
        public static int right_bottom_corner_radius = 2130969781;
        public static int right_top_corner_radius = 2130969782;

        private attr() {
        }
    }

    public static final class color {
        public static int ad_button = 2131099676;
        public static int ad_heading = 2131099677;
        public static int ad_round_color = 2131099678;
        public static int ad_round_color1 = 2131099679;
        public static int ad_sub_heading = 2131099680;
        public static int ad_sub_heading_text = 2131099681;
        public static int background = 2131099720;
        public static int background_last_backup = 2131099727;
        public static int black = 2131099736;
        public static int black_White = 2131099737;
        public static int black_alpha = 2131099738;
        public static int black_bg_1 = 2131099741;
        public static int black_bg_1_1 = 2131099742;
        public static int black_light_alpha = 2131099743;
        public static int blue = 2131099745;
        public static int color1 = 2131099813;
        public static int color11 = 2131099814;
        public static int color2 = 2131099815;
        public static int color22 = 2131099816;
        public static int color3 = 2131099817;
        public static int color33 = 2131099818;
        public static int color4 = 2131099819;
        public static int color44 = 2131099820;
        public static int color5 = 2131099821;
        public static int color55 = 2131099822;
        public static int color6 = 2131099823;
        public static int color66 = 2131099824;
        public static int colorAccent = 2131099825;
        public static int colorMain = 2131099826;
        public static int colorMain1 = 2131099827;
        public static int colorOnPrimary = 2131099828;
        public static int color_select_background = 2131099834;
        public static int color_shimmer_gray = 2131099835;
        public static int edit_corner_color = 2131099992;
        public static int edit_hint_color = 2131099993;
        public static int gradiant11 = 2131100009;
        public static int gradiant22 = 2131100011;
        public static int gradiant33 = 2131100012;
        public static int grey_light = 2131100050;
        public static int grey_light1 = 2131100051;
        public static int heading_color_feedback = 2131100055;
        public static int primaryColor = 2131100953;
        public static int profile_stroke = 2131100963;
        public static int progress_color = 2131100964;
        public static int red = 2131100980;
        public static int round_color_app = 2131101003;
        public static int round_color_app_unSelect = 2131101004;
        public static int statusbar_color = 2131101017;
        public static int switch_back = 2131101024;
        public static int switch_back1 = 2131101025;
        public static int switch_back2 = 2131101026;
        public static int textColor = 2131101050;
        public static int textColor1 = 2131101051;
        public static int textColor2 = 2131101052;
        public static int textColorSetting = 2131101053;
        public static int textHeading = 2131101054;
        public static int transparent = 2131101060;
        public static int un_selected_item_background = 2131101078;
        public static int white = 2131101086;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_foreground = 2131230880;
        public static int ad_round1 = 2131230881;
        public static int background_ad = 2131230943;
        public static int bg_white = 2131230955;
        public static int bg_white_circle = 2131230956;
        public static int black_select = 2131230957;
        public static int black_unselect = 2131230958;
        public static int blue_arrow = 2131230959;
        public static int blue_select = 2131230960;
        public static int blue_unselect = 2131230961;
        public static int exit_gradient = 2131231086;
        public static int red_select = 2131231792;
        public static int red_unselect = 2131231793;
        public static int round_above_bg_ad = 2131231795;
        public static int round_ad = 2131231796;
        public static int round_app_mode = 2131231797;
        public static int round_bg = 2131231801;
        public static int round_button_ad = 2131231805;
        public static int round_filled = 2131231814;
        public static int round_filled_ad = 2131231815;
        public static int selection_black_bg = 2131231836;
        public static int selection_blue_bg = 2131231837;

        private drawable() {
        }
    }

    public static final class id {
        public static int adIconPlaceholder = 2131361912;
        public static int adLayout = 2131361913;
        public static int adLayout1 = 2131361914;
        public static int ad_app_icon = 2131361918;
        public static int ad_attribution = 2131361919;
        public static int ad_attribution1 = 2131361920;
        public static int ad_attribution11 = 2131361921;
        public static int ad_body = 2131361922;
        public static int ad_call_to_action = 2131361923;
        public static int ad_choices_container = 2131361924;
        public static int ad_headline = 2131361927;
        public static int ad_icon = 2131361928;
        public static int ad_media = 2131361930;
        public static int ad_view = 2131361933;
        public static int banner = 2131362010;
        public static int bodyView = 2131362034;
        public static int bottomLayout = 2131362039;
        public static int btn_adchoices = 2131362081;
        public static int button = 2131362089;
        public static int folderLayout = 2131362353;
        public static int ic_cv = 2131362438;
        public static int imgLayout = 2131362473;
        public static int ivAdIcon = 2131362524;
        public static int layoutButton = 2131362541;
        public static int layoutDetails = 2131362542;
        public static int lblAdBody = 2131362550;
        public static int lblAdTitle = 2131362552;
        public static int nativeAdview = 2131362949;
        public static int nativeMenu = 2131362950;
        public static int native_ad_container = 2131362951;
        public static int picturesLayout = 2131363041;
        public static int rlRootNativeAd = 2131363114;
        public static int subLayout = 2131363241;
        public static int tvAdLabel = 2131363351;
        public static int tvAdTitle = 2131363352;

        private id() {
        }
    }

    public static final class string {
        public static int Exit_Native_AdMob = 2132017161;
        public static int History_Detail_Native_AdMob = 2132017163;
        public static int History_Item_Native_AdMob = 2132017164;
        public static int HomeBanner30 = 2132017165;
        public static int HomeBanner60 = 2132017166;
        public static int HomeBannerNotRefresh = 2132017167;
        public static int HomeBannerRefresh = 2132017168;
        public static int HomeNativeBaseline = 2132017169;
        public static int HomeNativeNotRefresh = 2132017170;
        public static int HomeNativeRefresh = 2132017171;
        public static int Home_Native_AdMob = 2132017172;
        public static int Language_Native_AdMob = 2132017174;
        public static int Month_Subscription = 2132017176;
        public static int OpenApp_AdMob = 2132017182;
        public static int Splash_Interstitial_AdMob_Returning = 2132017190;
        public static int Splash_OpenAd_First_AdMob = 2132017191;
        public static int Splash_OpenApp_AdMob = 2132017192;
        public static int Splash_OpenApp_AdMob_Returning = 2132017193;
        public static int Start_Stop_Interstitial_AdMob = 2132017194;
        public static int Year_Subscription = 2132017198;
        public static int ad_mob_app_id = 2132017232;
        public static int app_name = 2132017252;
        public static int intsallNow = 2132017634;
        public static int loomit_Banner = 2132017657;
        public static int loomit_Interstitial = 2132017658;
        public static int loomit_app_open = 2132017659;
        public static int loomit_key = 2132017660;
        public static int yandex_app_id = 2132018240;
        public static int yandex_exit_native_banner = 2132018241;
        public static int yandex_history_detail_banner = 2132018242;
        public static int yandex_history_item_banner = 2132018243;
        public static int yandex_home_banner = 2132018244;
        public static int yandex_language_native_banner = 2132018245;
        public static int yandex_open_app = 2132018250;
        public static int yandex_splash_interstitial = 2132018251;
        public static int yandex_start_stop_interstitial = 2132018252;

        private string() {
        }
    }

    public static final class layout {
        public static int ad_is_loading = 2131558438;
        public static int animated_ad = 2131558444;
        public static int custom_native = 2131558511;
        public static int custom_native_facebook = 2131558512;
        public static int custom_native_layout = 2131558513;
        public static int custom_native_layout_facebook = 2131558514;
        public static int native_ad = 2131558746;
        public static int native_list_item_ad = 2131558747;
        public static int yandex_banner = 2131558805;

        private layout() {
        }
    }
}
