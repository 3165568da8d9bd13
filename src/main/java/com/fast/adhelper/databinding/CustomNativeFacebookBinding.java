/*
 * Binds the native-ad layout R.layout.custom_native_facebook, whose root is a ConstraintLayout.
 * inflate builds the tree and passes the root to bind, which finds each required child by id in a
 * fixed order and stores them as final fields. The root is also stored as folderLayout, so that
 * field and getRoot() share one object. The first child found missing stops bind with a
 * NullPointerException naming its id, and later ids are not checked.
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

public final class CustomNativeFacebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution11;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RoundImageView adIcon;

  /**
   * This is the root view itself, taken in bind by casting the root and not by an id lookup.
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
  private CustomNativeFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution11, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull LinearLayout adChoicesContainer,
      @NonNull TextView adHeadline, @NonNull RoundImageView adIcon,
      @NonNull ConstraintLayout folderLayout, @NonNull ConstraintLayout imgLayout,
      @NonNull ConstraintLayout layoutButton) {
    this.rootView = rootView;
    this.adAttribution11 = adAttribution11;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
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
  public static CustomNativeFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent forced to false, so the root gets layout params
    // that suit the parent without being added to it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_native_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeFacebookBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_attribution11;
      // findChildViewById searches below rootView for the id. The result is cast to the variable's
      // type on assignment, so a view of the wrong class under this id throws ClassCastException,
      // not the missing-view error.
      TextView adAttribution11 = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution11 == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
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
      // The view under ad_icon must be the project's RoundImageView or a subclass of it.
      RoundImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up because folderLayout is the root. A root that is
      // not a ConstraintLayout fails here with ClassCastException, and id keeps R.id.ad_icon.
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

      // This is reached only when all seven child lookups returned non-null. The root is passed
      // both as rootView and as folderLayout.
      return new CustomNativeFacebookBinding((ConstraintLayout) rootView, adAttribution11, adBody,
          adCallToAction, adChoicesContainer, adHeadline, adIcon, folderLayout, imgLayout,
          layoutButton);
    }
    // For example, if ad_body is absent, only ad_attribution11 was found before it, id is
    // R.id.ad_body, and the message ends with a name of the form package:id/ad_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
