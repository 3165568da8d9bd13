/*
 * Binds the setting_speedometer layout, a ConstraintLayout screen with an app bar, a toolbar, a
 * scroll view, a text view btnNextScreen and four ViewStub placeholders. inflate creates the tree
 * and hands it to bind. bind looks up each child by ID in a fixed order and stops at the first one
 * that is absent, so an object is built only when all eight are found. Callers then reach the
 * views through the public final fields, and getRoot returns the root ConstraintLayout.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import gps.speedometer.digihud.odometer.R;

public final class SettingSpeedometerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  /**
   * Holds the ViewStub itself; once inflated, a ViewStub takes itself out of the hierarchy, so the
   * inflated content must be taken from the stub's inflate result rather than from this field.
   */
  @NonNull
  public final ViewStub basicSetting;

  @NonNull
  public final TextView btnNextScreen;

  @NonNull
  public final ViewStub generalSetting;

  @NonNull
  public final ViewStub modeSelection;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewStub unitSelection;

  private SettingSpeedometerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull ViewStub basicSetting,
      @NonNull TextView btnNextScreen, @NonNull ViewStub generalSetting,
      @NonNull ViewStub modeSelection, @NonNull ScrollView scrollView2, @NonNull Toolbar toolbar,
      @NonNull ViewStub unitSelection) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.basicSetting = basicSetting;
    this.btnNextScreen = btnNextScreen;
    this.generalSetting = generalSetting;
    this.modeSelection = modeSelection;
    this.scrollView2 = scrollView2;
    this.toolbar = toolbar;
    this.unitSelection = unitSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSpeedometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.setting_speedometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSpeedometerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, and only the first missing view in this order is
    // reported; for example, with both btnNextScreen and generalSetting absent, the message names
    // btnNextScreen.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.basicSetting;
      ViewStub basicSetting = ViewBindings.findChildViewById(rootView, id);
      if (basicSetting == null) {
        break missingId;
      }

      id = R.id.btnNextScreen;
      TextView btnNextScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnNextScreen == null) {
        break missingId;
      }

      id = R.id.generalSetting;
      ViewStub generalSetting = ViewBindings.findChildViewById(rootView, id);
      if (generalSetting == null) {
        break missingId;
      }

      id = R.id.modeSelection;
      ViewStub modeSelection = ViewBindings.findChildViewById(rootView, id);
      if (modeSelection == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unitSelection;
      ViewStub unitSelection = ViewBindings.findChildViewById(rootView, id);
      if (unitSelection == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SettingSpeedometerBinding((ConstraintLayout) rootView, actionBar, basicSetting,
          btnNextScreen, generalSetting, modeSelection, scrollView2, toolbar, unitSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
