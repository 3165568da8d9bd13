/*
 * Binds the speedometer_widget layout, a RelativeLayout root holding seven TextViews for distance,
 * speed and time labels and their units. inflate creates the tree and passes it to bind. bind
 * finds each TextView by ID in field order and throws on the first one that is absent. Only then
 * is the object built, with the root stored twice: as rootView and as the field view.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class SpeedometerWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblDistance;

  @NonNull
  public final TextView lblDistanceHeading;

  @NonNull
  public final TextView lblDistanceUnit;

  @NonNull
  public final TextView lblSpeed;

  @NonNull
  public final TextView lblSpeedUnit;

  @NonNull
  public final TextView lblTime;

  @NonNull
  public final TextView lblTimeCount;

  /**
   * Refers to the root RelativeLayout itself rather than to a child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout view;

  private SpeedometerWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblDistance, @NonNull TextView lblDistanceHeading,
      @NonNull TextView lblDistanceUnit, @NonNull TextView lblSpeed,
      @NonNull TextView lblSpeedUnit, @NonNull TextView lblTime, @NonNull TextView lblTimeCount,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.lblDistance = lblDistance;
    this.lblDistanceHeading = lblDistanceHeading;
    this.lblDistanceUnit = lblDistanceUnit;
    this.lblSpeed = lblSpeed;
    this.lblSpeedUnit = lblSpeedUnit;
    this.lblTime = lblTime;
    this.lblTimeCount = lblTimeCount;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so inflate returns the layout's own root rather than the parent;
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.speedometer_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedometerWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The id variable is left holding the ID of the lookup that failed; for instance, a missing
    // lblSpeed leaves id equal to R.id.lblSpeed, and lblSpeedUnit, lblTime and lblTimeCount are
    // not searched.
    missingId: {
      id = R.id.lblDistance;
      TextView lblDistance = ViewBindings.findChildViewById(rootView, id);
      if (lblDistance == null) {
        break missingId;
      }

      id = R.id.lblDistanceHeading;
      TextView lblDistanceHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblDistanceHeading == null) {
        break missingId;
      }

      id = R.id.lblDistanceUnit;
      TextView lblDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblDistanceUnit == null) {
        break missingId;
      }

      id = R.id.lblSpeed;
      TextView lblSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeed == null) {
        break missingId;
      }

      id = R.id.lblSpeedUnit;
      TextView lblSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeedUnit == null) {
        break missingId;
      }

      id = R.id.lblTime;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.lblTimeCount;
      TextView lblTimeCount = ViewBindings.findChildViewById(rootView, id);
      if (lblTimeCount == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, so the root itself
      // is taken by a cast instead of a lookup.
      RelativeLayout view = (RelativeLayout) rootView;

      // Reached only after all seven TextViews are found; rootView and view receive the same
      // instance.
      return new SpeedometerWidgetBinding((RelativeLayout) rootView, lblDistance,
          lblDistanceHeading, lblDistanceUnit, lblSpeed, lblSpeedUnit, lblTime, lblTimeCount, view);
    }
    // Turns the saved ID into its resource name, so the exception message identifies the absent
    // widget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
