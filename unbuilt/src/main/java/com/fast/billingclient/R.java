package com.fast.billingclient;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background_color = 2131099721;
        public static int background_color1 = 2131099722;
        public static int background_color2 = 2131099723;
        public static int detail_color = 2131099973;
        public static int heading1 = 2131100054;
        public static int popup_heading = 2131100949;
        public static int popup_message = 2131100950;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_subscription_offer = 2131231383;
        public static int ic_subscription_offer_icon = 2131231384;
        public static int ic_subscription_short = 2131231385;

        private drawable() {
        }
    }

    public static final class id {
        public static int btnExit = 2131362060;
        public static int card_detail = 2131362119;
        public static int detailLayout = 2131362205;
        public static int lblDetail = 2131362567;
        public static int lblHeading = 2131362578;

        private id() {
        }
    }

    public static final class layout {
        public static int billing_detail = 2131558451;
        public static int performance_app_detail = 2131558769;

        private layout() {
        }
    }

    public static final class string {
        public static int Annual = 2132017152;
        public static int ProductPurchased = 2132017184;
        public static int Purchase_Restored = 2132017185;
        public static int cancel_anytime = 2132017294;
        public static int check_play_store = 2132017299;
        public static int days = 2132017442;
        public static int enjoy_ = 2132017506;
        public static int first = 2132017585;
        public static int free_trail = 2132017586;
        public static int free_trail_year = 2132017587;
        public static int information_not_found = 2132017628;
        public static int internet_not_available = 2132017632;
        public static int item_not_available = 2132017637;
        public static int monthly_selection = 2132017857;
        public static int most_popular = 2132017859;
        public static int no_purchase_item_found = 2132017940;
        public static int product_already_purchased = 2132017983;
        public static int product_already_subscribe = 2132017984;
        public static int product_purchased = 2132017985;
        public static int purchasing_not_successful = 2132017988;
        public static int restore_purchase = 2132018002;
        public static int subscription_auto_renew = 2132018051;
        public static int subscription_detail = 2132018052;
        public static int subscription_detail1 = 2132018053;
        public static int subscription_detail11 = 2132018054;
        public static int subscription_information_1 = 2132018057;
        public static int subscription_not_successful = 2132018060;
        public static int subscription_play = 2132018061;
        public static int subscription_play1 = 2132018062;
        public static int trail_text = 2132018082;
        public static int trail_text1 = 2132018083;
        public static int trail_text2 = 2132018084;
        public static int unlimited_features = 2132018220;
        public static int user_cancel = 2132018225;
        public static int user_cancel_subscription = 2132018226;
        public static int week = 2132018235;
        public static int weekly = 2132018236;
        public static int weekly_selection = 2132018237;
        public static int yearly_selection = 2132018255;

        private string() {
        }
    }
}
