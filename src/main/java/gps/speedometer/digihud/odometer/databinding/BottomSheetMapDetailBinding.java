/*
 * Gives typed references to the twenty-seven child views of the bottom_sheet_map_detail layout and
 * to its ConstraintLayout root. The children are ConstraintLayouts, TextViews, ImageViews, four
 * DigitCustomTextViews, a DividerView, a CardView and one plain View. Callers build it through
 * inflate, which inflates the layout and calls bind, or call bind directly on an existing view
 * tree. bind checks the ids one after another and throws on the first absent one, so a binding is
 * never partly filled. Its fields are final and are never reassigned after construction.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.DigitCustomTextView;

import gps.speedometer.digihud.odometer.R;
import gps.speedometer.digihud.odometer.utils.DividerView;

/**
 * A view binding class for the {@code bottom_sheet_map_detail.xml} layout.
 */
public final class BottomSheetMapDetailBinding implements ViewBinding {
    /**
     * The root seen through getRoot; all the public fields below are views found inside it by
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * averageSpeedLayout and averageSpeedLayout1 are bound to two separate ids, as are
     * distanceLayout and distanceLayout1; each pair is two distinct views, not one view referenced
     * twice.
     */
    @NonNull
    public final ConstraintLayout averageSpeedLayout;

    @NonNull
    public final ConstraintLayout averageSpeedLayout1;

    @NonNull
    public final ConstraintLayout bottomSheet;

    /**
     * Declared as plain View, so bind accepts any view class under clickAction, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View clickAction;

    @NonNull
    public final ConstraintLayout distanceLayout;

    @NonNull
    public final ConstraintLayout distanceLayout1;

    /**
     * Typed as TextView despite its prefix, so a non-TextView under imgCircle makes bind throw
     * ClassCastException; imgLocation below follows the same rule.
     */
    @NonNull
    public final TextView imgCircle;

    @NonNull
    public final ImageView imgDelete;

    /**
     * Bound with the DividerView type from this app's utils package; the layout must place that
     * exact class, or a subclass, under imgLine.
     */
    @NonNull
    public final DividerView imgLine;

    @NonNull
    public final TextView imgLocation;

    @NonNull
    public final ImageView imgMore;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final DigitCustomTextView lblAverageSpeed;

    /**
     * The distance value here is bound to lblDistance1; this class has no field named lblDistance.
     */
    @NonNull
    public final DigitCustomTextView lblDistance1;

    @NonNull
    public final TextView lblHeadingAverage;

    @NonNull
    public final TextView lblHeadingDistance;

    @NonNull
    public final TextView lblHeadingMax;

    @NonNull
    public final TextView lblHeadingTime;

    @NonNull
    public final DigitCustomTextView lblMaxSpeed;

    /**
     * lblTime, lblAverageSpeed, lblDistance1 and lblMaxSpeed are the four DigitCustomTextView
     * fields; the other labels are plain TextViews.
     */
    @NonNull
    public final DigitCustomTextView lblTime;

    @NonNull
    public final TextView lblTripName;

    @NonNull
    public final TextView lblTripTime;

    @NonNull
    public final ConstraintLayout maxSpeedLayout;

    @NonNull
    public final ConstraintLayout timeLayout;

    /**
     * Its id is txt_end_address, and txtStartAdd below uses txt_start_add. The snake-case ids
     * become camel-case field names, so searching the layout for the field name will not find
     * them.
     */
    @NonNull
    public final TextView txtEndAddress;

    @NonNull
    public final TextView txtStartAdd;

    /**
     * A CardView field simply named view; it is distinct from rootView and from the View passed to
     * bind.
     */
    @NonNull
    public final CardView view;

