/*
 * Binds the unit_selection layout: a ConstraintLayout root holding the TextView lblHeadingUnit,
 * three RadioButtons and a RadioGroup. inflate produces the tree and calls bind. bind finds each
 * of the five children by ID in field order and breaks out at the first one that is absent, so id
 * names it in the thrown NullPointerException. The result exposes the children as public final
 * fields and the root through getRoot.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class UnitSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found first in bind, so a missing lblHeadingUnit is reported before any radio control is
   * checked.
   */
  @NonNull
  public final TextView lblHeadingUnit;

  @NonNull
  public final RadioButton radioButtonKM;

  @NonNull
  public final RadioButton radioButtonKnot;

  @NonNull
  public final RadioButton radioButtonMPH;

  @NonNull
  public final RadioGroup radioGroupUnit;

  private UnitSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblHeadingUnit, @NonNull RadioButton radioButtonKM,
      @NonNull RadioButton radioButtonKnot, @NonNull RadioButton radioButtonMPH,
      @NonNull RadioGroup radioGroupUnit) {
    this.rootView = rootView;
    this.lblHeadingUnit = lblHeadingUnit;
    this.radioButtonKM = radioButtonKM;
    this.radioButtonKnot = radioButtonKnot;
    this.radioButtonMPH = radioButtonMPH;
    this.radioGroupUnit = radioGroupUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind
    // requires.
    View root = inflater.inflate(R.layout.unit_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.lblHeadingUnit;
      TextView lblHeadingUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingUnit == null) {
        break missingId;
      }

      id = R.id.radioButtonKM;
      RadioButton radioButtonKM = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonKM == null) {
        break missingId;
      }

      id = R.id.radioButtonKnot;
      RadioButton radioButtonKnot = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonKnot == null) {
        break missingId;
      }

      id = R.id.radioButtonMPH;
      RadioButton radioButtonMPH = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMPH == null) {
        break missingId;
      }

      // The group is searched last; a layout missing only this ID fails after the four earlier
      // lookups have succeeded.
      id = R.id.radioGroupUnit;
      RadioGroup radioGroupUnit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUnit == null) {
        break missingId;
      }

      return new UnitSelectionBinding((ConstraintLayout) rootView, lblHeadingUnit, radioButtonKM,
          radioButtonKnot, radioButtonMPH, radioGroupUnit);
    }
    // id holds the failed lookup's ID, which is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
