/*
 * Gives typed references to the sixteen child views of the bottom_layout layout and to its
 * ConstraintLayout root. The children are six ConstraintLayouts, three DigitCustomTextViews and
 * seven plain TextViews. The inflate overloads create the view tree and pass its root to bind,
 * which resolves each id in turn. bind either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find. Every reference is final and set
 * once, so a binding always reflects the views that were present when bind ran.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.DigitCustomTextView;

import gps.speedometer.digihud.odometer.R;

/**
 * A view binding class for the {@code bottom_layout.xml} layout.
 */
public final class BottomLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view handed to bind, already cast to ConstraintLayout there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout averageSpeedLayout;

    @NonNull
    public final ConstraintLayout bottomButton;

    /**
     * btnStartPause, btnStartStopPause and btnStopTrip are typed as ConstraintLayout, not as a
     * button class, so only View and ViewGroup methods apply to them without a cast.
     */
    @NonNull
    public final ConstraintLayout btnStartPause;

    @NonNull
    public final ConstraintLayout btnStartStopPause;

    @NonNull
    public final ConstraintLayout btnStopTrip;

    @NonNull
    public final ConstraintLayout distanceLayout;

    /**
     * The three numeric value views are DigitCustomTextView. Because bind assigns each lookup to
     * this declared type, a different view class under lblAverageSpeed, lblDistance or lblMaxSpeed
     * ends in ClassCastException rather than a null check failure.
     */
    @NonNull
    public final DigitCustomTextView lblAverageSpeed;

    @NonNull
    public final DigitCustomTextView lblDistance;

    @NonNull
    public final TextView lblHeadingAverage;

    @NonNull
    public final TextView lblHeadingDistance;

    @NonNull
    public final TextView lblHeadingMax;

    @NonNull
    public final DigitCustomTextView lblMaxSpeed;

    @NonNull
    public final TextView lblPause;

    @NonNull
    public final TextView lblStop;

    @NonNull
    public final ConstraintLayout maxSpeedLayout;

    @NonNull
    public final TextView txtStartStop;

    /**
     * Receives views only from bind, in the same order bind finds them. Adding a view means
     * changing the field, this parameter list, the lookup and the constructor call together, or
     * the arguments no longer line up.
     */
    private BottomLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout averageSpeedLayout, @NonNull ConstraintLayout bottomButton,
            @NonNull ConstraintLayout btnStartPause, @NonNull ConstraintLayout btnStartStopPause,
            @NonNull ConstraintLayout btnStopTrip, @NonNull ConstraintLayout distanceLayout,
            @NonNull DigitCustomTextView lblAverageSpeed,
            @NonNull DigitCustomTextView lblDistance,
            @NonNull TextView lblHeadingAverage, @NonNull TextView lblHeadingDistance,
            @NonNull TextView lblHeadingMax, @NonNull DigitCustomTextView lblMaxSpeed,
            @NonNull TextView lblPause, @NonNull TextView lblStop,
            @NonNull ConstraintLayout maxSpeedLayout, @NonNull TextView txtStartStop) {
        this.rootView = rootView;
        this.averageSpeedLayout = averageSpeedLayout;
        this.bottomButton = bottomButton;
        this.btnStartPause = btnStartPause;
        this.btnStartStopPause = btnStartStopPause;
        this.btnStopTrip = btnStopTrip;
        this.distanceLayout = distanceLayout;
        this.lblAverageSpeed = lblAverageSpeed;
        this.lblDistance = lblDistance;
        this.lblHeadingAverage = lblHeadingAverage;
        this.lblHeadingDistance = lblHeadingDistance;
        this.lblHeadingMax = lblHeadingMax;
        this.lblMaxSpeed = lblMaxSpeed;
        this.lblPause = lblPause;
        this.lblStop = lblStop;
        this.maxSpeedLayout = maxSpeedLayout;
        this.txtStartStop = txtStartStop;
    }

    /**
     * Typed as ConstraintLayout rather than View, so callers can use constraint-specific methods
     * on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch below is
        // never reached on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so its return value is the layout root itself
        // rather than parent. Any attaching is done by addView below, which is why a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it outlives the labeled block so the error message can use
        // it after a break.
        int id;
        missingId: {
            // Lookups run in field order, and the first null ends the search; views listed after a
            // missing one are never searched.
            id = R.id.averageSpeedLayout;
            ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (averageSpeedLayout == null) {
                break missingId;
            }

            id = R.id.bottomButton;
            ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }

            id = R.id.btnStartPause;
            ConstraintLayout btnStartPause = ViewBindings.findChildViewById(rootView, id);
            if (btnStartPause == null) {
                break missingId;
            }

            id = R.id.btnStartStopPause;
            ConstraintLayout btnStartStopPause = ViewBindings.findChildViewById(rootView, id);
            if (btnStartStopPause == null) {
                break missingId;
            }

            id = R.id.btnStopTrip;
            ConstraintLayout btnStopTrip = ViewBindings.findChildViewById(rootView, id);
            if (btnStopTrip == null) {
                break missingId;
            }

            id = R.id.distanceLayout;
            ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
            if (distanceLayout == null) {
                break missingId;
            }

            // The declared type is checked here as well as presence: a null result breaks out,
            // while a view of the wrong class throws ClassCastException instead.
            id = R.id.lblAverageSpeed;
            DigitCustomTextView lblAverageSpeed = ViewBindings.findChildViewById(rootView, id);
            if (lblAverageSpeed == null) {
                break missingId;
            }

            id = R.id.lblDistance;
            DigitCustomTextView lblDistance = ViewBindings.findChildViewById(rootView, id);
            if (lblDistance == null) {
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

            id = R.id.lblMaxSpeed;
            DigitCustomTextView lblMaxSpeed = ViewBindings.findChildViewById(rootView, id);
            if (lblMaxSpeed == null) {
                break missingId;
            }

            id = R.id.lblPause;
            TextView lblPause = ViewBindings.findChildViewById(rootView, id);
            if (lblPause == null) {
                break missingId;
            }

            id = R.id.lblStop;
            TextView lblStop = ViewBindings.findChildViewById(rootView, id);
            if (lblStop == null) {
                break missingId;
            }

            id = R.id.maxSpeedLayout;
            ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
            if (maxSpeedLayout == null) {
                break missingId;
            }

            id = R.id.txtStartStop;
            TextView txtStartStop = ViewBindings.findChildViewById(rootView, id);
            if (txtStartStop == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned views. The cast of rootView fails
            // with ClassCastException if the layout root is not a ConstraintLayout.
            return new BottomLayoutBinding((ConstraintLayout) rootView, averageSpeedLayout,
                    bottomButton, btnStartPause, btnStartStopPause, btnStopTrip, distanceLayout,
                    lblAverageSpeed, lblDistance, lblHeadingAverage, lblHeadingDistance,
                    lblHeadingMax, lblMaxSpeed, lblPause, lblStop, maxSpeedLayout, txtStartStop);
        }
        // Turns the failing id into its full resource name. Example: if averageSpeedLayout and
        // bottomButton exist but btnStartPause does not, the third lookup breaks with id equal to
        // R.id.btnStartPause, and the message ends in id/btnStartPause.
        String missingId = rootView.getResources().getResourceName(id);
        // The label and this String share the name missingId; Java keeps labels in a separate
        // namespace, so the two do not clash.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
