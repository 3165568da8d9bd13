/*
 * Binds the animated_ad_bottom_lay layout, whose root view is a NativeAdView, to typed references
 * for its named children. Both inflate overloads build the view tree and hand it to bind, which
 * looks up each child by resource ID in a fixed order. If any child is absent, bind stops at the
 * first one and throws a NullPointerException that names that ID. The root is held twice: as the
 * private rootView returned by getRoot, and as the public adView field. Every field is final and
 * set once by the private constructor, so instances come only from bind.
 */
package gps.speedometer.digihud.odometer.databinding;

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

import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAdView;

import gps.speedometer.digihud.odometer.R;

public final class AnimatedAdBottomLayBinding implements ViewBinding {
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
   * Not found by ID: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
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
   * Stores its arguments without checking them; they are non-null because bind calls it only after
   * every lookup has succeeded.
   */
  private AnimatedAdBottomLayBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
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
  public static AnimatedAdBottomLayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // XML layout attributes go unused until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedAdBottomLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated view rather than the
    // parent. Attaching is done separately below, which guarantees that bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.animated_ad_bottom_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedAdBottomLayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // and yields null when nothing matches.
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

      // The root is the NativeAdView, so it is cast rather than searched for; a root of any other
      // type fails here with a ClassCastException.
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

      return new AnimatedAdBottomLayBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adIconPlaceholder, adView, btnAdchoices, icCv, layoutDetails,
          subLayout);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name, so a missing
    // ic_cv yields a message ending in ":id/ic_cv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
