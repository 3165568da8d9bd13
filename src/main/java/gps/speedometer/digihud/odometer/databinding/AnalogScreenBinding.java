/*
 * Binds the analog_screen layout, whose FrameLayout root is itself the single exposed view, with
 * inflate and bind following the same path as the other bindings but with no child lookups.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gps.speedometer.digihud.odometer.R;

public final class AnalogScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final FrameLayout analogLayout;

  private AnalogScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout analogLayout) {
    this.rootView = rootView;
    this.analogLayout = analogLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalogScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalogScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analog_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalogScreenBinding bind(@NonNull View rootView) {
    // No child lookups run in this bind, so a null root is caught here and fails with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout analogLayout = (FrameLayout) rootView;

    return new AnalogScreenBinding((FrameLayout) rootView, analogLayout);
  }
}
