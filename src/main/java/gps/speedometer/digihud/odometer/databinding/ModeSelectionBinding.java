/*
 * Binds the mode selection layout, a ConstraintLayout with a heading, a RadioGroup and bicycle,
 * car and walk radio buttons, to typed final fields. Inflating always goes through bind, which
 * resolves all five views by id and throws if any is absent. The group and the three buttons are
 * exposed as separate fields, so callers can query the group or address one button directly.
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

public final class ModeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblHeadingMode;

  @NonNull
  public final RadioButton radioButtonBicycle;

  @NonNull
  public final RadioButton radioButtonCar;

  @NonNull
  public final RadioButton radioButtonWalk;

  /**
   * bind looks this up last, so a layout missing both a button and the group reports the button.
   */
  @NonNull
  public final RadioGroup radioGroupMode;

  private ModeSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblHeadingMode,
      @NonNull RadioButton radioButtonBicycle, @NonNull RadioButton radioButtonCar,
      @NonNull RadioButton radioButtonWalk, @NonNull RadioGroup radioGroupMode) {
    this.rootView = rootView;
    this.lblHeadingMode = lblHeadingMode;
    this.radioButtonBicycle = radioButtonBicycle;
    this.radioButtonCar = radioButtonCar;
    this.radioButtonWalk = radioButtonWalk;
    this.radioGroupMode = radioGroupMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root instead of the parent, which
    // bind needs. A true attachToParent then adds it, and it throws on a null parent.
    View root = inflater.inflate(R.layout.mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so after a break getResourceName below
    // reports the view that was missing, e.g. radioButtonCar if the bicycle button was found but
    // the car button was not.
    missingId: {
      id = R.id.lblHeadingMode;
      TextView lblHeadingMode = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingMode == null) {
        break missingId;
      }

      id = R.id.radioButtonBicycle;
      RadioButton radioButtonBicycle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBicycle == null) {
        break missingId;
      }

      id = R.id.radioButtonCar;
      RadioButton radioButtonCar = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCar == null) {
        break missingId;
      }

      id = R.id.radioButtonWalk;
      RadioButton radioButtonWalk = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWalk == null) {
        break missingId;
      }

      id = R.id.radioGroupMode;
      RadioGroup radioGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, and the cast needs the bound root to be a
      // ConstraintLayout.
      return new ModeSelectionBinding((ConstraintLayout) rootView, lblHeadingMode,
          radioButtonBicycle, radioButtonCar, radioButtonWalk, radioGroupMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
