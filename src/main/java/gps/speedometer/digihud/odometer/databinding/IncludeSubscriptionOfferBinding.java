/*
 * Holds typed references to every view in the subscription offer layout, so callers reach each one
 * without repeated ID lookups. Both inflate overloads build the tree from
 * R.layout.include_subscription_offer, optionally attach it to a parent, and pass its root to
 * bind. bind resolves each child ID in a fixed order and either builds the holder or throws,
 * naming the first absent ID. The constructor only stores the references it receives, so the
 * binding and the inflated tree share the same view objects.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind,
 * directly or through inflate, and cannot be re-pointed later.
 */
public final class IncludeSubscriptionOfferBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot; bind casts whatever view it
   * receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  /**
   * This field is a ConstraintLayout container, while btnContinue1 holds the AppCompatButton; code
   * that changes click handling must pick the right one of the two.
   */
  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatButton btnContinue1;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * This field is bound to the ID img_arrow, which is a separate ID from the imgArrow one used for
   * the AppCompatImageView field above.
   */
  @NonNull
  public final ImageView imgArrow1;

  @NonNull
  public final ImageView imgAttractive;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHeadingLogo;

  @NonNull
  public final ImageView imgHubView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgNoAds;

  /**
   * This field is filled from the view with ID layout; the constructor parameter for it is named
   * layout2, and bind uses that name too.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView lblActualPrice;

  @NonNull
  public final TextView lblAttractive;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblHubView;

  @NonNull
  public final TextView lblMap;

  @NonNull
  public final TextView lblNoAds;

  @NonNull
  public final TextView lblOfferPercentage;

  @NonNull
  public final TextView lblOfferPrice;

  @NonNull
  public final ProgressBar pbOfferPercentage;

  @NonNull
  public final TextView subscriptionInformation;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionType1;

  @NonNull
  public final TextView tvPrivacyPolicy1;

  @NonNull
  public final TextView tvPrivacyPolicy11;

  /**
   * This field is bound to the ID tv_sub_detail, so its Java name does not match the resource ID
   * text.
   */
  @NonNull
  public final TextView tvSubDetail;

  @NonNull
  public final ProgressBar yearlyLoader;

  @NonNull
  public final ConstraintLayout yearlySubscription;

  /**
   * No null checks happen here. Every argument is non-null only because bind returns before this
   * call whenever a lookup fails.
   */
  private IncludeSubscriptionOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ConstraintLayout btnContinue,
      @NonNull AppCompatButton btnContinue1, @NonNull AppCompatImageView imgArrow,
      @NonNull ImageView imgArrow1, @NonNull ImageView imgAttractive, @NonNull ImageView imgClose,
      @NonNull ImageView imgHeadingLogo, @NonNull ImageView imgHubView,
      @NonNull ImageView imgLocation, @NonNull ImageView imgNoAds, @NonNull ConstraintLayout layout2,
      @NonNull TextView lblActualPrice, @NonNull TextView lblAttractive,
      @NonNull TextView lblHeading, @NonNull TextView lblHubView, @NonNull TextView lblMap,
      @NonNull TextView lblNoAds, @NonNull TextView lblOfferPercentage,
      @NonNull TextView lblOfferPrice, @NonNull ProgressBar pbOfferPercentage,
      @NonNull TextView subscriptionInformation, @NonNull TextView subscriptionPrice,
      @NonNull TextView subscriptionType1, @NonNull TextView tvPrivacyPolicy1,
      @NonNull TextView tvPrivacyPolicy11, @NonNull TextView tvSubDetail,
      @NonNull ProgressBar yearlyLoader, @NonNull ConstraintLayout yearlySubscription) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnContinue1 = btnContinue1;
    this.imgArrow = imgArrow;
    this.imgArrow1 = imgArrow1;
    this.imgAttractive = imgAttractive;
    this.imgClose = imgClose;
    this.imgHeadingLogo = imgHeadingLogo;
    this.imgHubView = imgHubView;
    this.imgLocation = imgLocation;
    this.imgNoAds = imgNoAds;
    this.layout_2 = layout2;
    this.lblActualPrice = lblActualPrice;
    this.lblAttractive = lblAttractive;
    this.lblHeading = lblHeading;
    this.lblHubView = lblHubView;
    this.lblMap = lblMap;
    this.lblNoAds = lblNoAds;
    this.lblOfferPercentage = lblOfferPercentage;
    this.lblOfferPrice = lblOfferPrice;
    this.pbOfferPercentage = pbOfferPercentage;
    this.subscriptionInformation = subscriptionInformation;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionType1 = subscriptionType1;
    this.tvPrivacyPolicy1 = tvPrivacyPolicy1;
    this.tvPrivacyPolicy11 = tvPrivacyPolicy11;
    this.tvSubDetail = tvSubDetail;
    this.yearlyLoader = yearlyLoader;
    this.yearlySubscription = yearlySubscription;
  }

  /**
   * This returns the same root view that bind received, not a copy, so adding it to a parent or
   * changing it affects the live tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent, so the root's layout_ attributes from XML have no parent to build
   * layout params from. The caller must set params when it adds the view somewhere.
   */
  @NonNull
  public static IncludeSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubscriptionOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here even when attachToParent is false, so the root gets layout params
    // fitted to that parent type. Attaching is done separately below.
    View root = inflater.inflate(R.layout.include_subscription_offer, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView by ID. The returned holder is only valid
   * while those views stay in that tree.
   */
  @NonNull
  public static IncludeSubscriptionOfferBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID kept for the error below.
    int id;
    // The labeled block is left either by the return at its end, once all 29 views are found, or
    // by a break. The code after the block therefore runs only on failure, with id holding the ID
    // that failed.
    missingId: {
      // Lookups run in this fixed order, and the first null stops the search. For example, if both
      // imgClose and lblMap are absent, only imgClose is reported, because its check comes first.
      id = R.id.bottomLayout;
      ScrollView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinue1;
      AppCompatButton btnContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue1 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // The search now moves to the view with ID img_arrow, which is a separate ID from the
      // imgArrow one found just above; these two ImageView lookups must not be confused.
      id = R.id.img_arrow;
      ImageView imgArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow1 == null) {
        break missingId;
      }

      id = R.id.imgAttractive;
      ImageView imgAttractive = ViewBindings.findChildViewById(rootView, id);
      if (imgAttractive == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHeadingLogo;
      ImageView imgHeadingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadingLogo == null) {
        break missingId;
      }

      id = R.id.imgHubView;
      ImageView imgHubView = ViewBindings.findChildViewById(rootView, id);
      if (imgHubView == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgNoAds;
      ImageView imgNoAds = ViewBindings.findChildViewById(rootView, id);
      if (imgNoAds == null) {
        break missingId;
      }

      // The resource ID here is layout, and the view found is stored through the layout2 variable
      // into the field layout_2.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.lblActualPrice;
      TextView lblActualPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblActualPrice == null) {
        break missingId;
      }

      id = R.id.lblAttractive;
      TextView lblAttractive = ViewBindings.findChildViewById(rootView, id);
      if (lblAttractive == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lblHubView;
      TextView lblHubView = ViewBindings.findChildViewById(rootView, id);
      if (lblHubView == null) {
        break missingId;
      }

      id = R.id.lblMap;
      TextView lblMap = ViewBindings.findChildViewById(rootView, id);
      if (lblMap == null) {
        break missingId;
      }

      id = R.id.lblNoAds;
      TextView lblNoAds = ViewBindings.findChildViewById(rootView, id);
      if (lblNoAds == null) {
        break missingId;
      }

      id = R.id.lblOfferPercentage;
      TextView lblOfferPercentage = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferPercentage == null) {
        break missingId;
      }

      id = R.id.lblOfferPrice;
      TextView lblOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblOfferPrice == null) {
        break missingId;
      }

      id = R.id.pbOfferPercentage;
      ProgressBar pbOfferPercentage = ViewBindings.findChildViewById(rootView, id);
      if (pbOfferPercentage == null) {
        break missingId;
      }

      id = R.id.subscriptionInformation;
      TextView subscriptionInformation = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInformation == null) {
        break missingId;
      }

      id = R.id.subscriptionPrice;
      TextView subscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionType1;
      TextView subscriptionType1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType1 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy1;
      TextView tvPrivacyPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy1 == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy11;
      TextView tvPrivacyPolicy11 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy11 == null) {
        break missingId;
      }

      // The resource ID here is spelled tv_sub_detail, unlike the camel-case names of most other
      // IDs in this method.
      id = R.id.tv_sub_detail;
      TextView tvSubDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDetail == null) {
        break missingId;
      }

      id = R.id.yearlyLoader;
      ProgressBar yearlyLoader = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLoader == null) {
        break missingId;
      }

      id = R.id.yearlySubscription;
      ConstraintLayout yearlySubscription = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubscription == null) {
        break missingId;
      }

      // This point is reached only when all 29 lookups returned non-null views. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout, for example when the layout's
      // root element is changed to another type.
      return new IncludeSubscriptionOfferBinding((ConstraintLayout) rootView, bottomLayout,
          btnContinue, btnContinue1, imgArrow, imgArrow1, imgAttractive, imgClose, imgHeadingLogo,
          imgHubView, imgLocation, imgNoAds, layout2, lblActualPrice, lblAttractive, lblHeading,
          lblHubView, lblMap, lblNoAds, lblOfferPercentage, lblOfferPrice, pbOfferPercentage,
          subscriptionInformation, subscriptionPrice, subscriptionType1, tvPrivacyPolicy1,
          tvPrivacyPolicy11, tvSubDetail, yearlyLoader, yearlySubscription);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, such as
    // a string ending in id/imgClose. The error then names the view directly instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying that name. Callers that catch
    // exceptions around bind or inflate should expect this type when a required view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
