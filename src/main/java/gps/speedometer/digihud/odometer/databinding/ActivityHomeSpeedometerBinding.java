/*
 * Wraps the home speedometer screen's view tree, where the root ConstraintLayout is exposed twice,
 * through getRoot and as mainLayout. Every other reference may be null, because bind does one
 * lookup per id without stopping or throwing. A layout variant lacking some of these views
 * therefore still binds, and callers must null-check each nullable field before use. inflate
 * builds the tree and always passes its root to bind, so both entry points share that lookup
 * logic.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gps.speedometer.digihud.odometer.R;

public final class ActivityHomeSpeedometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout adLayout;

  @Nullable
  public final TabLayout bottomNavigation;

  @Nullable
  public final ImageView btnMirror;

  @Nullable
  public final ImageView btnPause;

  @Nullable
  public final ImageView btnReset;

  @Nullable
  public final ImageView btnRotate;

  @Nullable
  public final ImageView btnSetting;

  @Nullable
  public final ImageView btnStartStop;

  @Nullable
  public final ConstraintLayout fragmentMenu;

  /**
   * Same object as rootView, so it is never null even when every child lookup fails.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A ViewStub is a placeholder; once inflated it is replaced in the hierarchy, and this field
   * still points to the removed stub.
   */
  @Nullable
  public final ViewStub mainView;

  @Nullable
  public final ViewPager speedometerViewpager;

  private ActivityHomeSpeedometerBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout adLayout, @Nullable TabLayout bottomNavigation,
      @Nullable ImageView btnMirror, @Nullable ImageView btnPause, @Nullable ImageView btnReset,
      @Nullable ImageView btnRotate, @Nullable ImageView btnSetting, @Nullable ImageView btnStartStop,
      @Nullable ConstraintLayout fragmentMenu, @NonNull ConstraintLayout mainLayout,
      @Nullable ViewStub mainView, @Nullable ViewPager speedometerViewpager) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bottomNavigation = bottomNavigation;
    this.btnMirror = btnMirror;
    this.btnPause = btnPause;
    this.btnReset = btnReset;
    this.btnRotate = btnRotate;
    this.btnSetting = btnSetting;
    this.btnStartStop = btnStartStop;
    this.fragmentMenu = fragmentMenu;
    this.mainLayout = mainLayout;
    this.mainView = mainView;
    this.speedometerViewpager = speedometerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_speedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSpeedometerBinding bind(@NonNull View rootView) {
    // These views are optional in the layout, so missing ones stay null.
    FrameLayout adLayout = ViewBindings.findChildViewById(rootView, R.id.adLayout);
    TabLayout bottomNavigation = ViewBindings.findChildViewById(rootView, R.id.bottom_navigation);
    ImageView btnMirror = ViewBindings.findChildViewById(rootView, R.id.btnMirror);
    ImageView btnPause = ViewBindings.findChildViewById(rootView, R.id.btnPause);
    ImageView btnReset = ViewBindings.findChildViewById(rootView, R.id.btnReset);
    ImageView btnRotate = ViewBindings.findChildViewById(rootView, R.id.btnRotate);
    ImageView btnSetting = ViewBindings.findChildViewById(rootView, R.id.btnSetting);
    ImageView btnStartStop = ViewBindings.findChildViewById(rootView, R.id.btnStartStop);
    ConstraintLayout fragmentMenu = ViewBindings.findChildViewById(rootView, R.id.fragmentMenu);
    // The root itself serves as the main layout, not a child found by id; the cast throws
    // ClassCastException if the root is another type.
    ConstraintLayout mainLayout = (ConstraintLayout) rootView;
    ViewStub mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
    ViewPager speedometerViewpager = ViewBindings.findChildViewById(rootView,
        R.id.speedometer_viewpager);

    // mainLayout fills both the root slot and the mainLayout field, so both refer to one view.
    return new ActivityHomeSpeedometerBinding(mainLayout, adLayout,
        bottomNavigation, btnMirror, btnPause, btnReset, btnRotate, btnSetting, btnStartStop,
        fragmentMenu, mainLayout, mainView, speedometerViewpager);
  }
}
