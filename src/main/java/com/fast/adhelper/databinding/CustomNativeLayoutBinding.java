/*
 * Binds the native-ad layout R.layout.custom_native_layout, whose root is a LinearLayout and which
 * includes a MediaView from the Google Mobile Ads SDK. inflate builds the tree and hands the root
 * to bind, which finds each required child by id in a fixed order and stores them as final fields.
 * The root is also exposed as nativeAdContainer, so that field and getRoot() are one object. The
 * first child found missing stops bind with a NullPointerException naming its id, and no later id
 * is checked.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.adhelper.R;
import com.fast.adhelper.RoundImageView;
import com.google.android.gms.ads.nativead.MediaView;

public final class CustomNativeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adAttribution;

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

  /**
   * The view under ad_media must be a com.google.android.gms.ads.nativead.MediaView, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * This is the root LinearLayout itself, taken by a cast in bind and not found by id.
   */
  @NonNull
  public final LinearLayout nativeAdContainer;

  @NonNull
  public final CardView picturesLayout;

  /**
   * The constructor is private, so each instance comes through bind, which has checked every child
   * view for null before calling it.
   */
  private CustomNativeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adAttribution,
      @NonNull TextView adAttribution1, @NonNull AppCompatButton adCallToAction,
      @NonNull LinearLayout adChoicesContainer, @NonNull TextView adHeadline,
      @NonNull RoundImageView adIcon, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout nativeAdContainer,
      @NonNull CardView picturesLayout) {
    this.rootView = rootView;
    this.adAttribution = adAttribution;
    this.adAttribution1 = adAttribution1;
    this.adCallToAction = adCallToAction;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.bottomLayout = bottomLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.picturesLayout = picturesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent forced to false, so the root gets layout params
    // that suit the parent without being added to it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.custom_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNativeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_attribution;
      // findChildViewById searches below rootView for the id. The result is cast to the variable's
      // type on assignment, so a view of another class under this id throws ClassCastException.
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_attribution1;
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
      RoundImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because nativeAdContainer is the root. A root that
      // is not a LinearLayout throws ClassCastException here, and id still holds
      // R.id.bottomLayout.
      LinearLayout nativeAdContainer = (LinearLayout) rootView;

      id = R.id.picturesLayout;
      CardView picturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (picturesLayout == null) {
        break missingId;
      }

      // This is reached only after all nine child lookups succeeded. The root is passed both as
      // rootView and as nativeAdContainer.
      return new CustomNativeLayoutBinding((LinearLayout) rootView, adAttribution, adAttribution1,
          adCallToAction, adChoicesContainer, adHeadline, adIcon, adMedia, bottomLayout,
          nativeAdContainer, picturesLayout);
    }
    // For example, if ad_media is absent, six lookups succeeded before it, id is R.id.ad_media,
    // and the message ends with a name of the form package:id/ad_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
