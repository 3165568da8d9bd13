/*
 * Binds the fragment_splash_main layout to typed view references that are never null. inflate
 * builds the view tree from that layout and hands it to bind. bind looks up twenty-three child
 * views by id and passes them, with the root, to the private constructor, which stores each one
 * once in a final field. If any required id is absent, bind stops at the first missing one and
 * throws, so a half-filled binding is never returned. The layout's top view must be a FrameLayout,
 * because bind casts the root to that type.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import gps.speedometer.digihud.odometer.R;

public final class FragmentSplashMainBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns it so callers can place or
   * return the whole tree.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field from here on is the child view found under the matching layout id. All are
   * final and set only by the constructor, so after bind succeeds they are non-null and never
   * change.
   */
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout afterAcceptScreen;

  @NonNull
  public final CheckBox agreementChecked;

  @NonNull
  public final TextView appDesp;

  @NonNull
  public final TextView appProgress;

  @NonNull
  public final TextView apptext;

  @NonNull
  public final TextView apptitle;

  @NonNull
  public final TextView apptitleAdShown;

  @NonNull
  public final TextView apptitleProgress;

  @NonNull
  public final ConstraintLayout beforeAcceptScreen;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView btnLetsStart;

  @NonNull
  public final LottieAnimationView consentProgress;

  @NonNull
  public final DotProgressBar dotProgressBar;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final ConstraintLayout splashFirst;

  @NonNull
  public final ConstraintLayout splashIntroduction;

  @NonNull
  public final ConstraintLayout splashIntroductionAdShown;

  @NonNull
  public final ConstraintLayout splashIntroductionProgress;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ImageView splashLogoAdShown;

  @NonNull
  public final ImageView splashLogoProgress;

  @NonNull
  public final ConstraintLayout splashMain;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed all of
   * bind's null checks.
   */
  private FragmentSplashMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ConstraintLayout afterAcceptScreen,
      @NonNull CheckBox agreementChecked, @NonNull TextView appDesp, @NonNull TextView appProgress,
      @NonNull TextView apptext, @NonNull TextView apptitle, @NonNull TextView apptitleAdShown,
      @NonNull TextView apptitleProgress, @NonNull ConstraintLayout beforeAcceptScreen,
      @NonNull ConstraintLayout bottomView, @NonNull TextView btnLetsStart,
      @NonNull LottieAnimationView consentProgress, @NonNull DotProgressBar dotProgressBar,
      @NonNull TextView policyLink, @NonNull ConstraintLayout splashFirst,
      @NonNull ConstraintLayout splashIntroduction,
      @NonNull ConstraintLayout splashIntroductionAdShown,
      @NonNull ConstraintLayout splashIntroductionProgress, @NonNull ImageView splashLogo,
      @NonNull ImageView splashLogoAdShown, @NonNull ImageView splashLogoProgress,
      @NonNull ConstraintLayout splashMain) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.afterAcceptScreen = afterAcceptScreen;
    this.agreementChecked = agreementChecked;
    this.appDesp = appDesp;
    this.appProgress = appProgress;
    this.apptext = apptext;
    this.apptitle = apptitle;
    this.apptitleAdShown = apptitleAdShown;
    this.apptitleProgress = apptitleProgress;
    this.beforeAcceptScreen = beforeAcceptScreen;
    this.bottomView = bottomView;
    this.btnLetsStart = btnLetsStart;
    this.consentProgress = consentProgress;
    this.dotProgressBar = dotProgressBar;
    this.policyLink = policyLink;
    this.splashFirst = splashFirst;
    this.splashIntroduction = splashIntroduction;
    this.splashIntroductionAdShown = splashIntroductionAdShown;
    this.splashIntroductionProgress = splashIntroductionProgress;
    this.splashLogo = splashLogo;
    this.splashLogoAdShown = splashLogoAdShown;
    this.splashLogoProgress = splashLogoProgress;
    this.splashMain = splashMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own top view rather than
    // the parent, which bind needs for its cast. The parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_splash_main, parent, false);
    // Attaching by hand keeps root pointing at the inflated view. Passing attachToParent true with
    // a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block and skips the
    // remaining lookups. Success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.adLayout;
      // findChildViewById searches below rootView. The result is cast to the declared type, so a
      // view of a different class under this id causes a ClassCastException instead of a null.
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.afterAcceptScreen;
      ConstraintLayout afterAcceptScreen = ViewBindings.findChildViewById(rootView, id);
      if (afterAcceptScreen == null) {
        break missingId;
      }

      id = R.id.agreementChecked;
      CheckBox agreementChecked = ViewBindings.findChildViewById(rootView, id);
      if (agreementChecked == null) {
        break missingId;
      }

      // Field names are camel-cased forms of the layout ids, so app_desp fills appDesp,
      // app_Progress fills appProgress and dot_progress_bar fills dotProgressBar. Renaming an id
      // in the layout means changing the R.id constant used here.
      id = R.id.app_desp;
      TextView appDesp = ViewBindings.findChildViewById(rootView, id);
      if (appDesp == null) {
        break missingId;
      }

      id = R.id.app_Progress;
      TextView appProgress = ViewBindings.findChildViewById(rootView, id);
      if (appProgress == null) {
        break missingId;
      }

      id = R.id.apptext;
      TextView apptext = ViewBindings.findChildViewById(rootView, id);
      if (apptext == null) {
        break missingId;
      }

      id = R.id.apptitle;
      TextView apptitle = ViewBindings.findChildViewById(rootView, id);
      if (apptitle == null) {
        break missingId;
      }

      id = R.id.apptitleAdShown;
      TextView apptitleAdShown = ViewBindings.findChildViewById(rootView, id);
      if (apptitleAdShown == null) {
        break missingId;
      }

      id = R.id.apptitleProgress;
      TextView apptitleProgress = ViewBindings.findChildViewById(rootView, id);
      if (apptitleProgress == null) {
        break missingId;
      }

      id = R.id.beforeAcceptScreen;
      ConstraintLayout beforeAcceptScreen = ViewBindings.findChildViewById(rootView, id);
      if (beforeAcceptScreen == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnLetsStart;
      TextView btnLetsStart = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsStart == null) {
        break missingId;
      }

      id = R.id.consentProgress;
      LottieAnimationView consentProgress = ViewBindings.findChildViewById(rootView, id);
      if (consentProgress == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar;
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.policyLink;
      TextView policyLink = ViewBindings.findChildViewById(rootView, id);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.splashFirst;
      ConstraintLayout splashFirst = ViewBindings.findChildViewById(rootView, id);
      if (splashFirst == null) {
        break missingId;
      }

      id = R.id.splashIntroduction;
      ConstraintLayout splashIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (splashIntroduction == null) {
        break missingId;
      }

      id = R.id.splashIntroductionAdShown;
      ConstraintLayout splashIntroductionAdShown = ViewBindings.findChildViewById(rootView, id);
      if (splashIntroductionAdShown == null) {
        break missingId;
      }

      id = R.id.splashIntroductionProgress;
      ConstraintLayout splashIntroductionProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashIntroductionProgress == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashLogoAdShown;
      ImageView splashLogoAdShown = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoAdShown == null) {
        break missingId;
      }

      id = R.id.splashLogoProgress;
      ImageView splashLogoProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashLogoProgress == null) {
        break missingId;
      }

      // Last lookup. The order of the checks only decides which missing id is reported when
      // several are absent.
      id = R.id.splashMain;
      ConstraintLayout splashMain = ViewBindings.findChildViewById(rootView, id);
      if (splashMain == null) {
        break missingId;
      }

      // All twenty-three locals are non-null here. The cast throws a ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentSplashMainBinding((FrameLayout) rootView, adLayout, afterAcceptScreen,
          agreementChecked, appDesp, appProgress, apptext, apptitle, apptitleAdShown,
          apptitleProgress, beforeAcceptScreen, bottomView, btnLetsStart, consentProgress,
          dotProgressBar, policyLink, splashFirst, splashIntroduction, splashIntroductionAdShown,
          splashIntroductionProgress, splashLogo, splashLogoAdShown, splashLogoProgress,
          splashMain);
    }
    // For example, if only splashLogo is absent, every lookup through splashIntroductionProgress
    // succeeds, id holds R.id.splashLogo at the break, and getResourceName turns it into a
    // "package:id/splashLogo" style name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved resource name, so the log shows which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
