/*
 * Turns the previous_subscription_screen layout into one object holding its ConstraintLayout root
 * and 33 child views found by id. These include buttons, images, labels, two progress bars and the
 * containers for a monthly and a yearly option. inflate turns the layout into a view tree and
 * passes its root to bind. bind looks up each child in a fixed order and builds the instance only
 * when all are present. A single missing id aborts the bind with an exception naming that id, so
 * the layout and this class must list the same ids.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class PreviousSubscriptionScreenBinding implements ViewBinding {
  /**
   * Private root, reached only through getRoot. bind casts the given view to ConstraintLayout, so
   * any other root type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout rather than a button class, so only View and ViewGroup members apply
   * to it; btnContinue1 is the AppCompatButton.
   */
  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final AppCompatButton btnContinue1;

  @NonNull
  public final AppCompatImageView imgArrow;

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
   * Holds the view that bind finds under R.id.layout; the field name differs from that id, so a
   * search by the id will not match this field's name.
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
  public final TextView link;

  @NonNull
  public final ProgressBar monthlyLoader;

  @NonNull
  public final TextView monthlySubscriptionDetail;

  @NonNull
  public final ConstraintLayout montlySubscription;

  @NonNull
  public final TextView percentageOffer;

  @NonNull
  public final TextView subscriptionFreeTrail;

  @NonNull
  public final TextView subscriptionFreeTrail1;

  @NonNull
  public final TextView subscriptionInformation;

  @NonNull
  public final TextView subscriptionMontlyAmount;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final TextView subscriptionType1;

  @NonNull
  public final TextView subscriptionYearlyAmount;

  @NonNull
  public final TextView subscriptionYearlyMonthlyAmount;

  @NonNull
  public final ProgressBar yearlyLoader;

  /**
   * A LinearLayout container, while yearlyPopular1 is a TextView; they are distinct views with
   * distinct ids.
   */
  @NonNull
  public final LinearLayout yearlyPopular;

  @NonNull
  public final TextView yearlyPopular1;

  @NonNull
  public final ConstraintLayout yearlySubscription;

  /**
   * The 34 parameters arrive by position in the order bind passes them. Many share a type, so
   * reordering either list would store views in the wrong fields without any compile error.
   */
  private PreviousSubscriptionScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull AppCompatButton btnContinue1,
      @NonNull AppCompatImageView imgArrow, @NonNull ImageView imgAttractive,
      @NonNull ImageView imgClose, @NonNull ImageView imgHeadingLogo, @NonNull ImageView imgHubView,
      @NonNull ImageView imgLocation, @NonNull ImageView imgNoAds, @NonNull ConstraintLayout layout2,
      @NonNull TextView lblActualPrice, @NonNull TextView lblAttractive,
      @NonNull TextView lblHeading, @NonNull TextView lblHubView, @NonNull TextView lblMap,
      @NonNull TextView lblNoAds, @NonNull TextView link, @NonNull ProgressBar monthlyLoader,
      @NonNull TextView monthlySubscriptionDetail,
      @NonNull ConstraintLayout montlySubscription, @NonNull TextView percentageOffer,
      @NonNull TextView subscriptionFreeTrail, @NonNull TextView subscriptionFreeTrail1,
      @NonNull TextView subscriptionInformation, @NonNull TextView subscriptionMontlyAmount,
      @NonNull TextView subscriptionType, @NonNull TextView subscriptionType1,
      @NonNull TextView subscriptionYearlyAmount, @NonNull TextView subscriptionYearlyMonthlyAmount,
      @NonNull ProgressBar yearlyLoader, @NonNull LinearLayout yearlyPopular,
      @NonNull TextView yearlyPopular1, @NonNull ConstraintLayout yearlySubscription) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinue1 = btnContinue1;
    this.imgArrow = imgArrow;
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
    this.link = link;
    this.monthlyLoader = monthlyLoader;
    this.monthlySubscriptionDetail = monthlySubscriptionDetail;
    this.montlySubscription = montlySubscription;
    this.percentageOffer = percentageOffer;
    this.subscriptionFreeTrail = subscriptionFreeTrail;
    this.subscriptionFreeTrail1 = subscriptionFreeTrail1;
    this.subscriptionInformation = subscriptionInformation;
    this.subscriptionMontlyAmount = subscriptionMontlyAmount;
    this.subscriptionType = subscriptionType;
    this.subscriptionType1 = subscriptionType1;
    this.subscriptionYearlyAmount = subscriptionYearlyAmount;
    this.subscriptionYearlyMonthlyAmount = subscriptionYearlyMonthlyAmount;
    this.yearlyLoader = yearlyLoader;
    this.yearlyPopular = yearlyPopular;
    this.yearlyPopular1 = yearlyPopular1;
    this.yearlySubscription = yearlySubscription;
  }

  /**
   * Returns the root stored by bind; this is the view callers attach or set as content, with its
   * children reached through the fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes and
    // attaches nothing; the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousSubscriptionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back rather than parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.previous_subscription_screen, parent, false);
    // Attaching is done by hand, and a caller passing true must also pass a non-null parent, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousSubscriptionScreenBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was missing.
    int id;
    // Each of the 33 lookups below breaks out on null, so only the first missing view in this
    // order is reported. With both imgClose and yearlyLoader absent, the message names imgClose,
    // and yearlyLoader is never searched.
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById returns the type the variable asks for, so a view with this id that is
      // not a ConstraintLayout throws ClassCastException here instead of reaching the null check.
      ConstraintLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinue1;
      // A view with this id must be an AppCompatButton or a subclass; a plain Button under it
      // fails the implicit cast at this assignment.
      AppCompatButton btnContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue1 == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      // imgArrow needs an AppCompatImageView, while the images looked up after it only need
      // ImageView, so a plain ImageView passes for them but not here.
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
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

      // Looked up under R.id.layout but passed on as the layout2 argument, which fills the
      // layout_2 field.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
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

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.monthlyLoader;
      // Both loaders are ProgressBar lookups: any ProgressBar subclass under these ids passes, and
      // other view classes fail the cast.
      ProgressBar monthlyLoader = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLoader == null) {
        break missingId;
      }

      id = R.id.monthlySubscriptionDetail;
      TextView monthlySubscriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubscriptionDetail == null) {
        break missingId;
      }

      id = R.id.montlySubscription;
      ConstraintLayout montlySubscription = ViewBindings.findChildViewById(rootView, id);
      if (montlySubscription == null) {
        break missingId;
      }

      id = R.id.percentageOffer;
      TextView percentageOffer = ViewBindings.findChildViewById(rootView, id);
      if (percentageOffer == null) {
        break missingId;
      }

      id = R.id.subscriptionFreeTrail;
      TextView subscriptionFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFreeTrail == null) {
        break missingId;
      }

      id = R.id.subscriptionFreeTrail1;
      TextView subscriptionFreeTrail1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFreeTrail1 == null) {
        break missingId;
      }

      id = R.id.subscriptionInformation;
      TextView subscriptionInformation = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInformation == null) {
        break missingId;
      }

      id = R.id.subscriptionMontlyAmount;
      TextView subscriptionMontlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionMontlyAmount == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      TextView subscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.subscriptionType1;
      TextView subscriptionType1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionType1 == null) {
        break missingId;
      }

      id = R.id.subscriptionYearlyAmount;
      TextView subscriptionYearlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionYearlyAmount == null) {
        break missingId;
      }

      id = R.id.subscriptionYearlyMonthlyAmount;
      TextView subscriptionYearlyMonthlyAmount = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionYearlyMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.yearlyLoader;
      ProgressBar yearlyLoader = ViewBindings.findChildViewById(rootView, id);
      if (yearlyLoader == null) {
        break missingId;
      }

      id = R.id.yearlyPopular;
      LinearLayout yearlyPopular = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPopular == null) {
        break missingId;
      }

      id = R.id.yearlyPopular1;
      TextView yearlyPopular1 = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPopular1 == null) {
        break missingId;
      }

      id = R.id.yearlySubscription;
      ConstraintLayout yearlySubscription = ViewBindings.findChildViewById(rootView, id);
      if (yearlySubscription == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed, so every NonNull field is set. The argument
      // order here must match the constructor's parameter order exactly.
      return new PreviousSubscriptionScreenBinding((ConstraintLayout) rootView, btnContinue,
          btnContinue1, imgArrow, imgAttractive, imgClose, imgHeadingLogo, imgHubView, imgLocation,
          imgNoAds, layout, lblActualPrice, lblAttractive, lblHeading, lblHubView, lblMap,
          lblNoAds, link, monthlyLoader, monthlySubscriptionDetail, montlySubscription,
          percentageOffer, subscriptionFreeTrail, subscriptionFreeTrail1, subscriptionInformation,
          subscriptionMontlyAmount, subscriptionType, subscriptionType1, subscriptionYearlyAmount,
          subscriptionYearlyMonthlyAmount, yearlyLoader, yearlyPopular, yearlyPopular1,
          yearlySubscription);
    }
    // Builds the message from the last id tried, which after a break is the missing one. It uses
    // the resource name (package:type/entry) rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
