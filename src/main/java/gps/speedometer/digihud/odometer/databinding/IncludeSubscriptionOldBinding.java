/*
 * Binds the include_subscription_old layout to typed, final fields, one per required view, so
 * callers reach each widget without their own lookups. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind searches beneath that root for every
 * required id in a fixed order, and calls the private constructor only once all of them are found.
 * The first id that cannot be found becomes a readable resource name inside a
 * NullPointerException, so no binding with a null field is ever handed out. The references never
 * change after construction.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Each public field points at a view inside the root. Field names follow view ids, but not always
 * exactly: layout_2, imgArrow1 and tvSubDetail come from the ids layout, img_arrow and
 * tv_sub_detail.
 */
public final class IncludeSubscriptionOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView bottomLayout;

  @NonNull
  public final ConstraintLayout btnContinue;

  /**
   * A separate view from the ConstraintLayout btnContinue, with its own id btnContinue1 and the
   * type AppCompatButton.
   */
  @NonNull
  public final AppCompatButton btnContinue1;

  @NonNull
  public final AppCompatImageView imgArrow;

  /**
   * Filled from R.id.img_arrow, a different id from R.id.imgArrow, which fills imgArrow above.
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
   * Filled from R.id.layout; the constructor takes it as the parameter layout and stores it under
   * this name.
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
  public final ProgressBar monthlyLoader;

  @NonNull
  public final ConstraintLayout montlySubscription;

  @NonNull
  public final TextView percentageOffer;

  @NonNull
  public final TextView subscriptionInformation;

  @NonNull
  public final TextView subscriptionPrice;

  @NonNull
  public final TextView subscriptionPrice1;

  @NonNull
  public final TextView subscriptionType;

  @NonNull
  public final TextView subscriptionType1;

  @NonNull
  public final TextView tvPrivacyPolicy1;

  @NonNull
  public final TextView tvPrivacyPolicy11;

  /**
   * Filled from R.id.tv_sub_detail.
   */
  @NonNull
  public final TextView tvSubDetail;

  @NonNull
  public final ProgressBar yearlyLoader;

  /**
   * A LinearLayout, while yearlyPopular1 below is a TextView with its own id.
   */
  @NonNull
  public final LinearLayout yearlyPopular;

  @NonNull
  public final TextView yearlyPopular1;

  @NonNull
  public final ConstraintLayout yearlySubscription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores references.
   */
  private IncludeSubscriptionOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bottomLayout, @NonNull ConstraintLayout btnContinue,
      @NonNull AppCompatButton btnContinue1, @NonNull AppCompatImageView imgArrow,
      @NonNull ImageView imgArrow1, @NonNull ImageView imgAttractive, @NonNull ImageView imgClose,
      @NonNull ImageView imgHeadingLogo, @NonNull ImageView imgHubView,
      @NonNull ImageView imgLocation, @NonNull ImageView imgNoAds,
      @NonNull ConstraintLayout layout, @NonNull TextView lblActualPrice,
      @NonNull TextView lblAttractive, @NonNull TextView lblHeading, @NonNull TextView lblHubView,
      @NonNull TextView lblMap, @NonNull TextView lblNoAds, @NonNull ProgressBar monthlyLoader,
      @NonNull ConstraintLayout montlySubscription, @NonNull TextView percentageOffer,
      @NonNull TextView subscriptionInformation, @NonNull TextView subscriptionPrice,
      @NonNull TextView subscriptionPrice1, @NonNull TextView subscriptionType,
      @NonNull TextView subscriptionType1, @NonNull TextView tvPrivacyPolicy1,
      @NonNull TextView tvPrivacyPolicy11, @NonNull TextView tvSubDetail,
      @NonNull ProgressBar yearlyLoader, @NonNull LinearLayout yearlyPopular,
      @NonNull TextView yearlyPopular1, @NonNull ConstraintLayout yearlySubscription) {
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
    this.layout_2 = layout;
    this.lblActualPrice = lblActualPrice;
    this.lblAttractive = lblAttractive;
    this.lblHeading = lblHeading;
    this.lblHubView = lblHubView;
    this.lblMap = lblMap;
    this.lblNoAds = lblNoAds;
    this.monthlyLoader = monthlyLoader;
    this.montlySubscription = montlySubscription;
    this.percentageOffer = percentageOffer;
    this.subscriptionInformation = subscriptionInformation;
    this.subscriptionPrice = subscriptionPrice;
    this.subscriptionPrice1 = subscriptionPrice1;
    this.subscriptionType = subscriptionType;
    this.subscriptionType1 = subscriptionType1;
    this.tvPrivacyPolicy1 = tvPrivacyPolicy1;
    this.tvPrivacyPolicy11 = tvPrivacyPolicy11;
    this.tvSubDetail = tvSubDetail;
    this.yearlyLoader = yearlyLoader;
    this.yearlyPopular = yearlyPopular;
    this.yearlyPopular1 = yearlyPopular1;
    this.yearlySubscription = yearlySubscription;
  }

  /**
   * Returns the stored root, the same view bind received, so adding it to a container shows the
   * whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static IncludeSubscriptionOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSubscriptionOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root; with true
    // it would return parent, and bind would then search and cast the wrong view. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.include_subscription_old, parent, false);
    // Attaching is done by hand after inflation, which keeps root pointing at the layout root; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout. Its root must be a ConstraintLayout, or the
   * cast before construction throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static IncludeSubscriptionOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // break missingId jumps past the return to the error path, with id still holding the lookup
    // that failed. For example, if bottomLayout and btnContinue are found but btnContinue1 is not,
    // id is R.id.btnContinue1 when the block ends and the exception names that view; later ids are
    // never checked.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById looks through the children of rootView and their descendants, not
      // rootView itself, and returns null when nothing under it has the id.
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

      // A different id from imgArrow just above; both must be present.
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

      // This lookup fills the field layout_2.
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

      id = R.id.monthlyLoader;
      ProgressBar monthlyLoader = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLoader == null) {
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

      id = R.id.subscriptionPrice1;
      TextView subscriptionPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPrice1 == null) {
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

      // Reached only when all 33 lookups found a view; the arguments follow the constructor's
      // order, with the root first.
      return new IncludeSubscriptionOldBinding((ConstraintLayout) rootView, bottomLayout,
          btnContinue, btnContinue1, imgArrow, imgArrow1, imgAttractive, imgClose, imgHeadingLogo,
          imgHubView, imgLocation, imgNoAds, layout, lblActualPrice, lblAttractive, lblHeading,
          lblHubView, lblMap, lblNoAds, monthlyLoader, montlySubscription, percentageOffer,
          subscriptionInformation, subscriptionPrice, subscriptionPrice1, subscriptionType,
          subscriptionType1, tvPrivacyPolicy1, tvPrivacyPolicy11, tvSubDetail, yearlyLoader,
          yearlyPopular, yearlyPopular1, yearlySubscription);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; if these resources do not know the id, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns normally, so a caller gets either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
