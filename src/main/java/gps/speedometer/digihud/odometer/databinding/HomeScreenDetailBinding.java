/*
 * Binds R.layout.home_screen_detail, a ConstraintLayout root that holds two FrameLayout
 * containers, a TabLayout, a plain View, a LinearProgressIndicator and a ViewPager. inflate builds
 * the tree and calls bind. bind resolves the six ids in order and throws a NullPointerException
 * naming the first one not found, so any instance it returns has every field set to a non-null
 * view.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import gps.speedometer.digihud.odometer.R;

public final class HomeScreenDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayoutBottom;

  @NonNull
  public final TabLayout bottomNavigation;

  /**
   * Typed as the base View class, so any widget under this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ViewPager speedometerViewpager;

  private HomeScreenDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout adLayoutBottom,
      @NonNull TabLayout bottomNavigation, @NonNull View line,
      @NonNull LinearProgressIndicator progressBar, @NonNull ViewPager speedometerViewpager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutBottom = adLayoutBottom;
    this.bottomNavigation = bottomNavigation;
    this.line = line;
    this.progressBar = progressBar;
    this.speedometerViewpager = speedometerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.home_screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adLayoutBottom;
      FrameLayout adLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutBottom == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // Assigning the generic result to a TabLayout inserts a runtime cast. A view of another
      // class under this id throws ClassCastException instead of reaching the missing-id message.
      TabLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.speedometer_viewpager;
      ViewPager speedometerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (speedometerViewpager == null) {
        break missingId;
      }

      // Every local is non-null here, because each null check above either passed or exited the
      // block.
      return new HomeScreenDetailBinding((ConstraintLayout) rootView, adLayout, adLayoutBottom,
          bottomNavigation, line, progressBar, speedometerViewpager);
    }
    // The failed id is turned into its qualified resource name for the message. The unchecked
    // exception then propagates out of bind and both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
