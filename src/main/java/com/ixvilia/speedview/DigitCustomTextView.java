/*
 * Draws an amount as large text with a smaller symbol beside it. Each part has its own size, color
 * and position, and both share one TextPaint that carries a digital-style typeface loaded from
 * assets. Setters store the amount, symbol and sizes, then request a new layout. onMeasure turns
 * the amount into text, measures both parts, works out the view size, places each part, and
 * finally caps both text sizes so the number fits 72 percent of the width and the full height.
 * draw only reads the stored positions, so it relies on a completed measure pass.
 */
package com.ixvilia.speedview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.text.DecimalFormat;

// text view with large number and small symbol
public class DigitCustomTextView extends View {
    /**
     * Shared by both sections for measuring and drawing; every use sets its text size first,
     * because the previous caller leaves its own size on the paint.
     */
    private TextPaint mTextPaint;
    private String mAmount;
    /**
     * Drawing offset in pixels: the paint's density value read as a dp count and converted with
     * the display metrics; drawSection moves text left by twice this and up by half of it.
     */
    private float mTextPaintRoomSize;
    private DecimalFormat mDecimalFormat;
    private Section mIntegerSection;
    private Section mSymbolSection;
    /**
     * Bit flags tested against GRAVITY_START (symbol before the number) and GRAVITY_TOP (symbol
     * raised to the number's top).
     */
    private int mSymbolGravity;

    private float mSymbolMargin;
    private int mGravity;
    /**
     * Measured view size, set by calculateBounds and read by the position methods and
     * setMeasuredDimension.
     */
    private int mWidth;
    private int mHeight;
    private boolean baseTextFontBold = false;

    /**
     * One bit each; mGravity and mSymbolGravity are tested against these with bitwise AND.
     */
    private static final int GRAVITY_START = 1;
    private static final int GRAVITY_END = 1 << 1;
    private static final int GRAVITY_TOP = 1 << 2;
    private static final int GRAVITY_BOTTOM = 1 << 3;
    private static final int GRAVITY_CENTER_VERTICAL = 1 << 4;
    private static final int GRAVITY_CENTER_HORIZONTAL = 1 << 5;

    private static final float MIN_PADDING = 2.0f;

    public DigitCustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DigitCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DigitCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DigitCustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mSymbolSection = new Section();
        mIntegerSection = new Section();

