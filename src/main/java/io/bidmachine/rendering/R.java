package io.bidmachine.rendering;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bm_bottom_sheet_slide_in = 2130771989;
        public static int bm_bottom_sheet_slide_out = 2130771990;

        private anim() {
        }
    }

    public static final class color {
        public static int bm_privacy_button_bg_color = 2131099770;
        public static int bm_privacy_button_icon_color = 2131099771;
        public static int bm_privacy_button_ripple_color = 2131099772;
        public static int bm_privacy_button_text_color = 2131099773;
        public static int bm_privacy_icon_ripple_color = 2131099774;
        public static int bm_privacy_sheet_bg_color = 2131099775;
        public static int bm_privacy_subtitle_color = 2131099776;
        public static int bm_privacy_title_color = 2131099777;

        private color() {
        }
    }

    public static final class dimen {
        public static int bm_bottom_sheet_round_radius = 2131166036;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bm_bg_privacy_button = 2131230962;
        public static int bm_bg_privacy_divider = 2131230963;
        public static int bm_bg_privacy_sheet = 2131230964;
        public static int bm_bg_ripple_circle = 2131230965;
        public static int bm_ic_close = 2131230966;

        private drawable() {
        }
    }

    public static final class id {
        public static int bmPrivacySheetActionButtonsContainer = 2131362028;
        public static int bmPrivacySheetClose = 2131362029;
        public static int bmPrivacySheetSubtitle = 2131362030;
        public static int bmPrivacySheetTitle = 2131362031;

        private id() {
        }
    }

    public static final class integer {
        public static int bm_bottom_sheet_slide_duration = 2131427331;

        private integer() {
        }
    }

    public static final class layout {
        public static int bm_privacy_sheet = 2131558462;

        private layout() {
        }
    }

    public static final class style {
        public static int Bm_Animation_BottomSheetDialog = 2132082984;
        public static int Bm_BottomSheetDialog = 2132082985;

        private style() {
        }
    }
}
