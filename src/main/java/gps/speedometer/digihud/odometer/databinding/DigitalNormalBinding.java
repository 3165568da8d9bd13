/*
 * Binds the views of the digital_normal layout to typed final fields, in the same shape as
 * Digital1NormalBinding but with lblOdometer typed as OdometerTextView and two extra optional
 * containers, centerLayout and leftLayout. inflate creates the tree and forwards its root to bind,
 * or bind can be called on an existing tree. bind looks up each id under the root in a fixed
 * order, throws at the first required view that is absent, and otherwise gives every result to the
 * private constructor. Only the Nullable fields can be null on a built instance.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.CustomTimeText;
import com.ixvilia.speedview.DigitCustomTextView;
import com.ixvilia.speedview.DigitSpeedTextView;
import com.ixvilia.speedview.OdometerTextView;

import gps.speedometer.digihud.odometer.R;

/**
 * Every field is final and assigned once in the constructor, so each reference stays fixed to the
 * view found at bind time even if the tree changes later.
 */
public final class DigitalNormalBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required: bind refuses to build an instance without it.
   */
  @NonNull
  public final ConstraintLayout averageSpeedLayout;

  @Nullable
  public final ConstraintLayout bottomButton;

  @Nullable
  public final ImageView btnReset;

  @Nullable
  public final ImageView btnRotate;

  @Nullable
  public final ConstraintLayout btnStartPause;

  @Nullable
  public final ConstraintLayout btnStartStopPause;

  @Nullable
  public final ConstraintLayout btnStopTrip;

  /**
   * Optional, like leftLayout: bind does not check it, so it is null when the bound tree has no
   * view with this id.
   */
  @Nullable
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout distanceLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout layoutUnit;

  @NonNull
  public final DigitCustomTextView lblAverageSpeed;

  @NonNull
  public final TextView lblBatteryPercentage;

  @NonNull
  public final DigitCustomTextView lblDistance;

  @NonNull
  public final TextView lblGpsSatellite;

  @NonNull
  public final TextView lblHeadingAverage;

  @NonNull
  public final TextView lblHeadingDistance;

  @NonNull
  public final TextView lblHeadingMax;

  @NonNull
  public final TextView lblHeadingOdometer;

  @NonNull
  public final DigitCustomTextView lblMaxSpeed;

  /**
   * Typed as OdometerTextView here; code that reads it must expect this type rather than a
   * DigitTextView.
   */
  @NonNull
  public final OdometerTextView lblOdometer;

  @Nullable
  public final TextView lblPause;

  @NonNull
  public final TextView lblSatellitePercentage;

  @NonNull
  public final DigitSpeedTextView lblSpeed;

  @NonNull
  public final TextView lblSpeedUnit;

  @Nullable
  public final TextView lblStop;

  @Nullable
  public final CustomTimeText lblTimer;

  @Nullable
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout maxSpeedLayout;

  @Nullable
  public final TextView txtStartStop;

  /**
   * Private, so that the only path to an instance runs through bind and its required-view checks;
   * the body just stores each argument.
   */
  private DigitalNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout averageSpeedLayout, @Nullable ConstraintLayout bottomButton,
      @Nullable ImageView btnReset, @Nullable ImageView btnRotate,
      @Nullable ConstraintLayout btnStartPause, @Nullable ConstraintLayout btnStartStopPause,
      @Nullable ConstraintLayout btnStopTrip, @Nullable ConstraintLayout centerLayout,
      @NonNull ConstraintLayout distanceLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout layoutUnit, @NonNull DigitCustomTextView lblAverageSpeed,
      @NonNull TextView lblBatteryPercentage, @NonNull DigitCustomTextView lblDistance,
      @NonNull TextView lblGpsSatellite, @NonNull TextView lblHeadingAverage,
      @NonNull TextView lblHeadingDistance, @NonNull TextView lblHeadingMax,
      @NonNull TextView lblHeadingOdometer, @NonNull DigitCustomTextView lblMaxSpeed,
      @NonNull OdometerTextView lblOdometer, @Nullable TextView lblPause,
      @NonNull TextView lblSatellitePercentage, @NonNull DigitSpeedTextView lblSpeed,
      @NonNull TextView lblSpeedUnit, @Nullable TextView lblStop, @Nullable CustomTimeText lblTimer,
      @Nullable ConstraintLayout leftLayout, @NonNull ConstraintLayout maxSpeedLayout,
      @Nullable TextView txtStartStop) {
    this.rootView = rootView;
    this.averageSpeedLayout = averageSpeedLayout;
    this.bottomButton = bottomButton;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.btnStartPause = btnStartPause;
    this.btnStartStopPause = btnStartStopPause;
    this.btnStopTrip = btnStopTrip;
    this.centerLayout = centerLayout;
    this.distanceLayout = distanceLayout;
    this.headerLayout = headerLayout;
    this.layoutUnit = layoutUnit;
    this.lblAverageSpeed = lblAverageSpeed;
    this.lblBatteryPercentage = lblBatteryPercentage;
    this.lblDistance = lblDistance;
    this.lblGpsSatellite = lblGpsSatellite;
    this.lblHeadingAverage = lblHeadingAverage;
    this.lblHeadingDistance = lblHeadingDistance;
    this.lblHeadingMax = lblHeadingMax;
    this.lblHeadingOdometer = lblHeadingOdometer;
    this.lblMaxSpeed = lblMaxSpeed;
    this.lblOdometer = lblOdometer;
    this.lblPause = lblPause;
    this.lblSatellitePercentage = lblSatellitePercentage;
    this.lblSpeed = lblSpeed;
    this.lblSpeedUnit = lblSpeedUnit;
    this.lblStop = lblStop;
    this.lblTimer = lblTimer;
    this.leftLayout = leftLayout;
    this.maxSpeedLayout = maxSpeedLayout;
    this.txtStartStop = txtStartStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent and without attaching.
   */
  @NonNull
  public static DigitalNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent reaches parent.addView on null.
   */
  @NonNull
  public static DigitalNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false at the inflater, so the returned view is the layout root
    // itself, with layout params made for parent when one is given; bind then receives that root
    // and not parent.
    View root = inflater.inflate(R.layout.digital_normal, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing required view still leaves the root added to
      // parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with ClassCastException for a root that is not a ConstraintLayout, or
   * NullPointerException for the first required id with no matching child.
   */
  @NonNull
  public static DigitalNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, so any break reports exactly the view
      // that was just searched for.
      id = R.id.averageSpeedLayout;
      ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedLayout == null) {
        break missingId;
      }

      // Lookups without a null check, here and for the other optional views, change id too, but
      // the next required lookup reassigns it before any break can use it.
      id = R.id.bottomButton;
      ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnReset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnRotate;
      ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnStartPause;
      ConstraintLayout btnStartPause = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnStartStopPause;
      ConstraintLayout btnStartStopPause = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnStopTrip;
      ConstraintLayout btnStopTrip = ViewBindings.findChildViewById(rootView, id);

      // centerLayout is optional and may stay null.
      id = R.id.centerLayout;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Example: with averageSpeedLayout, distanceLayout and headerLayout present but layoutUnit
      // missing, control leaves the block here with id = R.id.layoutUnit, and the message names
      // layoutUnit.
      id = R.id.layoutUnit;
      ConstraintLayout layoutUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnit == null) {
        break missingId;
      }

      id = R.id.lblAverageSpeed;
      DigitCustomTextView lblAverageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblAverageSpeed == null) {
        break missingId;
      }

      id = R.id.lblBatteryPercentage;
      TextView lblBatteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (lblBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.lblDistance;
      DigitCustomTextView lblDistance = ViewBindings.findChildViewById(rootView, id);
      if (lblDistance == null) {
        break missingId;
      }

      id = R.id.lblGpsSatellite;
      TextView lblGpsSatellite = ViewBindings.findChildViewById(rootView, id);
      if (lblGpsSatellite == null) {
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

      id = R.id.lblHeadingOdometer;
      TextView lblHeadingOdometer = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingOdometer == null) {
        break missingId;
      }

      id = R.id.lblMaxSpeed;
      DigitCustomTextView lblMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblMaxSpeed == null) {
        break missingId;
      }

      // The search result is assigned to an OdometerTextView variable, so the view under this id
      // is expected to be of that type.
      id = R.id.lblOdometer;
      OdometerTextView lblOdometer = ViewBindings.findChildViewById(rootView, id);
      if (lblOdometer == null) {
        break missingId;
      }

      id = R.id.lblPause;
      TextView lblPause = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblSatellitePercentage;
      TextView lblSatellitePercentage = ViewBindings.findChildViewById(rootView, id);
      if (lblSatellitePercentage == null) {
        break missingId;
      }

      id = R.id.lblSpeed;
      DigitSpeedTextView lblSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeed == null) {
        break missingId;
      }

      id = R.id.lblSpeedUnit;
      TextView lblSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeedUnit == null) {
        break missingId;
      }

      id = R.id.lblStop;
      TextView lblStop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblTimer;
      CustomTimeText lblTimer = ViewBindings.findChildViewById(rootView, id);

      // leftLayout is optional; a null result passes straight into the constructor.
      id = R.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.maxSpeedLayout;
      ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.txtStartStop;
      TextView txtStartStop = ViewBindings.findChildViewById(rootView, id);

      // Only reached once all required views have been found; the cast of rootView happens here,
      // after every lookup.
      return new DigitalNormalBinding((ConstraintLayout) rootView, averageSpeedLayout, bottomButton,
          btnReset, btnRotate, btnStartPause, btnStartStopPause, btnStopTrip, centerLayout,
          distanceLayout, headerLayout, layoutUnit, lblAverageSpeed, lblBatteryPercentage,
          lblDistance, lblGpsSatellite, lblHeadingAverage, lblHeadingDistance, lblHeadingMax,
          lblHeadingOdometer, lblMaxSpeed, lblOdometer, lblPause, lblSatellitePercentage, lblSpeed,
          lblSpeedUnit, lblStop, lblTimer, leftLayout, maxSpeedLayout, txtStartStop);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind either returns a complete object or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
