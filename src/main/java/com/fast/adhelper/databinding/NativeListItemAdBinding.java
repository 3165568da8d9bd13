package com.fast.adhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.adhelper.R;

/**
 * Binding for native_list_item_ad, the ad row of a list. adLayout takes a native ad and adLayout1
 * a banner; both are required descendants of the root LinearLayout.
 */
public final class NativeListItemAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayout1;

  private NativeListItemAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout adLayout1) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayout1 = adLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeListItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeListItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_list_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing ID in the order below is reported.
   */
  @NonNull
  public static NativeListItemAdBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adLayout1;
      FrameLayout adLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (adLayout1 == null) {
        break missingId;
      }

      return new NativeListItemAdBinding((LinearLayout) rootView, adLayout, adLayout1);
    }
    // Reached only through a break. id is still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
