/*
 * A concrete sticker whose content is the custom_view layout; StickerView supplies the resize
 * handle, sizing and touch handling.
 */
package gps.speedometer.digihud.odometer.StickerControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import gps.speedometer.digihud.odometer.R;

public class StickerRelativeLayout extends StickerView {
    private RelativeLayout relativeLayout;
    private String owner_id;

    public StickerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StickerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        // Called from the base constructor, before this class's fields are assigned; the null root
        // leaves sizing to the params StickerView passes to addView.
        return inflate(
                getContext(),
                R.layout.custom_view,
                null
        );
    }

    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }
}
