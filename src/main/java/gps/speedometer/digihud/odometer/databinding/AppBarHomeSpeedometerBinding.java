/*
 * Binds app_bar_home_speedometer, rooted in a ConstraintLayout, to its app bar, exit button, timer
 * text, toolbar and a nested HomeScreenDetailBinding. bind looks up the children by ID in order,
 * turning the homeSpeedometerHost view into its own binding before continuing. The first absent ID
 * ends the lookups with a NullPointerException naming it. Both inflate overloads pass through
 * bind, and the private constructor only stores what bind found.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.CustomTimeText;
import com.google.android.material.appbar.AppBarLayout;

import gps.speedometer.digihud.odometer.R;

public final class AppBarHomeSpeedometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnExitFullScreen;

  /**
   * A binding object for an included layout rather than a View; its own getRoot gives the host
   * view.
   */
  @NonNull
  public final HomeScreenDetailBinding homeSpeedometerHost;

  @NonNull
  public final CustomTimeText lblTimer;

  @NonNull
  public final Toolbar toolbar;

  private AppBarHomeSpeedometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnExitFullScreen,
      @NonNull HomeScreenDetailBinding homeSpeedometerHost, @NonNull CustomTimeText lblTimer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnExitFullScreen = btnExitFullScreen;
    this.homeSpeedometerHost = homeSpeedometerHost;
    this.lblTimer = lblTimer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeSpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree whose root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeSpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns this layout's root; attaching, when
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.app_bar_home_speedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeSpeedometerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnExitFullScreen;
      ImageView btnExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullScreen == null) {
        break missingId;
      }

      id = R.id.homeSpeedometerHost;
      // Typed as a plain View because only its presence is checked here; its contents are resolved
      // by the nested bind call below.
      View homeSpeedometerHost = ViewBindings.findChildViewById(rootView, id);
      if (homeSpeedometerHost == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes straight out of this method, before
      // lblTimer and toolbar are checked.
      HomeScreenDetailBinding binding_homeSpeedometerHost = HomeScreenDetailBinding.bind(homeSpeedometerHost);

      id = R.id.lblTimer;
      CustomTimeText lblTimer = ViewBindings.findChildViewById(rootView, id);
      if (lblTimer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new AppBarHomeSpeedometerBinding((ConstraintLayout) rootView, appBar,
          btnExitFullScreen, binding_homeSpeedometerHost, lblTimer, toolbar);
    }
    // Reached only by a break, with id still set to the failed lookup; a missing toolbar, for
    // example, gives a message ending in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
