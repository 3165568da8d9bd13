/*
 * Binds fragment_paywall_ui, whose root is an AdaptyPaywallView from the Adapty UI library.
 * getRoot returns it with that type, so callers can set up the paywall view without a cast. No
 * child views are bound.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.adapty.ui.AdaptyPaywallView;

import gps.speedometer.digihud.odometer.R;

public final class FragmentPaywallUiBinding implements ViewBinding {
  @NonNull
  private final AdaptyPaywallView rootView;

  private FragmentPaywallUiBinding(@NonNull AdaptyPaywallView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdaptyPaywallView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the paywall view is attached only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_paywall_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallUiBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AdaptyPaywallView.
    return new FragmentPaywallUiBinding((AdaptyPaywallView) rootView);
  }
}
