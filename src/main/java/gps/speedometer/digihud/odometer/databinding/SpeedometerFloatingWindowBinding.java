/*
 * Binds the speedometer_floating_window layout, whose root FrameLayout is exposed both through
 * getRoot and as mainLayout; no child lookups are made, so bind cannot fail because an ID is
 * missing.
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

public final class SpeedometerFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, since bind assigns the cast root to it rather than searching for
   * a child.
   */
  @NonNull
  public final FrameLayout mainLayout;

  private SpeedometerFloatingWindowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedometerFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedometerFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speedometer_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedometerFloatingWindowBinding bind(@NonNull View rootView) {
    // The explicit null check stands in place of per-ID lookups; the only other failure is a
    // ClassCastException when the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout mainLayout = (FrameLayout) rootView;

    return new SpeedometerFloatingWindowBinding((FrameLayout) rootView, mainLayout);
  }
}
