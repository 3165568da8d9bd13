/*
 * Gives typed access to the views of the analog_normal layout. inflate builds the tree from
 * R.layout.analog_normal, bind resolves each child by id, and the private constructor stores the
 * results in final fields. Compared with Analog1ScreenBinding, this layout requires the
 * average-speed group, the header and the satellite-percentage views, adds optional btnReset and
 * meter views, and has no odometer label. bind throws when a view marked NonNull is absent; views
 * marked Nullable are stored as found and may be null. The binding holds no state beyond these
 * references.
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

public final class AnalogNormalBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required here, unlike in Analog1ScreenBinding: bind fails if the layout has no
   * averageSpeedLayout.
   */
  @NonNull
  public final ConstraintLayout averageSpeedLayout;

  @Nullable
  public final ConstraintLayout bottomButton;

  /**
   * btnReset and meter appear only in this binding and are optional, so callers must check them
   * for null.
   */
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

  /**
   * headerLayout and the three average and satellite labels are required in this layout, so
   * callers may use them without null checks.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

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
  public final DigitCustomTextView lblMaxSpeed;

  /**
   * lblPause, lblStop, lblTimer and txtStartStop stay optional, so a layout variant without them
   * still binds.
   */
  @Nullable
  public final TextView lblPause;

  @NonNull
  public final TextView lblSatellitePercentage;

  @Nullable
  public final TextView lblStop;

  @Nullable
  public final CustomTimeText lblTimer;

  @NonNull
  public final ConstraintLayout maxSpeedLayout;

  @Nullable
  public final ConstraintLayout meter;

  @NonNull
  public final CustomPointerSpeedometer pointerAnalogMeter;

  @Nullable
  public final TextView txtStartStop;

  /**
   * Only bind calls this constructor, after every NonNull argument has passed its check; the
   * constructor only stores the references.
   */
  private AnalogNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout averageSpeedLayout, @Nullable ConstraintLayout bottomButton,
      @Nullable ImageView btnReset, @Nullable ImageView btnRotate,
      @Nullable ConstraintLayout btnStartPause, @Nullable ConstraintLayout btnStartStopPause,
      @Nullable ConstraintLayout btnStopTrip, @NonNull ConstraintLayout distanceLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull DigitCustomTextView lblAverageSpeed,
      @NonNull TextView lblBatteryPercentage, @NonNull DigitCustomTextView lblDistance,
      @NonNull TextView lblGpsSatellite, @NonNull TextView lblHeadingAverage,
      @NonNull TextView lblHeadingDistance, @NonNull TextView lblHeadingMax,
      @NonNull DigitCustomTextView lblMaxSpeed, @Nullable TextView lblPause,
      @NonNull TextView lblSatellitePercentage, @Nullable TextView lblStop,
      @Nullable CustomTimeText lblTimer, @NonNull ConstraintLayout maxSpeedLayout,
      @Nullable ConstraintLayout meter, @NonNull CustomPointerSpeedometer pointerAnalogMeter,
      @Nullable TextView txtStartStop) {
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
    this.lblAverageSpeed = lblAverageSpeed;
    this.lblBatteryPercentage = lblBatteryPercentage;
    this.lblDistance = lblDistance;
    this.lblGpsSatellite = lblGpsSatellite;
    this.lblHeadingAverage = lblHeadingAverage;
    this.lblHeadingDistance = lblHeadingDistance;
    this.lblHeadingMax = lblHeadingMax;
    this.lblMaxSpeed = lblMaxSpeed;
    this.lblPause = lblPause;
    this.lblSatellitePercentage = lblSatellitePercentage;
    this.lblStop = lblStop;
    this.lblTimer = lblTimer;
    this.maxSpeedLayout = maxSpeedLayout;
    this.meter = meter;
    this.pointerAnalogMeter = pointerAnalogMeter;
    this.txtStartStop = txtStartStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalogNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent supplies layout params, and the root is not added to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalogNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point, and attaching is done by hand below.
    // attachToParent set to true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.analog_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing required view throws after the root
    // is already in the parent.
    return bind(root);
  }

  @NonNull
  public static AnalogNormalBinding bind(@NonNull View rootView) {
    // Views present only in some variants of the layout are allowed to be null.
    int id;
    // A break from this block skips the return and reaches the error code after it, with id set to
    // the required view that was not found. Each break is preceded by an id assignment, which
    // Java's definite-assignment rule needs for the read of id after the block.
    missingId: {
      // Here the first required check comes before any optional lookup, so a layout missing
      // averageSpeedLayout fails at once and reports that id.
      id = R.id.averageSpeedLayout;
      ConstraintLayout averageSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedLayout == null) {
        break missingId;
      }

      // Optional lookups use R.id inline and never assign id, so they cannot change which name an
      // error reports.
      ConstraintLayout bottomButton = ViewBindings.findChildViewById(rootView, R.id.bottomButton);

      ImageView btnReset = ViewBindings.findChildViewById(rootView, R.id.btnReset);

      ImageView btnRotate = ViewBindings.findChildViewById(rootView, R.id.btnRotate);

      ConstraintLayout btnStartPause = ViewBindings.findChildViewById(rootView, R.id.btnStartPause);

      ConstraintLayout btnStartStopPause = ViewBindings.findChildViewById(rootView, R.id.btnStartStopPause);

      ConstraintLayout btnStopTrip = ViewBindings.findChildViewById(rootView, R.id.btnStopTrip);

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

      id = R.id.lblMaxSpeed;
      DigitCustomTextView lblMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblMaxSpeed == null) {
        break missingId;
      }

      // lblPause sits between required checks but does not assign id. If lblSatellitePercentage is
      // missing next, the error still names lblSatellitePercentage.
      TextView lblPause = ViewBindings.findChildViewById(rootView, R.id.lblPause);

      id = R.id.lblSatellitePercentage;
      TextView lblSatellitePercentage = ViewBindings.findChildViewById(rootView, id);
      if (lblSatellitePercentage == null) {
        break missingId;
      }

      TextView lblStop = ViewBindings.findChildViewById(rootView, R.id.lblStop);

      CustomTimeText lblTimer = ViewBindings.findChildViewById(rootView, R.id.lblTimer);

      id = R.id.maxSpeedLayout;
      ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      // meter is optional, and its lookup sits between the maxSpeedLayout and pointerAnalogMeter
      // checks without affecting them.
      ConstraintLayout meter = ViewBindings.findChildViewById(rootView, R.id.meter);

      id = R.id.pointerAnalogMeter;
      CustomPointerSpeedometer pointerAnalogMeter = ViewBindings.findChildViewById(rootView, id);
      if (pointerAnalogMeter == null) {
        break missingId;
      }

      TextView txtStartStop = ViewBindings.findChildViewById(rootView, R.id.txtStartStop);

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new AnalogNormalBinding((ConstraintLayout) rootView, averageSpeedLayout, bottomButton,
          btnReset, btnRotate, btnStartPause, btnStartStopPause, btnStopTrip, distanceLayout,
          headerLayout, lblAverageSpeed, lblBatteryPercentage, lblDistance, lblGpsSatellite,
          lblHeadingAverage, lblHeadingDistance, lblHeadingMax, lblMaxSpeed, lblPause,
          lblSatellitePercentage, lblStop, lblTimer, maxSpeedLayout, meter, pointerAnalogMeter,
          txtStartStop);
    }
    // Reached only after a break. getResourceName gives a package:type/entry string, so a missing
    // headerLayout yields a message ending in id/headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
