/*
 * Binds the native-ad layout R.layout.custom_native, whose root is a ConstraintLayout. inflate
 * builds the tree and passes the root to bind, which finds each required child by id in a fixed
 * order and stores them as final fields. The root doubles as folderLayout, so that field and
 * getRoot() return the same object. The first child found missing stops bind with a
 * NullPointerException naming its id, and any ids after it go unchecked.
 */
package com.fast.adhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.adhelper.R;
import com.fast.adhelper.RoundImageView;

public final class CustomNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution1;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RoundImageView adIcon;

  @NonNull
  public final TextView bodyView;

  /**
   * This is the root view itself, assigned in bind by a cast and not found by id.
   */
  @NonNull
  public final ConstraintLayout folderLayout;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final ConstraintLayout layoutButton;

  /**
   * The constructor is private, so each instance comes through bind, which has checked every child
   * view for null before calling it.
   */
  private CustomNativeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAttribution1,
      @NonNull AppCompatButton adCallToAction, @NonNull LinearLayout adChoicesContainer,
      @NonNull TextView adHeadline, @NonNull RoundImageView adIcon, @NonNull TextView bodyView,
      @NonNull ConstraintLayout folderLayout, @NonNull ConstraintLayout imgLayout,
      @NonNull ConstraintLayout layoutButton) {
    this.rootView = rootView;
    this.adAttribution1 = adAttribution1;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.bodyView = bodyView;
    this.folderLayout = folderLayout;
    this.imgLayout = imgLayout;
    this.layoutButton = layoutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent forced to false, so the root gets layout params
    // that suit the parent without being added to it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_attribution1;
      // findChildViewById searches below rootView for the id. The result is cast to the variable's
      // type on assignment, so a view of another class under this id throws ClassCastException.
      TextView adAttribution1 = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution1 == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_choices_container;
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      // RoundImageView is a project class, so the view under ad_icon must be of that class or a
      // subclass.
      RoundImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because folderLayout is the root itself. A
      // non-ConstraintLayout root throws ClassCastException here, and id is left at R.id.bodyView.
      ConstraintLayout folderLayout = (ConstraintLayout) rootView;

      id = R.id.imgLayout;
      ConstraintLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      // This is reached only after all seven child lookups succeeded. The root appears twice in
      // the arguments, as rootView and as folderLayout.
      return new CustomNativeBinding((ConstraintLayout) rootView, adAttribution1, adCallToAction,
          adChoicesContainer, adHeadline, adIcon, bodyView, folderLayout, imgLayout, layoutButton);
    }
    // For example, if imgLayout is absent, id is R.id.imgLayout and the message ends with a name
    // of the form package:id/imgLayout, while layoutButton was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
