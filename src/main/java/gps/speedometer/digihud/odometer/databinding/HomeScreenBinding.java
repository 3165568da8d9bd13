/*
 * Binds the R.layout.home_screen tree, whose root is a DrawerLayout, and exposes two ViewStub
 * placeholders and a NavigationView as typed fields. inflate creates the tree and hands it to
 * bind, which checks each child id in order and throws a NullPointerException naming the first one
 * that is absent.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import gps.speedometer.digihud.odometer.R;

public final class HomeScreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A ViewStub removes itself from its parent once inflated, so after that these stub fields refer
   * to a detached stub, not to the content that replaced it.
   */
  @NonNull
  public final ViewStub appBarHomeSpeedometer;

  /**
   * drawerLayout is the same object that getRoot returns, because bind takes both from the root
   * view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewStub menuLayout;

  @NonNull
  public final NavigationView navView;

  private HomeScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewStub appBarHomeSpeedometer, @NonNull DrawerLayout drawerLayout,
      @NonNull ViewStub menuLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarHomeSpeedometer = appBarHomeSpeedometer;
    this.drawerLayout = drawerLayout;
    this.menuLayout = menuLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the DrawerLayout root itself. Attaching
    // happens only through addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.app_bar_home_speedometer;
      ViewStub appBarHomeSpeedometer = ViewBindings.findChildViewById(rootView, id);
      if (appBarHomeSpeedometer == null) {
        break missingId;
      }

      // The drawer is the root itself, and findChildViewById searches only below the root, so the
      // root is cast rather than looked up. A root of any other class throws ClassCastException
      // here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.menuLayout;
      ViewStub menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new HomeScreenBinding((DrawerLayout) rootView, appBarHomeSpeedometer, drawerLayout,
          menuLayout, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