        Resources resources = getResources();
        mTextPaintRoomSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTextPaint.density, resources.getDisplayMetrics());

        Resources.Theme theme = context.getTheme();
        TypedArray arr = theme.obtainStyledAttributes(
                attrs,
                R.styleable.CustomTextView,
                0, 0
        );
        try {
            mSymbolSection.text = arr.getString(R.styleable.CustomTextView_symbol);
            mAmount = arr.getString(R.styleable.CustomTextView_baseTextAmount);
            // Defaults are android Gravity constants, but the stored int is only tested bit by bit
            // against the GRAVITY_* flags above.
            mGravity = arr.getInt(R.styleable.CustomTextView_gravity, Gravity.TOP);
            mSymbolGravity = arr.getInt(R.styleable.CustomTextView_symbolGravity, Gravity.RIGHT);
            // Rounded to whole pixels; it is the gap added between number and symbol in both
            // widths and positions.
            mSymbolMargin = arr.getDimensionPixelSize(R.styleable.CustomTextView_symbolMargin, 0);

            // These defaults are raw pixels, since getDimension returns its default value
            // unscaled.
            mIntegerSection.textSize = arr.getDimension(R.styleable.CustomTextView_baseTextSize, 12.0f);
            mSymbolSection.textSize = arr.getDimension(R.styleable.CustomTextView_symbolTextSize, 12.0f);

            mIntegerSection.color = arr.getInt(R.styleable.CustomTextView_baseTextColor, 0);
            // The symbol takes the number's color unless symbolTextColor is given.
            mSymbolSection.color = arr.getInt(R.styleable.CustomTextView_symbolTextColor, mIntegerSection.color);
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/regular_digital.ttf");
            mTextPaint.setTypeface(typeface);
            // Only stores the amount and requests layout; the text and its bounds are built later
            // in onMeasure.
            setAmount(mAmount);
        } finally {
            // Recycling in finally returns the typed array even if an attribute read or the font
            // load throws.
            arr.recycle();
        }
    }

    /**
     * Returns the largest whole size whose bounds stay strictly inside maxWidth by maxHeight. It
     * returns 0 for null text or paint, and also when the first measurement already fails to fit.
     * It changes measurePaint's text size, so callers pass a throwaway paint. Blank text fits at
     * any size, so it returns Float.MAX_VALUE.
     */
    Float calculateMaxTextSize(String text, Paint measurePaint, int maxWidth, int maxHeight) {
        if (text == null || measurePaint == null)
            return 0f;
        if (text.trim().isEmpty())
            return Float.MAX_VALUE;

        Rect bounds = new Rect();
        // The counter starts at 1, but the first measurement uses whatever size the paint already
        // has; from the second pass on, the paint's size equals textSize. Example: if sizes up to
        // 20 fit and 21 does not, the loop sets 21, breaks, and returns 20.
        float textSize = 1;

        do {
            measurePaint.getTextBounds(text, 0, text.length(), bounds);
            if (bounds.width() < maxWidth && bounds.height() < maxHeight) {
                measurePaint.setTextSize(++textSize);
            } else {
                break;
            }
        } while (true);
        return textSize - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Order matters: the text must exist before bounds are measured, and mWidth and mHeight
        // must be set before the position methods read them.
        createTextFromAmount();
        calculateBounds(widthMeasureSpec, heightMeasureSpec);
        calculatePositions();

        // The number gets at most 72 percent of the width, leaving room for the symbol; with
        // mWidth 500 the limit is 360 px.
        double lim = 0.72;
        int text_limit_width = (int) (mWidth * lim);

        float computedSize = calculateMaxTextSize(mIntegerSection.text, new Paint(), text_limit_width, mHeight);

        // Capping runs after positions were computed from the previous sizes, so draw uses the
        // capped size at once while bounds and positions pick it up on the next measure pass.
        // Sizes only shrink here; blank text yields Float.MAX_VALUE and leaves them unchanged.
        mIntegerSection.textSize = Math.min(mIntegerSection.textSize, computedSize);
        mSymbolSection.textSize = Math.min(mSymbolSection.textSize, computedSize);
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setAmountWithCustomUnit(String amount, String symbol) {
        mSymbolSection.text = symbol;
        mAmount = amount;
        requestLayout();
    }

    public void setAmount(String amount) {
        mAmount = amount;
        requestLayout();
    }

    public void setAmount(float amount) {
        // String.valueOf of a float always keeps a decimal part, so 3f becomes "3.0" and 12.5f
        // becomes "12.5".
        mAmount = String.valueOf(amount);
        requestLayout();
    }

    private void createTextFromAmount() {
        final String mainText;
        // A null amount becomes the text "null", since String.valueOf picks its Object overload
        // here.
        mainText = String.valueOf(mAmount);
        mIntegerSection.text = mainText;
    }

    private void calculateBounds(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A missing symbol is treated as empty text, since Section.calculateBounds calls text.length().
        if (mSymbolSection.text == null) {
            mSymbolSection.text = "";
        }
        mSymbolSection.calculateBounds(mTextPaint);
        mIntegerSection.calculateBounds(mTextPaint);
        // Replaces the number's height with that of its digits alone, so separators or signs do
        // not change the layout height; the width still covers the full text.
        mIntegerSection.calculateNumbersHeight(mTextPaint);

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Content width is number plus symbol plus margin plus horizontal padding. In
                // AT_MOST mode it is capped at the size limit.
                mWidth = (int) (mIntegerSection.width + mSymbolSection.width + mSymbolMargin + getPaddingLeft() + getPaddingRight());
                if (widthMode == MeasureSpec.AT_MOST) {
                    mWidth = Math.min(mWidth, widthSize);
                }
                break;
            default:
                break;
        }
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                mHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Fits the taller of the digit-only number and the symbol, plus vertical padding.
                mHeight = getPaddingTop() + getPaddingBottom() + Math.max(mIntegerSection.height, mSymbolSection.height);
                break;
            default:
                break;
        }
    }

    private void calculatePositions() {
        // Symbol-before-number flag; it is passed to calculateX as its rtl argument.
        final boolean topSymbol = (mSymbolGravity & GRAVITY_START) == GRAVITY_START; // start or not
        final boolean alignBelow = (mSymbolGravity & GRAVITY_TOP) == GRAVITY_TOP;

        // Combined width of number, margin and symbol, used to align the whole group by mGravity.
        final int fullTextWidth = (int) (mIntegerSection.width + mSymbolSection.width + mSymbolMargin);

        final int x;
        if ((mGravity & GRAVITY_START) == GRAVITY_START) {
            x = getPaddingLeft();
        } else if ((mGravity & GRAVITY_END) == GRAVITY_END) {
            x = mWidth - fullTextWidth - getPaddingRight();
        } else {
            // Centered case: with mWidth 300 and fullTextWidth 100, x is 150 - 50 = 100.
            x = (mWidth >> 1) - (fullTextWidth >> 1);
        }

        // y is a text baseline; for top gravity it sits one digit height below the top padding, so
        // the digits' tops touch the padding.
        final int y;
        if ((mGravity & GRAVITY_TOP) == GRAVITY_TOP) {
            y = getPaddingTop() + mIntegerSection.height;
        } else if ((mGravity & GRAVITY_BOTTOM) == GRAVITY_BOTTOM) {
            y = mHeight - getPaddingBottom();
        } else {
            // Centered case: mHeight 200 and digit height 80 give a baseline at 100 + 40 = 140.
            y = (mHeight >> 1) + (mIntegerSection.height >> 1);
        }
        calculateY(y, alignBelow);
        // x is used only when the symbol comes first; otherwise calculateX centers the number on
        // its own.
        calculateX(x, topSymbol);
    }

    /**
     * Puts both baselines at y. When xtop is set, it raises the symbol so its top lines up with
     * the number's top, and lifts it further by the symbol's part below the baseline. Example:
     * number height 80, symbol height 30 and symbol bounds.bottom 0 put the symbol baseline 50 px
     * higher, so its top is at y - 80, level with the number's top.
     */
    private void calculateY(int y, boolean xtop) {
        mIntegerSection.y = y;
        mSymbolSection.y = y - ((xtop ? mIntegerSection.height - mSymbolSection.height
                + mSymbolSection.bounds.bottom : 0));
    }

    /**
     * With rtl the symbol starts at x and the number follows after the margin. Otherwise the
     * number is centered on the full width, ignoring the symbol, and the symbol follows it. If the
     * symbol then ends within 50 px of the right edge, both move 15 px left, and the symbol moves
     * 5 more if it still starts past mWidth - 5. Example: mWidth 400, number width 200, margin 10
     * and symbol width 60 give x values 100 and 310; the symbol ends at 370, which exceeds 350, so
     * they shift to 85 and 295.
     */
    private void calculateX(int x, boolean rtl) {
        if (rtl) {
            mSymbolSection.x = x;
            mIntegerSection.x = (int) (mSymbolSection.x + mSymbolSection.width + mSymbolMargin);
        } else {
            mIntegerSection.x = (int) (mWidth / 2) - (int) (mIntegerSection.width / 2);
            mSymbolSection.x = (int) (mIntegerSection.x + mIntegerSection.width + mSymbolMargin);
            // shift left when the text gets close to the right edge
            if ((mSymbolSection.x + mSymbolSection.width) > mWidth - 50) {
                mIntegerSection.x = mIntegerSection.x - 15;
                mSymbolSection.x = mSymbolSection.x - 15;
                if (mSymbolSection.x > mWidth - 5) {
                    mSymbolSection.x = mSymbolSection.x - 5;
                }
            }
        }
    }


    private int getMinPadding(int padding) {
        if (padding == 0) {
            return (int) (Resources.getSystem().getDisplayMetrics().density * MIN_PADDING);
        }
        return padding;
    }

    private int getMinVerticalPadding(int padding) {
        float textSize = mIntegerSection.textSize;
        mTextPaint.setTextSize(textSize);
        float bottomOffset = mTextPaint.getFontMetrics().bottom;
        return padding < bottomOffset ? (int) bottomOffset : padding;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The number is drawn before the symbol, so the symbol paints over it where they overlap.
        drawSection(canvas, mIntegerSection);
        drawSection(canvas, mSymbolSection);
    }

    private void drawSection(Canvas canvas, Section section) {

        // Size, color and underline are set per section because the paint is shared; the
        // coordinates are the stored baseline origin shifted by the room offset.
        mTextPaint.setTextSize(section.textSize);
        mTextPaint.setColor(section.color);
        mTextPaint.setUnderlineText(section.drawUnderline);
        canvas.drawText(section.text, section.x - mTextPaintRoomSize * 2f, section.y - mTextPaintRoomSize / 2f, mTextPaint);
    }

    public void setAmount(String amount, String symbol) {
        mAmount = amount;
        mSymbolSection.text = symbol;
        requestLayout();
    }

    public void setDecimalFormat(DecimalFormat decimalFormat) {
        mDecimalFormat = decimalFormat;
        requestLayout();
    }

    public void setSymbolMargin(float symbolMargin) {
        mSymbolMargin = symbolMargin;
        requestLayout();
    }


    public void setBaseTextSize(float textSize) {
        // A size change alters the bounds, so size setters request layout; they are also the only
        // way to raise a size that onMeasure has capped.
        mIntegerSection.textSize = textSize;
        requestLayout();
    }

    public void setSymbol(String symbol) {
        mSymbolSection.text = symbol;
        requestLayout();
    }

    public void setSymbolTextSize(float textSize) {
        mSymbolSection.textSize = textSize;
        requestLayout();
    }

    public void setBaseColor(int textColor) {
        // Color does not affect measurement, so a redraw is enough.
        mIntegerSection.color = textColor;
        invalidate();
    }

    public void setSymbolColor(int textColor) {
        mSymbolSection.color = textColor;
        invalidate();
    }

    public String getAmount() {
        return mAmount;
    }

    private static class Section {
        public float textSize;
        public int color;
        public boolean drawUnderline;
        public int width;
        public int height;
        public String text;
        public Rect bounds = new Rect();
        public int x;
        public int y;
        public Typeface baseTextFontBold;

        /**
         * Sets the paint's size as a side effect, then stores the text's tight pixel bounds; text
         * must not be null here.
         */
        public void calculateBounds(TextPaint textPaint) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            width = bounds.width();
            height = bounds.height();
        }

        public void calculateNumbersHeight(TextPaint textPaint) {
            // Keeps only the digits 0 to 9, so "12.5" is measured as "125".
            String digit = text.replaceAll("[^0-9]", "");
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(digit, 0, digit.length(), bounds);
            height = bounds.height();
        }

    }

}