    /**
     * Only bind calls this, passing the twenty-eight views in the order they were found. A new
     * view needs matching changes to the field, this parameter list, the lookup and the call in
     * bind.
     */
    private BottomSheetMapDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout averageSpeedLayout,
            @NonNull ConstraintLayout averageSpeedLayout1, @NonNull ConstraintLayout bottomSheet,
            @NonNull View clickAction, @NonNull ConstraintLayout distanceLayout,
            @NonNull ConstraintLayout distanceLayout1, @NonNull TextView imgCircle,
            @NonNull ImageView imgDelete, @NonNull DividerView imgLine,
            @NonNull TextView imgLocation, @NonNull ImageView imgMore, @NonNull ImageView imgShare,
            @NonNull DigitCustomTextView lblAverageSpeed,
            @NonNull DigitCustomTextView lblDistance1, @NonNull TextView lblHeadingAverage,
            @NonNull TextView lblHeadingDistance, @NonNull TextView lblHeadingMax,
            @NonNull TextView lblHeadingTime, @NonNull DigitCustomTextView lblMaxSpeed,
            @NonNull DigitCustomTextView lblTime, @NonNull TextView lblTripName,
            @NonNull TextView lblTripTime, @NonNull ConstraintLayout maxSpeedLayout,
            @NonNull ConstraintLayout timeLayout, @NonNull TextView txtEndAddress,
            @NonNull TextView txtStartAdd, @NonNull CardView view) {
        this.rootView = rootView;
        this.averageSpeedLayout = averageSpeedLayout;
        this.averageSpeedLayout1 = averageSpeedLayout1;
        this.bottomSheet = bottomSheet;
        this.clickAction = clickAction;
        this.distanceLayout = distanceLayout;
        this.distanceLayout1 = distanceLayout1;
        this.imgCircle = imgCircle;
        this.imgDelete = imgDelete;
        this.imgLine = imgLine;
        this.imgLocation = imgLocation;
        this.imgMore = imgMore;
        this.imgShare = imgShare;
        this.lblAverageSpeed = lblAverageSpeed;
        this.lblDistance1 = lblDistance1;
        this.lblHeadingAverage = lblHeadingAverage;
        this.lblHeadingDistance = lblHeadingDistance;
        this.lblHeadingMax = lblHeadingMax;
        this.lblHeadingTime = lblHeadingTime;
        this.lblMaxSpeed = lblMaxSpeed;
        this.lblTime = lblTime;
        this.lblTripName = lblTripName;
        this.lblTripTime = lblTripTime;
        this.maxSpeedLayout = maxSpeedLayout;
        this.timeLayout = timeLayout;
        this.txtEndAddress = txtEndAddress;
        this.txtStartAdd = txtStartAdd;
        this.view = view;
    }

    /**
     * Always the object that was passed to bind, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so this overload can never reach the addView call.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetMapDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // needs, instead of parent. Passing parent still lets the inflater build LayoutParams that
        // suit it. When attachToParent is true, parent must be non-null for the addView call
        // below.
        View root = inflater.inflate(R.layout.bottom_sheet_map_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetMapDetailBinding bind(@NonNull View rootView) {
        // Left in scope past the labeled block so that, after any break, it names the view that
        // was not found.
        int id;
        missingId: {
            // Every lookup first stores its id and then searches; the first null result skips all
            // remaining lookups.
            id = R.id.averageSpeedLayout;
            ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (averageSpeedLayout == null) {
                break missingId;
            }

            id = R.id.averageSpeedLayout1;
            ConstraintLayout averageSpeedLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (averageSpeedLayout1 == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            // findChildViewById is generic, so here it is only required to return some View; no
            // narrower type is checked for clickAction.
            id = R.id.clickAction;
            View clickAction = ViewBindings.findChildViewById(rootView, id);
            if (clickAction == null) {
                break missingId;
            }

            id = R.id.distanceLayout;
            ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.distanceLayout1;
            ConstraintLayout distanceLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout1 == null) {
                break missingId;
            }

            id = R.id.imgCircle;
            TextView imgCircle = ViewBindings.findChildViewById(rootView, id);
            if (imgCircle == null) {
                break missingId;
            }

            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgLine;
            DividerView imgLine = ViewBindings.findChildViewById(rootView, id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.imgLocation;
            TextView imgLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.imgMore;
            ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
            if (imgMore == null) {
                break missingId;
            }

            id = R.id.imgShare;
            ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
            if (imgShare == null) {
                break missingId;
            }

            id = R.id.lblAverageSpeed;
            DigitCustomTextView lblAverageSpeed = ViewBindings.findChildViewById(rootView, id);
            if (lblAverageSpeed == null) {
                break missingId;
            }

            id = R.id.lblDistance1;
            DigitCustomTextView lblDistance1 = ViewBindings.findChildViewById(rootView, id);
            if (lblDistance1 == null) {
                break missingId;
            }

            id = R.id.lblHeadingAverage;
            TextView lblHeadingAverage = ViewBindings.findChildViewById(rootView, id);
            if (lblHeadingAverage == null) {
                break missingId;
            }

            id = R.id.lblHeadingDistance;
            TextView lblHeadingDistance = ViewBindings.findChildViewById(rootView, id);
            if (lblHeadingDistance == null) {
                break missingId;
            }

            id = R.id.lblHeadingMax;
            TextView lblHeadingMax = ViewBindings.findChildViewById(rootView, id);
            if (lblHeadingMax == null) {
                break missingId;
            }

            id = R.id.lblHeadingTime;
            TextView lblHeadingTime = ViewBindings.findChildViewById(rootView, id);
            if (lblHeadingTime == null) {
                break missingId;
            }

            id = R.id.lblMaxSpeed;
            DigitCustomTextView lblMaxSpeed = ViewBindings.findChildViewById(rootView, id);
            if (lblMaxSpeed == null) {
                break missingId;
            }

            id = R.id.lblTime;
            DigitCustomTextView lblTime = ViewBindings.findChildViewById(rootView, id);
            if (lblTime == null) {
                break missingId;
            }

            id = R.id.lblTripName;
            TextView lblTripName = ViewBindings.findChildViewById(rootView, id);
            if (lblTripName == null) {
                break missingId;
            }

            id = R.id.lblTripTime;
            TextView lblTripTime = ViewBindings.findChildViewById(rootView, id);
            if (lblTripTime == null) {
                break missingId;
            }

            id = R.id.maxSpeedLayout;
            ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (maxSpeedLayout == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.txt_end_address;
            TextView txtEndAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtEndAddress == null) {
                break missingId;
            }

            id = R.id.txt_start_add;
            TextView txtStartAdd = ViewBindings.findChildViewById(rootView, id);
            if (txtStartAdd == null) {
                break missingId;
            }

            // The last of the twenty-seven lookups. If it succeeds, every field has a non-null
            // view.
            id = R.id.view;
            CardView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast of rootView is the last check: a layout whose root is not a
            // ConstraintLayout fails here with ClassCastException even though every child was
            // found.
            return new BottomSheetMapDetailBinding((ConstraintLayout) rootView, averageSpeedLayout,
                    averageSpeedLayout1, bottomSheet, clickAction, distanceLayout, distanceLayout1,
                    imgCircle, imgDelete, imgLine, imgLocation, imgMore, imgShare,
                    lblAverageSpeed, lblDistance1, lblHeadingAverage, lblHeadingDistance,
                    lblHeadingMax, lblHeadingTime, lblMaxSpeed, lblTime, lblTripName, lblTripTime,
                    maxSpeedLayout, timeLayout, txtEndAddress, txtStartAdd, view);
        }
        // Builds the full resource name of the first missing id. Example: if the first twenty-five
        // views exist but txt_start_add does not, id is R.id.txt_start_add when the break happens,
        // view is never searched, and the message ends in id/txt_start_add.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name, and no binding
        // is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
