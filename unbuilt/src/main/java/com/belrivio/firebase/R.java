package com.belrivio.firebase;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ads_rect_           = 2131230886;
        public static int btn_rect            = 2131230978;
        public static int empty_drawable_     = 2131231083;
        public static int ic_ad_small         = 2131231214;
        public static int ic_background_menu  = 2131231227;
        public static int layer_menu          = 2131231413;

        private drawable() {}
    }

    public static final class id {
        public static int btn_positive   = 2131362085;
        public static int iv_feature     = 2131362526;
        public static int iv_icon        = 2131362527;
        public static int ll_title_desc  = 2131362656;
        public static int msg            = 2131362922;
        public static int rl_app_detail  = 2131363115;
        public static int title          = 2131363314;
        public static int tv_ad          = 2131363362;
        public static int tv_long_desc   = 2131363369;
        public static int tv_short_desc  = 2131363376;
        public static int tv_title       = 2131363378;

        private id() {}
    }

    public static final class layout {
        public static int dlg_update_app    = 2131558545;
        public static int notification_app  = 2131558753;

        private layout() {}
    }

    public static final class string {
        public static int Detail                  = 2132017160;
        public static int Odometer                = 2132017181;
        public static int ad                      = 2132017230;
        public static int app_name                = 2132017252;
        public static int app_not_working         = 2132017253;
        public static int billing_detail_heading  = 2132017275;
        public static int detail_1                = 2132017454;
        public static int detail_2                = 2132017455;
        public static int detail_3                = 2132017456;
        public static int detail_4                = 2132017457;
        public static int detail_5                = 2132017458;
        public static int detail_6                = 2132017459;
        public static int detail_list_html        = 2132017460;
        public static int improper_performance    = 2132017624;
        public static int message_1               = 2132017817;
        public static int message_2               = 2132017818;
        public static int message_list_1          = 2132017819;
        public static int message_list_2          = 2132017820;
        public static int message_list_3          = 2132017821;
        public static int message_list_4          = 2132017822;
        public static int message_permission      = 2132017823;
        public static int ok                      = 2132017967;
        public static int performance_message     = 2132017977;
        public static int performance_message1    = 2132017978;
        public static int required_permission     = 2132017997;
        public static int restore_purchases       = 2132018003;
        public static int subscription_link_new   = 2132018059;
        public static int term_and_policy         = 2132018071;

        private string() {}
    }

    public static final class style {
        public static int MyAlertDialogTheme = 2132083105;
        public static int MyBorderlessButton = 2132083106;
        public static int MyButtonBar        = 2132083107;

        private style() {}
    }
}
