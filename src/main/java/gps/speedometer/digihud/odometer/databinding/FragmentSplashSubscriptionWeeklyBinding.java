/*
 * Binds the fragment_splash_subscription_weekly layout, whose FrameLayout root contains one
 * ViewStub. inflate creates the tree from the layout and passes it to bind. bind either returns a
 * binding holding the root and the stub, or throws a NullPointerException with the missing id's
 * resource name.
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

public final class FragmentSplashSubscriptionWeeklyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The stub object, not its inflated content. After ViewStub.inflate runs, the stub leaves the
   * hierarchy, so the view it returns is the one to use.
   */
  @NonNull
  public final ViewStub subscriptionScreen;

  private FragmentSplashSubscriptionWeeklyBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub subscriptionScreen) {
    this.rootView = rootView;
    this.subscriptionScreen = subscriptionScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashSubscriptionWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashSubscriptionWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's FrameLayout for bind's cast. A requested
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_splash_subscription_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashSubscriptionWeeklyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionScreen;
      ViewStub subscriptionScreen = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionScreen == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a FrameLayout.
      return new FragmentSplashSubscriptionWeeklyBinding((FrameLayout) rootView,
          subscriptionScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
