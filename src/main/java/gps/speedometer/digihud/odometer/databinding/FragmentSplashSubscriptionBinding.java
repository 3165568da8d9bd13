/*
 * Binds the fragment_splash_subscription layout, whose FrameLayout root holds a single ViewStub.
 * inflate builds the tree and calls bind, which finds the stub by id and wraps it with the root,
 * or throws a NullPointerException naming the id when it is absent.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class FragmentSplashSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself. ViewStub.inflate removes the stub from its parent and returns the
   * inflated view, so use that returned view for the content, not this field.
   */
  @NonNull
  public final ViewStub subscription;

  private FragmentSplashSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub subscription) {
    this.rootView = rootView;
    this.subscription = subscription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash_subscription, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscription;
      ViewStub subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      return new FragmentSplashSubscriptionBinding((FrameLayout) rootView, subscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
