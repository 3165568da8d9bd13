package com.ixvilia.speedview;

public final class R {
    private R() {}

    public static final class attr {
        public static int AutoResize_text = 2130968576;
        public static int AutoResize_textColor = 2130968577;
        public static int AutoResize_textFont = 2130968578;
        public static int AutoResize_textHintColor = 2130968579;
        public static int AutoResize_textHintLimit = 2130968580;

        public static int base = 2130968719;
        public static int baseTextAmount = 2130968720;
        public static int baseTextColor = 2130968721;
        public static int baseTextSize = 2130968722;

        public static int decimalDigitColor = 2130969028;
        public static int decimalDigitSize = 2130969029;
        public static int decimalGravity = 2130969030;
        public static int decimalMargin = 2130969031;
        public static int decimalSeparator = 2130969032;
        public static int decimalUnderline = 2130969033;

        public static int digitColor = 2130969056;
        public static int digitFont = 2130969057;
        public static int digitText = 2130969058;
        public static int digitalTextSize = 2130969059;

        public static int font = 2130969212;
        public static int fontOdometerText = 2130969214;
        public static int fontPath = 2130969215;
        public static int fontText = 2130969224;

        public static int format = 2130969230;
        public static int gravity = 2130969239;
        public static int includeDecimalSeparator = 2130969298;

        public static int odometerColor = 2130969668;
        public static int odometerText = 2130969669;

        public static int symbol = 2130970043;
        public static int symbolGravity = 2130970044;
        public static int symbolMargin = 2130970045;
        public static int symbolTextColor = 2130970046;
        public static int symbolTextSize = 2130970047;

        public static int timeColor = 2130970180;
        public static int timeText = 2130970181;
        public static int unitColor = 2130970250;

        public static int unitOdometerColor = 2130970251;
        public static int unitOdometerText = 2130970252;
        public static int unitText = 2130970253;

        private attr() {}
    }

    public static final class color {
        public static int digitColor = 2131099975;
        public static int white = 2131101086;

        private color() {}
    }

    public static final class font {
        public static int digital_mono = 2131296256;

        private font() {}
    }

    public static final class id {
        public static int bottom = 2131362036;
        public static int top = 2131363332;

        private id() {}
    }

    public static final class string {
        public static int default_decimal_separator = 2132017445;
        public static int default_format = 2132017447;

        private string() {}
    }

    public static final class styleable {
        public static int[] CustomTextView = {2130968719, 2130968720, 2130968721, 2130968722, 2130969028, 2130969029,
                2130969030, 2130969031, 2130969032, 2130969033, 2130969212, 2130969215, 2130969230, 2130969239,
                2130969298, 2130970043, 2130970044, 2130970045, 2130970046, 2130970047};
        public static int CustomTextView_base;
        public static int CustomTextView_baseTextAmount = 1;
        public static int CustomTextView_baseTextColor = 2;
        public static int CustomTextView_baseTextSize = 3;
        public static int CustomTextView_decimalDigitColor = 4;
        public static int CustomTextView_decimalDigitSize = 5;
        public static int CustomTextView_decimalGravity = 6;
        public static int CustomTextView_decimalMargin = 7;
        public static int CustomTextView_decimalSeparator = 8;
        public static int CustomTextView_decimalUnderline = 9;
        public static int CustomTextView_font = 10;
        public static int CustomTextView_fontPath = 11;
        public static int CustomTextView_format = 12;
        public static int CustomTextView_gravity = 13;
        public static int CustomTextView_includeDecimalSeparator = 14;
        public static int CustomTextView_symbol = 15;
        public static int CustomTextView_symbolGravity = 16;
        public static int CustomTextView_symbolMargin = 17;
        public static int CustomTextView_symbolTextColor = 18;
        public static int CustomTextView_symbolTextSize = 19;
        public static int[] CustomTimeText = {2130969224, 2130970180, 2130970181, 2130970250, 2130970253};
        public static int CustomTimeText_fontText;
        public static int CustomTimeText_timeColor = 1;
        public static int CustomTimeText_timeText = 2;
        public static int CustomTimeText_unitColor = 3;
        public static int CustomTimeText_unitText = 4;

        public static int[] DigitSpeedTextView = {2130968576, 2130968577, 2130968578, 2130968579, 2130968580};
        public static int DigitSpeedTextView_AutoResize_text;
        public static int DigitSpeedTextView_AutoResize_textColor = 1;
        public static int DigitSpeedTextView_AutoResize_textFont = 2;
        public static int DigitSpeedTextView_AutoResize_textHintColor = 3;
        public static int DigitSpeedTextView_AutoResize_textHintLimit = 4;
        public static int[] DigitText = {2130969056, 2130969057, 2130969058, 2130969059};
        public static int DigitText_digitColor;
        public static int DigitText_digitFont = 1;
        public static int DigitText_digitText = 2;
        public static int DigitText_digitalTextSize = 3;
        public static int[] OdometerTextView = {2130969214, 2130969668, 2130969669, 2130970251, 2130970252};
        public static int OdometerTextView_fontOdometerText;
        public static int OdometerTextView_odometerColor = 1;
        public static int OdometerTextView_odometerText = 2;
        public static int OdometerTextView_unitOdometerColor = 3;
        public static int OdometerTextView_unitOdometerText = 4;

        private styleable() {}
    }
}
