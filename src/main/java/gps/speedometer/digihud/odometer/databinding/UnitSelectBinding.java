/*
 * Binds the unit_select layout, a ConstraintLayout root with three RadioButtons and a RadioGroup.
 * bind searches for radioButtonKM, radioButtonKnot and radioButtonMPH, then the group. It stops at
 * the first ID not found and throws with that ID's resource name. inflate builds the tree and
 * delegates to bind.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class UnitSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonKM;

  @NonNull
  public final RadioButton radioButtonKnot;

  @NonNull
  public final RadioButton radioButtonMPH;

  /**
   * Looked up separately from the buttons, so the binding holds both the group and a direct
   * reference to each button.
   */
  @NonNull
  public final RadioGroup radioGroupUnit;

  private UnitSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonKM, @NonNull RadioButton radioButtonKnot,
      @NonNull RadioButton radioButtonMPH, @NonNull RadioGroup radioGroupUnit) {
    this.rootView = rootView;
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
  public static UnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params; the root is attached through addView
    // when attachToParent is true and left detached otherwise.
    View root = inflater.inflate(R.layout.unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run buttons first, then the group; if both radioButtonKnot and radioGroupUnit are
    // missing, the error names radioButtonKnot.
    missingId: {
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

      id = R.id.radioGroupUnit;
      RadioGroup radioGroupUnit = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupUnit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown after all lookups have succeeded.
      return new UnitSelectBinding((ConstraintLayout) rootView, radioButtonKM, radioButtonKnot,
          radioButtonMPH, radioGroupUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
