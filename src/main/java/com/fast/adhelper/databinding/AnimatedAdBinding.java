/*
 * Binds the animated native-ad layout. inflate builds the view tree from R.layout.animated_ad and
 * passes its root to bind, which finds each required child by id and stores them all in one holder
 * with final fields. The root itself must be a NativeAdView, and it is exposed both through
 * getRoot() and as the adView field. If a required child is absent, bind stops at the first
 * missing one in its lookup order and throws a NullPointerException naming that id. A layout edit
 * that drops or renames an id therefore fails when bind runs, not when the view is first used.
 */
package com.fast.adhelper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.adhelper.R;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AnimatedAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adIconPlaceholder;

  /**
   * This is the same object as the root, not a separate child view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final AdChoicesView btnAdchoices;

  @NonNull
  public final CardView icCv;

  @NonNull
  public final ConstraintLayout layoutDetails;

  @NonNull
  public final ConstraintLayout subLayout;

  /**
   * The constructor is private, so each instance comes through bind, which has checked every child
   * view for null before calling it.
   */
  private AnimatedAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull TextView adIconPlaceholder,
      @NonNull NativeAdView adView, @NonNull AdChoicesView btnAdchoices, @NonNull CardView icCv,
      @NonNull ConstraintLayout layoutDetails, @NonNull ConstraintLayout subLayout) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIconPlaceholder = adIconPlaceholder;
    this.adView = adView;
    this.btnAdchoices = btnAdchoices;
    this.icCv = icCv;
    this.layoutDetails = layoutDetails;
    this.subLayout = subLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent forced to false, so the root gets layout params
    // that suit the parent without being added to it. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.animated_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedAdBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // findChildViewById searches below rootView for the id. The result is cast to the declared
      // variable type on assignment, so a view of a different class under this id throws
      // ClassCastException instead of returning null.
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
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

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adIconPlaceholder;
      TextView adIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adIconPlaceholder == null) {
        break missingId;
      }

      // The root is cast rather than looked up because adView is the root itself. This throws
      // ClassCastException if the inflated root is not a NativeAdView, and it sets no id, so id
      // still holds R.id.adIconPlaceholder.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.btn_adchoices;
      AdChoicesView btnAdchoices = ViewBindings.findChildViewById(rootView, id);
      if (btnAdchoices == null) {
        break missingId;
      }

      id = R.id.ic_cv;
      CardView icCv = ViewBindings.findChildViewById(rootView, id);
      if (icCv == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      ConstraintLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.subLayout;
      ConstraintLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root is passed twice, once as
      // rootView and once as adView.
      return new AnimatedAdBinding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adIconPlaceholder, adView, btnAdchoices, icCv, layoutDetails, subLayout);
    }
    // For example, if ad_headline is absent, the first three lookups succeeded and id is
    // R.id.ad_headline, so the message ends with a name of the form package:id/ad_headline. Views
    // after it are never checked, so only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
