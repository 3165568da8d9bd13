/*
 * Binds fragment_digital_speed, whose FrameLayout root is the only view exposed, both through
 * getRoot() and as mainLayout. No children are looked up, so bind can fail only on a null root or
 * one of the wrong type.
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

public final class FragmentDigitalSpeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  private FragmentDigitalSpeedBinding(@NonNull FrameLayout rootView,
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
  public static FragmentDigitalSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digital_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalSpeedBinding bind(@NonNull View rootView) {
    // An explicit runtime check, since the @NonNull annotation is not enforced when bind is
    // called.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainLayout is the root itself, so views added to it become direct children of the root.
    FrameLayout mainLayout = (FrameLayout) rootView;

    // A root that is not a FrameLayout throws ClassCastException at these casts.
    return new FragmentDigitalSpeedBinding((FrameLayout) rootView, mainLayout);
  }
}
