/*
 * Binds the normal_map layout to typed fields: speed, distance, maximum speed, timer and
 * latitude/longitude readouts, plus map-type, current-location and trip control views. bind looks
 * up every id beneath the given root. Of the 33 views, 19 are required and abort the binding when
 * absent. The other 14, among them the trip buttons, the top and bottom containers, the average
 * speed readout and several labels, are stored as null when missing. Callers must null-check each
 * @Nullable field before use, because which ones are set depends on the layout that was inflated.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.DigitCustomTextView;

import gps.speedometer.digihud.odometer.R;

public final class NormalMapBinding implements ViewBinding {
  /**
   * This is the layout root, returned by getRoot and cast from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ConstraintLayout currentSpeedLayout;

  @NonNull
  public final ConstraintLayout distanceLayout;

  @NonNull
  public final ImageView imgCurrentLocation;

  @NonNull
  public final ImageView imgMapType;

  @NonNull
  public final LinearLayout layoutLatitude;

  @NonNull
  public final ConstraintLayout layoutLocationInformation;

  @NonNull
  public final LinearLayout layoutLongitude;

  @NonNull
  public final LinearLayout layoutTimer;

  /**
   * Unlike the current speed, distance and max speed readouts, the average speed readout is
   * optional.
   */
  @Nullable
  public final DigitCustomTextView lblAverageSpeed;

  @NonNull
  public final DigitCustomTextView lblCurrentSpeed;

  @NonNull
  public final DigitCustomTextView lblDistance;

  @Nullable
  public final TextView lblHeadingCurrent;

  @Nullable
  public final TextView lblHeadingCurrentSpeed;

  @NonNull
  public final TextView lblHeadingDistance;

  @NonNull
  public final TextView lblHeadingLatitude;

  @NonNull
  public final TextView lblHeadingLongitude;

  @NonNull
  public final TextView lblHeadingMax;

  @NonNull
  public final TextView lblHeadingTimer;

  @NonNull
  public final TextView lblLatitude;

  @NonNull
  public final TextView lblLongitude;

  @NonNull
  public final DigitCustomTextView lblMaxSpeed;

  @Nullable
  public final TextView lblPause;

  @Nullable
  public final TextView lblStop;

  /**
   * lblTimer is optional even though layoutTimer and lblHeadingTimer are required, so timer code
   * must check this field separately.
   */
  @Nullable
  public final TextView lblTimer;

  @NonNull
  public final ConstraintLayout maxSpeedLayout;

  @Nullable
  public final ConstraintLayout topLayout;

  @Nullable
  public final TextView txtStartStop;

  private NormalMapBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout bottomButton, @Nullable ImageView btnReset,
      @Nullable ImageView btnRotate, @Nullable ConstraintLayout btnStartPause,
      @Nullable ConstraintLayout btnStartStopPause, @Nullable ConstraintLayout btnStopTrip,
      @NonNull ConstraintLayout currentSpeedLayout, @NonNull ConstraintLayout distanceLayout,
      @NonNull ImageView imgCurrentLocation, @NonNull ImageView imgMapType,
      @NonNull LinearLayout layoutLatitude,
      @NonNull ConstraintLayout layoutLocationInformation,
      @NonNull LinearLayout layoutLongitude, @NonNull LinearLayout layoutTimer,
      @Nullable DigitCustomTextView lblAverageSpeed,
      @NonNull DigitCustomTextView lblCurrentSpeed, @NonNull DigitCustomTextView lblDistance,
      @Nullable TextView lblHeadingCurrent, @Nullable TextView lblHeadingCurrentSpeed,
      @NonNull TextView lblHeadingDistance, @NonNull TextView lblHeadingLatitude,
      @NonNull TextView lblHeadingLongitude, @NonNull TextView lblHeadingMax,
      @NonNull TextView lblHeadingTimer, @NonNull TextView lblLatitude,
      @NonNull TextView lblLongitude, @NonNull DigitCustomTextView lblMaxSpeed,
      @Nullable TextView lblPause, @Nullable TextView lblStop, @Nullable TextView lblTimer,
      @NonNull ConstraintLayout maxSpeedLayout, @Nullable ConstraintLayout topLayout,
      @Nullable TextView txtStartStop) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.btnStartPause = btnStartPause;
    this.btnStartStopPause = btnStartStopPause;
    this.btnStopTrip = btnStopTrip;
    this.currentSpeedLayout = currentSpeedLayout;
    this.distanceLayout = distanceLayout;
    this.imgCurrentLocation = imgCurrentLocation;
    this.imgMapType = imgMapType;
    this.layoutLatitude = layoutLatitude;
    this.layoutLocationInformation = layoutLocationInformation;
    this.layoutLongitude = layoutLongitude;
    this.layoutTimer = layoutTimer;
    this.lblAverageSpeed = lblAverageSpeed;
    this.lblCurrentSpeed = lblCurrentSpeed;
    this.lblDistance = lblDistance;
    this.lblHeadingCurrent = lblHeadingCurrent;
    this.lblHeadingCurrentSpeed = lblHeadingCurrentSpeed;
    this.lblHeadingDistance = lblHeadingDistance;
    this.lblHeadingLatitude = lblHeadingLatitude;
    this.lblHeadingLongitude = lblHeadingLongitude;
    this.lblHeadingMax = lblHeadingMax;
    this.lblHeadingTimer = lblHeadingTimer;
    this.lblLatitude = lblLatitude;
    this.lblLongitude = lblLongitude;
    this.lblMaxSpeed = lblMaxSpeed;
    this.lblPause = lblPause;
    this.lblStop = lblStop;
    this.lblTimer = lblTimer;
    this.maxSpeedLayout = maxSpeedLayout;
    this.topLayout = topLayout;
    this.txtStartStop = txtStartStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind expects.
    // Attaching afterwards needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.normal_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Views that only exist in some layout variants are looked up without a null check.
    int id;
    // id is overwritten at every lookup, optional ones included, but a break follows only a
    // required lookup. The reported id is therefore always the required view that was missing.
    missingId: {
      // For optional lookups a null result is kept and passed to the constructor. For example, a
      // layout without bottomButton still binds, with bottomButton left null.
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

      // This is the first required view. If it is absent, the message names currentSpeedLayout,
      // even though six optional lookups had already reassigned id.
      id = R.id.currentSpeedLayout;
      ConstraintLayout currentSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedLayout == null) {
        break missingId;
      }

      id = R.id.distanceLayout;
      ConstraintLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.imgCurrentLocation;
      ImageView imgCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentLocation == null) {
        break missingId;
      }

      id = R.id.imgMapType;
      ImageView imgMapType = ViewBindings.findChildViewById(rootView, id);
      if (imgMapType == null) {
        break missingId;
      }

      id = R.id.layoutLatitude;
      LinearLayout layoutLatitude = ViewBindings.findChildViewById(rootView, id);
      if (layoutLatitude == null) {
        break missingId;
      }

      id = R.id.layoutLocationInformation;
      ConstraintLayout layoutLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationInformation == null) {
        break missingId;
      }

      id = R.id.layoutLongitude;
      LinearLayout layoutLongitude = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongitude == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      // This optional lookup sits between required ones, and its null result does not stop the
      // required checks that follow.
      id = R.id.lblAverageSpeed;
      DigitCustomTextView lblAverageSpeed = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblCurrentSpeed;
      DigitCustomTextView lblCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.lblDistance;
      DigitCustomTextView lblDistance = ViewBindings.findChildViewById(rootView, id);
      if (lblDistance == null) {
        break missingId;
      }

      // Both current-speed heading labels are optional and may be null independently of the
      // required lblCurrentSpeed readout.
      id = R.id.lblHeadingCurrent;
      TextView lblHeadingCurrent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblHeadingCurrentSpeed;
      TextView lblHeadingCurrentSpeed = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblHeadingDistance;
      TextView lblHeadingDistance = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingDistance == null) {
        break missingId;
      }

      id = R.id.lblHeadingLatitude;
      TextView lblHeadingLatitude = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingLatitude == null) {
        break missingId;
      }

      id = R.id.lblHeadingLongitude;
      TextView lblHeadingLongitude = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingLongitude == null) {
        break missingId;
      }

      id = R.id.lblHeadingMax;
      TextView lblHeadingMax = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingMax == null) {
        break missingId;
      }

      id = R.id.lblHeadingTimer;
      TextView lblHeadingTimer = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingTimer == null) {
        break missingId;
      }

      id = R.id.lblLatitude;
      TextView lblLatitude = ViewBindings.findChildViewById(rootView, id);
      if (lblLatitude == null) {
        break missingId;
      }

      id = R.id.lblLongitude;
      TextView lblLongitude = ViewBindings.findChildViewById(rootView, id);
      if (lblLongitude == null) {
        break missingId;
      }

      id = R.id.lblMaxSpeed;
      DigitCustomTextView lblMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblMaxSpeed == null) {
        break missingId;
      }

      // These are optional labels; a missing lblTimer is accepted while layoutTimer above is
      // required.
      id = R.id.lblPause;
      TextView lblPause = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblStop;
      TextView lblStop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lblTimer;
      TextView lblTimer = ViewBindings.findChildViewById(rootView, id);

      // This is the last required check; the remaining topLayout and txtStartStop lookups cannot
      // fail the binding.
      id = R.id.maxSpeedLayout;
      ConstraintLayout maxSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeedLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtStartStop;
      TextView txtStartStop = ViewBindings.findChildViewById(rootView, id);

      // Reached only when all 19 required views were found. The cast needs the root passed to bind
      // to be a ConstraintLayout, or it throws a ClassCastException.
      return new NormalMapBinding((ConstraintLayout) rootView, bottomButton, btnReset, btnRotate,
          btnStartPause, btnStartStopPause, btnStopTrip, currentSpeedLayout, distanceLayout,
          imgCurrentLocation, imgMapType, layoutLatitude, layoutLocationInformation, layoutLongitude,
          layoutTimer, lblAverageSpeed, lblCurrentSpeed, lblDistance, lblHeadingCurrent,
          lblHeadingCurrentSpeed, lblHeadingDistance, lblHeadingLatitude, lblHeadingLongitude,
          lblHeadingMax, lblHeadingTimer, lblLatitude, lblLongitude, lblMaxSpeed, lblPause, lblStop,
          lblTimer, maxSpeedLayout, topLayout, txtStartStop);
    }
    // This point is reached only through a break, so the name always belongs to a required view,
    // never to one of the 14 optional ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
