/*
 * Wraps the view tree of the analog_1_screen layout so callers get typed references to its
 * speedometer, labels, buttons and containers instead of repeated lookups. The static inflate
 * overloads build the tree from R.layout.analog_1_screen and pass its root to bind. bind finds
 * every child by id once and hands them all to the private constructor. Views marked NonNull are
 * checked in bind, and bind throws if any is absent. Views marked Nullable are stored as found and
 * may be null, so callers must check them before use.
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
import com.meter.analogmeter.CustomPointerSpeedometer;

import gps.speedometer.digihud.odometer.R;

public final class Analog1ScreenBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable views such as this one are looked up in bind without a check. They are null whenever
   * the inflated layout variant has no view with that id.
   */
  @Nullable
  public final ConstraintLayout averageSpeedLayout;

  @Nullable
  public final ConstraintLayout bottomButton;

  @Nullable
  public final ImageView btnRotate;

  @Nullable
  public final ConstraintLayout btnStartPause;

  @Nullable
  public final ConstraintLayout btnStartStopPause;

  @Nullable
  public final ConstraintLayout btnStopTrip;

  /**
   * NonNull views such as this one are always set, because bind throws before construction if any
   * of them is missing.
   */
  @NonNull
  public final ConstraintLayout distanceLayout;

  @Nullable
  public final ConstraintLayout headerLayout;

  @Nullable
  public final DigitCustomTextView lblAverageSpeed;

  @NonNull
  public final TextView lblBatteryPercentage;

  @NonNull
  public final DigitCustomTextView lblDistance;

  @NonNull
  public final TextView lblGpsSatellite;

  @Nullable
  public final TextView lblHeadingAverage;

  @NonNull
  public final TextView lblHeadingDistance;

  @NonNull
  public final TextView lblHeadingMax;

  @NonNull
  public final DigitCustomTextView lblMaxSpeed;

  @NonNull
  public final TextView lblOdometer;

  @Nullable
  public final TextView lblPause;

  @Nullable
  public final TextView lblSatellitePercentage;

  @Nullable
  public final TextView lblStop;

  @Nullable
  public final CustomTimeText lblTimer;

  @NonNull
  public final ConstraintLayout maxSpeedLayout;

  @NonNull
  public final CustomPointerSpeedometer pointerAnalogMeter;

  @Nullable
  public final TextView txtStartStop;

  /**
   * Only bind calls this constructor, after it has confirmed every NonNull argument; it stores
   * each reference unchanged.
   */
  private Analog1ScreenBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout averageSpeedLayout, @Nullable ConstraintLayout bottomButton,
      @Nullable ImageView btnRotate, @Nullable ConstraintLayout btnStartPause,
      @Nullable ConstraintLayout btnStartStopPause, @Nullable ConstraintLayout btnStopTrip,
      @NonNull ConstraintLayout distanceLayout, @Nullable ConstraintLayout headerLayout,
      @Nullable DigitCustomTextView lblAverageSpeed, @NonNull TextView lblBatteryPercentage,
      @NonNull DigitCustomTextView lblDistance, @NonNull TextView lblGpsSatellite,
      @Nullable TextView lblHeadingAverage, @NonNull TextView lblHeadingDistance,
      @NonNull TextView lblHeadingMax, @NonNull DigitCustomTextView lblMaxSpeed,
      @NonNull TextView lblOdometer, @Nullable TextView lblPause,
      @Nullable TextView lblSatellitePercentage, @Nullable TextView lblStop,
      @Nullable CustomTimeText lblTimer, @NonNull ConstraintLayout maxSpeedLayout,
      @NonNull CustomPointerSpeedometer pointerAnalogMeter, @Nullable TextView txtStartStop) {
    this.rootView = rootView;
    this.averageSpeedLayout = averageSpeedLayout;
    this.bottomButton = bottomButton;
    this.btnRotate = btnRotate;
    this.btnStartPause = btnStartPause;
    this.btnStartStopPause = btnStartStopPause;
    this.btnStopTrip = btnStopTrip;
    this.distanceLayout = distanceLayout;
    this.headerLayout = headerLayout;
    this.lblAverageSpeed = lblAverageSpeed;
    this.lblBatteryPercentage = lblBatteryPercentage;
    this.lblDistance = lblDistance;
    this.lblGpsSatellite = lblGpsSatellite;
    this.lblHeadingAverage = lblHeadingAverage;
    this.lblHeadingDistance = lblHeadingDistance;
    this.lblHeadingMax = lblHeadingMax;
    this.lblMaxSpeed = lblMaxSpeed;
    this.lblOdometer = lblOdometer;
    this.lblPause = lblPause;
    this.lblSatellitePercentage = lblSatellitePercentage;
    this.lblStop = lblStop;
    this.lblTimer = lblTimer;
    this.maxSpeedLayout = maxSpeedLayout;
    this.pointerAnalogMeter = pointerAnalogMeter;
    this.txtStartStop = txtStartStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Analog1ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent and attach set to false, the root gets no parent
    // layout params and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Analog1ScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from it, but the inflater never
    // attaches the root itself. When attachToParent is true, the parent must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.analog_1_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, bind throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static Analog1ScreenBinding bind(@NonNull View rootView) {
    // Views present only in some variants of the layout are allowed to be null.
    int id;
    // The labeled block lets each failed required lookup jump past the return to the shared error
    // code below. id always holds the id of the most recent required lookup, so after a break it
    // names the missing view. Every break follows an assignment to id, which Java's
    // definite-assignment rule needs for the read of id after the block.
    missingId: {
      // Optional views pass R.id directly and leave id untouched. A null result here neither stops
      // binding nor changes which id an error would report.
      ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, R.id.averageSpeedLayout);

      ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, R.id.bottomButton);

      ImageView btnRotate = ViewBindings.findChildViewById(rootView, R.id.btnRotate);

      ConstraintLayout btnStartPause = ViewBindings.findChildViewById(rootView, R.id.btnStartPause);

      ConstraintLayout btnStartStopPause = ViewBindings.findChildViewById(rootView, R.id.btnStartStopPause);

      ConstraintLayout btnStopTrip = ViewBindings.findChildViewById(rootView, R.id.btnStopTrip);

      // distanceLayout is the first required lookup in this layout. The checks run in field order,
      // so when several required views are missing, only the first one reached is reported.
      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);

      DigitCustomTextView lblAverageSpeed = ViewBindings.findChildViewById(rootView, R.id.lblAverageSpeed);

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

      TextView lblHeadingAverage = ViewBindings.findChildViewById(rootView, R.id.lblHeadingAverage);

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

      id = R.id.lblOdometer;
      TextView lblOdometer = ViewBindings.findChildViewById(rootView, id);
      if (lblOdometer == null) {
        break missingId;
      }

      TextView lblPause = ViewBindings.findChildViewById(rootView, R.id.lblPause);

      TextView lblSatellitePercentage = ViewBindings.findChildViewById(rootView, R.id.lblSatellitePercentage);

      TextView lblStop = ViewBindings.findChildViewById(rootView, R.id.lblStop);

      CustomTimeText lblTimer = ViewBindings.findChildViewById(rootView, R.id.lblTimer);

      id = R.id.maxSpeedLayout;
      ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.pointerAnalogMeter;
      CustomPointerSpeedometer pointerAnalogMeter = ViewBindings.findChildViewById(rootView, id);
      if (pointerAnalogMeter == null) {
        break missingId;
      }

      TextView txtStartStop = ViewBindings.findChildViewById(rootView, R.id.txtStartStop);

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new Analog1ScreenBinding((ConstraintLayout) rootView, averageSpeedLayout, bottomButton,
          btnRotate, btnStartPause, btnStartStopPause, btnStopTrip, distanceLayout, headerLayout,
          lblAverageSpeed, lblBatteryPercentage, lblDistance, lblGpsSatellite, lblHeadingAverage,
          lblHeadingDistance, lblHeadingMax, lblMaxSpeed, lblOdometer, lblPause,
          lblSatellitePercentage, lblStop, lblTimer, maxSpeedLayout, pointerAnalogMeter,
          txtStartStop);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name. For example, a layout that lacks lblDistance but has distanceLayout and
    // lblBatteryPercentage fails with a message ending in id/lblDistance rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
