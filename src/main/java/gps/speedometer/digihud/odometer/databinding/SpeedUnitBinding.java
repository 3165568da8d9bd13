/*
 * Binds the speed_unit layout: three TextViews lblKmph, lblKnot and lblMphUnit, plus three plain
 * Views KmphLine, MphLine and unitBackground. bind looks up all six children by ID under the root
 * ConstraintLayout and throws, naming the first one that is absent. inflate only creates the tree
 * and delegates to bind.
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

import gps.speedometer.digihud.odometer.R;

public final class SpeedUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as visibility or background can be reached
   * without a cast.
   */
  @NonNull
  public final View KmphLine;

  @NonNull
  public final View MphLine;

  @NonNull
  public final TextView lblKmph;

  @NonNull
  public final TextView lblKnot;

  @NonNull
  public final TextView lblMphUnit;

  @NonNull
  public final View unitBackground;

  private SpeedUnitBinding(@NonNull ConstraintLayout rootView, @NonNull View KmphLine,
      @NonNull View MphLine, @NonNull TextView lblKmph, @NonNull TextView lblKnot,
      @NonNull TextView lblMphUnit, @NonNull View unitBackground) {
    this.rootView = rootView;
    this.KmphLine = KmphLine;
    this.MphLine = MphLine;
    this.lblKmph = lblKmph;
    this.lblKnot = lblKnot;
    this.lblMphUnit = lblMphUnit;
    this.unitBackground = unitBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted here only for layout params; attaching happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.speed_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, and id is overwritten before each one; if MphLine is missing,
    // the checks break with id equal to R.id.MphLine, and the later views are never searched.
    missingId: {
      id = R.id.KmphLine;
      View KmphLine = ViewBindings.findChildViewById(rootView, id);
      if (KmphLine == null) {
        break missingId;
      }

      id = R.id.MphLine;
      View MphLine = ViewBindings.findChildViewById(rootView, id);
      if (MphLine == null) {
        break missingId;
      }

      id = R.id.lblKmph;
      TextView lblKmph = ViewBindings.findChildViewById(rootView, id);
      if (lblKmph == null) {
        break missingId;
      }

      id = R.id.lblKnot;
      TextView lblKnot = ViewBindings.findChildViewById(rootView, id);
      if (lblKnot == null) {
        break missingId;
      }

      id = R.id.lblMphUnit;
      TextView lblMphUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblMphUnit == null) {
        break missingId;
      }

      id = R.id.unitBackground;
      View unitBackground = ViewBindings.findChildViewById(rootView, id);
      if (unitBackground == null) {
        break missingId;
      }

      // All six views exist by this point; the ConstraintLayout cast fails with a
      // ClassCastException if the layout root is another type.
      return new SpeedUnitBinding((ConstraintLayout) rootView, KmphLine, MphLine, lblKmph, lblKnot,
          lblMphUnit, unitBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
