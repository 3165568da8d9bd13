/*
 * Lays out a square FrameLayout holding a subclass-supplied content view and a small resize handle
 * at its bottom-right corner, and resizes itself as the handle is dragged. init builds both
 * children at construction and sets the starting size. On ACTION_DOWN the handle's touch listener
 * records the pointer and the sticker's screen center. On each ACTION_MOVE it compares the
 * pointer's distance from that center, changes width and height by the step size, calls onScaling
 * and requests layout, with the drag fields carrying state between events.
 */
package gps.speedometer.digihud.odometer.StickerControl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fast.adhelper.AdExtensionFunctionKt;

import gps.speedometer.digihud.odometer.R;

public abstract class StickerView extends FrameLayout {

    public static final String TAG = "gps.speedometer.app";
    private static final int BUTTON_SIZE_DP = 28;
    /**
     * Starting side of the square sticker in dp; half its pixel value is also a floor when
     * shrinking.
     */
    private static final int SELF_SIZE_DP = 120;
    private Context context;
    private ImageView iv_scale;
    private float this_orgX = -1, this_orgY = -1;
    /**
     * Raw pointer position of the previous handle event; reset after every move, so each step is
     * measured from the last event rather than the drag start.
     */
    private float scale_orgX = -1, scale_orgY = -1;
    private double scale_orgWidth = -1, scale_orgHeight = -1;
    private float rotate_orgX = -1, rotate_orgY = -1, rotate_newX = -1, rotate_newY = -1;
    /**
     * Sticker center in raw screen coordinates, set on ACTION_DOWN and kept for the whole drag.
     */
    private double centerX, centerY;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Scales by densityDpi / 160 and truncates; e.g. 120 dp at 480 dpi gives 360 px, and at 420
     * dpi gives 315 px.
     */
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Runs from each constructor, so getMainView is invoked before any subclass field initializers
     * have run.
     */
    private void init(Context context) {
        this.context = context;
        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.ic_resize);
        setTag("DraggableViewGroup");
        iv_scale.setTag("iv_scale");
        // A 10 dp measure sets only the content's top margin, half of it: at 480 dpi, 30 px gives
        // a 15 px margin.
        int buttonSizeInPx = convertDpToPixel(10, getContext());
        final int paddingInPx = buttonSizeInPx / 2;
        int selfSizeInPx = convertDpToPixel(SELF_SIZE_DP, getContext());

        LayoutParams layoutParams = new LayoutParams(selfSizeInPx, selfSizeInPx);

        LayoutParams layoutParams_main = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams_main.setMargins(0, paddingInPx, 0, 0);

        // The handle is 20 dp square and pinned bottom-right, so it follows the corner as the
        // sticker grows or shrinks.
        LayoutParams layoutParams_ivRotate = new LayoutParams(convertDpToPixel(20, getContext()), convertDpToPixel(20, getContext()));
        layoutParams_ivRotate.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        setLayoutParams(layoutParams);

        // Order matters: FrameLayout draws children in the order added, so the handle sits above
        // the content.
        addView(getMainView(), layoutParams_main);
        addView(iv_scale, layoutParams_ivRotate);

        iv_scale.setOnTouchListener(mTouchListener);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected abstract View getMainView();

    // Dragging the scale handle away from or toward the center grows or shrinks the sticker.
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A view tagged as the sticker itself declines the event by returning false; only the
            // handle's tag reaches the resize logic.
            if (view.getTag().equals("DraggableViewGroup")) {
                return false;
            } else if (view.getTag().equals("iv_scale")) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AdExtensionFunctionKt.printNewLine("StickerView onTouch called ACTION_DOWN");
                        this_orgX = StickerView.this.getX();
                        this_orgY = StickerView.this.getY();

                        scale_orgX = motionEvent.getRawX();
                        scale_orgY = motionEvent.getRawY();

                        scale_orgWidth = StickerView.this.getLayoutParams().width;
                        scale_orgHeight = StickerView.this.getLayoutParams().height;

                        rotate_orgX = motionEvent.getRawX();
                        rotate_orgY = motionEvent.getRawY();

                        // Raw coordinates are screen-based, so the center adds the parent's offset
                        // to the sticker's own position plus half its width.
                        centerX = StickerView.this.getX() + ((View) StickerView.this.getParent()).getX() + StickerView.this.getWidth() / 2f;
                        int statusBarHeight = 0;
                        // The status bar height comes from the platform dimen; when it is not
                        // found the id is 0 and no offset is added to centerY.
                        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (resourceId > 0) {
                            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                        }
                        centerY = StickerView.this.getY() + ((View) (StickerView.this.getParent())).getY() + statusBarHeight + StickerView.this.getHeight() / 2f;
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        AdExtensionFunctionKt.printNewLine("StickerView onTouch called ACTION_MOVE");
                        rotate_newX = motionEvent.getRawX();
                        rotate_newY = motionEvent.getRawY();

