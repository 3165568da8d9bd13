/*
 * Wraps the premium_animation layout, whose children are not bound by id, so the binding holds
 * only its FrameLayout root; inflate builds the tree and bind wraps the root it is given.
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

public final class PremiumAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PremiumAnimationBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premium_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumAnimationBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root; a non-null
    // root that is not a FrameLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PremiumAnimationBinding((FrameLayout) rootView);
  }
}
