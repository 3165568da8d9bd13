/*
 * Wraps the view tree inflated from R.layout.home_bar_menu and keeps a typed reference to the root
 * ConstraintLayout and to each named child, so callers can reach those children without their own
 * findViewById calls. Both inflate overloads build the tree and pass it to bind. bind can also be
 * called on a tree inflated elsewhere. bind resolves every child by id before calling the private
 * constructor, so any instance it returns holds non-null references in all fields. If a child is
 * absent, bind throws a NullPointerException that names the first id it could not find.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

/**
 * The instance is immutable: every field is final and assigned once in the constructor, and bind
 * is the only path that creates instances.
 */
public final class HomeBarMenuBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, cast to ConstraintLayout, and getRoot is
   * the only way to reach it from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child found under the matching id during bind. The field is never
   * null in a constructed instance because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ConstraintLayout appNotWorkingLayout;

  @NonNull
  public final ConstraintLayout darkModeLayout;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ImageView imgAppNotWorking;

  @NonNull
  public final ImageView imgBackPress;

  @NonNull
  public final ImageView imgDarkMode;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgPaymentAndSubscription;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgRateUs;

  @NonNull
  public final ImageView imgRestorePurchases;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final TextView lblPremiumMenu;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ConstraintLayout paymentAndSubscriptionLayout;

  @NonNull
  public final ConstraintLayout premiumLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout rateUsLayout;

  @NonNull
  public final ConstraintLayout restorePurchasesLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor only stores references and performs no checks of its own. It relies on bind
   * having already confirmed that every argument is non-null.
   */
  private HomeBarMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ConstraintLayout appNotWorkingLayout, @NonNull ConstraintLayout darkModeLayout,
      @NonNull ConstraintLayout feedbackLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout historyLayout, @NonNull ImageView imgAppNotWorking,
      @NonNull ImageView imgBackPress, @NonNull ImageView imgDarkMode,
      @NonNull ImageView imgFeedback, @NonNull ImageView imgHistory, @NonNull ImageView imgLanguage,
      @NonNull ImageView imgPaymentAndSubscription, @NonNull ImageView imgPremium,
      @NonNull ImageView imgPrivacy, @NonNull ImageView imgRateUs,
      @NonNull ImageView imgRestorePurchases, @NonNull ImageView imgSetting,
      @NonNull ImageView imgShare, @NonNull ConstraintLayout languageLayout,
      @NonNull TextView lblPremiumMenu, @NonNull ConstraintLayout menuLayout,
      @NonNull ConstraintLayout paymentAndSubscriptionLayout,
      @NonNull ConstraintLayout premiumLayout, @NonNull ConstraintLayout privacyLayout,
      @NonNull ConstraintLayout rateUsLayout, @NonNull ConstraintLayout restorePurchasesLayout,
      @NonNull ConstraintLayout settingLayout, @NonNull ConstraintLayout shareLayout,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appNotWorkingLayout = appNotWorkingLayout;
    this.darkModeLayout = darkModeLayout;
    this.feedbackLayout = feedbackLayout;
    this.headerLayout = headerLayout;
    this.historyLayout = historyLayout;
    this.imgAppNotWorking = imgAppNotWorking;
    this.imgBackPress = imgBackPress;
    this.imgDarkMode = imgDarkMode;
    this.imgFeedback = imgFeedback;
    this.imgHistory = imgHistory;
    this.imgLanguage = imgLanguage;
    this.imgPaymentAndSubscription = imgPaymentAndSubscription;
    this.imgPremium = imgPremium;
    this.imgPrivacy = imgPrivacy;
    this.imgRateUs = imgRateUs;
    this.imgRestorePurchases = imgRestorePurchases;
    this.imgSetting = imgSetting;
    this.imgShare = imgShare;
    this.languageLayout = languageLayout;
    this.lblPremiumMenu = lblPremiumMenu;
    this.menuLayout = menuLayout;
    this.paymentAndSubscriptionLayout = paymentAndSubscriptionLayout;
    this.premiumLayout = premiumLayout;
    this.privacyLayout = privacyLayout;
    this.rateUsLayout = rateUsLayout;
    this.restorePurchasesLayout = restorePurchasesLayout;
    this.settingLayout = settingLayout;
    this.shareLayout = shareLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the tree gets no parent-derived
   * layout params and is attached to nothing; the caller must place getRoot() into a hierarchy
   * itself.
   */
  @NonNull
  public static HomeBarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root instead of the
    // parent. When a parent is given, it still supplies the layout params. Attaching is done by
    // the explicit addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_bar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBarMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The labeled block acts as a single exit for failures. Any break jumps past the return to the
    // throw, with id still holding the id of the lookup that failed. The return is reached only
    // when every lookup has succeeded.
    missingId: {
      // The lookup order decides which id gets reported. For example, if both app_logo and
      // txt_title are absent, the app_logo check breaks first and the message names only app_logo.
      id = R.id.app_logo;
      // findChildViewById is generic, so assigning its result to an ImageView inserts a runtime
      // cast. A view of some other class under this id throws ClassCastException here rather than
      // reaching the missing-id message.
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appNotWorkingLayout;
      ConstraintLayout appNotWorkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (appNotWorkingLayout == null) {
        break missingId;
      }

      id = R.id.darkModeLayout;
      ConstraintLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.imgAppNotWorking;
      ImageView imgAppNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (imgAppNotWorking == null) {
        break missingId;
      }

      id = R.id.imgBackPress;
      ImageView imgBackPress = ViewBindings.findChildViewById(rootView, id);
      if (imgBackPress == null) {
        break missingId;
      }

      id = R.id.imgDarkMode;
      ImageView imgDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (imgDarkMode == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      ImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.imgHistory;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imgPaymentAndSubscription;
      ImageView imgPaymentAndSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imgPaymentAndSubscription == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgPrivacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.imgRateUs;
      ImageView imgRateUs = ViewBindings.findChildViewById(rootView, id);
      if (imgRateUs == null) {
        break missingId;
      }

      id = R.id.imgRestorePurchases;
      ImageView imgRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (imgRestorePurchases == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.languageLayout;
      ConstraintLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      // This id is bound as a TextView rather than an ImageView or ConstraintLayout. The layout
      // must keep a TextView, or a subclass of it, under this id for the assignment to succeed.
      id = R.id.lblPremiumMenu;
      TextView lblPremiumMenu = ViewBindings.findChildViewById(rootView, id);
      if (lblPremiumMenu == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.paymentAndSubscriptionLayout;
      ConstraintLayout paymentAndSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAndSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      ConstraintLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      ConstraintLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rateUsLayout;
      ConstraintLayout rateUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateUsLayout == null) {
        break missingId;
      }

      id = R.id.restorePurchasesLayout;
      ConstraintLayout restorePurchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // This is the last check. Passing it means every local below is non-null when the
      // constructor is called.
      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView itself is not looked up but cast, because the root of this layout is a
      // ConstraintLayout and findChildViewById searches only below it.
      return new HomeBarMenuBinding((ConstraintLayout) rootView, appLogo, appNotWorkingLayout,
          darkModeLayout, feedbackLayout, headerLayout, historyLayout, imgAppNotWorking,
          imgBackPress, imgDarkMode, imgFeedback, imgHistory, imgLanguage,
          imgPaymentAndSubscription, imgPremium, imgPrivacy, imgRateUs, imgRestorePurchases,
          imgSetting, imgShare, languageLayout, lblPremiumMenu, menuLayout,
          paymentAndSubscriptionLayout, premiumLayout, privacyLayout, rateUsLayout,
          restorePurchasesLayout, settingLayout, shareLayout, txtTitle);
    }
    // getResourceName turns the numeric id into its qualified "package:type/entry" form, so the
    // message names the view as it appears in the resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of bind and out of either inflate
    // overload without any throws declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
