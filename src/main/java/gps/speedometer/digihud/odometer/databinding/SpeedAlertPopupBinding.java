/*
 * Binds the speed_alert_popup layout, whose ConstraintLayout root must contain an EditText with ID
 * editWarnLimit; inflate builds the tree, and bind returns an object exposing that field, with the
 * root available through getRoot.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class SpeedAlertPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editWarnLimit;

  private SpeedAlertPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editWarnLimit) {
    this.rootView = rootView;
    this.editWarnLimit = editWarnLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedAlertPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedAlertPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // without adding the view; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.speed_alert_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedAlertPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.editWarnLimit;
      EditText editWarnLimit = ViewBindings.findChildViewById(rootView, id);
      if (editWarnLimit == null) {
        break missingId;
      }

      return new SpeedAlertPopupBinding((ConstraintLayout) rootView, editWarnLimit);
    }
    // Runs only after the lookup breaks out; the EditText's ID is turned into its resource name,
    // of the form package:id/editWarnLimit, and thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