                        // Degrees between this step's direction and the line from the center to
                        // the previous pointer; near 0 the step runs outward along that line, near
                        // 180 inward.
                        double angle = Math.abs(
                            Math.atan2(
                                    (motionEvent.getRawY() - scale_orgY),
                                    (motionEvent.getRawX() - scale_orgX)
                            )

                            - Math.atan2(
                                    (scale_orgY - centerY),
                                    (scale_orgX - centerX)
                            )
                        ) * 180 / Math.PI;

                        // Comparing both distances from the center picks the direction: farther
                        // grows, nearer shrinks, equal does nothing.
                        double lenOld = getLength(centerX, centerY, scale_orgX, scale_orgY);
                        double lenNew = getLength(centerX, centerY, motionEvent.getRawX(), motionEvent.getRawY());
                        int selfSizeInPx = convertDpToPixel(SELF_SIZE_DP, getContext());
                        // Grows only along the center line within 25 degrees, and only while width
                        // is under display width minus Size20 and height under display height
                        // minus Size40.
                        if (lenNew > lenOld && (angle < 25 || Math.abs(angle - 180) < 25) && StickerView.this.getLayoutParams().width < (getWindowResult().getWidth() - (int) getResources().getDimension(Constants.INSTANCE.getSize20())) && StickerView.this.getLayoutParams().height < (getWindowResult().getHeight() - (int) getResources().getDimension(Constants.INSTANCE.getSize40()))) {
                            // Step is the larger axis change, rounded, applied to both sides; e.g.
                            // a move of (6, -9) px adds 9 px to width and to height.
                            double dist = Math.round(
                                    Math.max(
                                            Math.abs(motionEvent.getRawX() - scale_orgX),
                                            Math.abs(motionEvent.getRawY() - scale_orgY)
                                    )
                            );
                            if (StickerView.this.getLayoutParams().width < (getWindowResult().getWidth() - (int) getResources().getDimension(Constants.INSTANCE.getSize20()))) {
                                StickerView.this.getLayoutParams().width += dist;
                            }
                            if (StickerView.this.getLayoutParams().height < (getWindowResult().getHeight() - (int) getResources().getDimension(Constants.INSTANCE.getSize20()))) {
                                StickerView.this.getLayoutParams().height += dist;
                            }

                            onScaling(true);
                        } else if (lenNew < lenOld && (angle < 25 || Math.abs(angle - 180) < 25) && StickerView.this.getLayoutParams().width > (selfSizeInPx / 2) && StickerView.this.getLayoutParams().height > (selfSizeInPx / 2) && StickerView.this.getLayoutParams().width > (int) getResources().getDimension(Constants.INSTANCE.getSize100()) && StickerView.this.getLayoutParams().height > (int) getResources().getDimension(Constants.INSTANCE.getSize80())) {
                            double dist = Math.round(
                                    Math.max(
                                            Math.abs(motionEvent.getRawX() - scale_orgX),
                                            Math.abs(motionEvent.getRawY() - scale_orgY)
                                    )
                            );
                            StickerView.this.getLayoutParams().width -= dist;
                            StickerView.this.getLayoutParams().height -= dist;

                            onScaling(false);
                        }

                        rotate_orgX = rotate_newX;
                        rotate_orgY = rotate_newY;

                        scale_orgX = motionEvent.getRawX();
                        scale_orgY = motionEvent.getRawY();

                        StickerView.this.postInvalidate();
                        StickerView.this.requestLayout();

                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        AdExtensionFunctionKt.printNewLine("StickerView onTouch called ACTION_UP");
                        break;
                }
            }
            // Returning true consumes ACTION_DOWN, which keeps the rest of the gesture coming to
            // the handle.
            return true;
        }
    };

    /**
     * Called after each resize step, true for growth and false for shrinking; does nothing here.
     */
    protected void onScaling(boolean scaleUp) {
    }

    /**
     * Straight-line distance; e.g. (0, 0) to (3, 4) gives 5.
     */
    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow((y2 - y1), 2) + Math.pow((x2 - x1), 2) + 0);
    }

    private Display getWindowResult() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

}
