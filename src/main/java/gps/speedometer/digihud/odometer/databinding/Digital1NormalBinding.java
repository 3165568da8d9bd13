/*
 * Binds the views of the digital_1_normal layout to typed final fields so callers can reach them
 * without their own findViewById calls. A caller either uses inflate, which builds the view tree
 * and hands its root to bind, or calls bind directly on a tree that is already inflated. bind
 * searches each id under the root in a fixed order, stops with an exception at the first required
 * view it cannot find, and otherwise passes every result to the private constructor. After a
 * successful bind the NonNull fields hold views, while the Nullable fields hold null wherever the
 * tree has no view with that id.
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
import com.ixvilia.speedview.DigitTextView;

import gps.speedometer.digihud.odometer.R;

/**
 * Holds one reference per id found under the root; every field is final and set once in the
 * constructor, so the object points at the views that existed when bind ran.
 */
public final class Digital1NormalBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to ConstraintLayout; it is reachable from outside
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * NonNull fields are checked in bind, which throws before construction if any of them is absent,
   * so they are never null on a built instance.
   */
  @NonNull
  public final ConstraintLayout averageSpeedLayout;

  /**
   * Nullable fields such as this one are looked up in bind without a check, so they are null
   * whenever the tree has no view with that id; callers must test them before use.
   */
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

  @NonNull
  public final DigitTextView lblOdometer;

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

  @NonNull
  public final ConstraintLayout maxSpeedLayout;

  @Nullable
  public final TextView txtStartStop;

  /**
   * Private so that instances only come from bind, which has already enforced the NonNull fields;
   * the constructor does nothing but store its arguments.
   */
  private Digital1NormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout averageSpeedLayout, @Nullable ConstraintLayout bottomButton,
      @Nullable ImageView btnReset, @Nullable ImageView btnRotate,
      @Nullable ConstraintLayout btnStartPause, @Nullable ConstraintLayout btnStartStopPause,
      @Nullable ConstraintLayout btnStopTrip, @NonNull ConstraintLayout distanceLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout layoutUnit,
      @NonNull DigitCustomTextView lblAverageSpeed, @NonNull TextView lblBatteryPercentage,
      @NonNull DigitCustomTextView lblDistance, @NonNull TextView lblGpsSatellite,
      @NonNull TextView lblHeadingAverage, @NonNull TextView lblHeadingDistance,
      @NonNull TextView lblHeadingMax, @NonNull TextView lblHeadingOdometer,
      @NonNull DigitCustomTextView lblMaxSpeed, @NonNull DigitTextView lblOdometer,
      @Nullable TextView lblPause, @NonNull TextView lblSatellitePercentage,
      @NonNull DigitSpeedTextView lblSpeed, @NonNull TextView lblSpeedUnit,
      @Nullable TextView lblStop, @Nullable CustomTimeText lblTimer,
      @NonNull ConstraintLayout maxSpeedLayout, @Nullable TextView txtStartStop) {
    this.rootView = rootView;
    this.averageSpeedLayout = averageSpeedLayout;
    this.bottomButton = bottomButton;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.btnStartPause = btnStartPause;
    this.btnStartStopPause = btnStartStopPause;
    this.btnStopTrip = btnStopTrip;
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
    this.maxSpeedLayout = maxSpeedLayout;
    this.txtStartStop = txtStartStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static Digital1NormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it.
   */
  @NonNull
  public static Digital1NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for that
    // parent without adding the view; attaching by hand below keeps bind working on the inflated
    // root, since an attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.digital_1_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the first missing required id.
   */
  @NonNull
  public static Digital1NormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // For each lookup, id is assigned before the search, so a break leaves id equal to the view
      // that was just found missing.
      id = R.id.averageSpeedLayout;
      ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedLayout == null) {
        break missingId;
      }

      // Optional lookups also overwrite id but never break, and the next assignment replaces it,
      // so their ids never reach the error message.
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

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      // Example: if averageSpeedLayout and distanceLayout are found but headerLayout is not, the
      // block is left here with id = R.id.headerLayout, and none of the later lookups run.
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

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

      id = R.id.lblOdometer;
      DigitTextView lblOdometer = ViewBindings.findChildViewById(rootView, id);
      if (lblOdometer == null) {
        break missingId;
      }

      // A null result for this optional view is kept and passed on as is; the same holds for
      // lblStop, lblTimer and txtStartStop below.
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

      id = R.id.maxSpeedLayout;
      ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.txtStartStop;
      TextView txtStartStop = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup has succeeded; the cast here is where a root of
      // any other type fails.
      return new Digital1NormalBinding((ConstraintLayout) rootView, averageSpeedLayout,
          bottomButton, btnReset, btnRotate, btnStartPause, btnStartStopPause, btnStopTrip,
          distanceLayout, headerLayout, layoutUnit, lblAverageSpeed, lblBatteryPercentage,
          lblDistance, lblGpsSatellite, lblHeadingAverage, lblHeadingDistance, lblHeadingMax,
          lblHeadingOdometer, lblMaxSpeed, lblOdometer, lblPause, lblSatellitePercentage, lblSpeed,
          lblSpeedUnit, lblStop, lblTimer, maxSpeedLayout, txtStartStop);
    }
    // getResourceName returns the full package:type/entry name of the id, so the message names the
    // exact view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
