/*
 * Binds the animated_ad_dhoom3 layout, rooted in a NativeAdView, to typed references for its icon,
 * headline, body, call-to-action button, AdChoices view, card and two constraint layouts. inflate
 * builds the tree without attaching it, adds it to the parent only on request, then passes it to
 * bind. bind resolves the children by ID one after another and returns a binding only when all of
 * them exist. Otherwise it throws a NullPointerException naming the first missing ID. The same
 * root object backs both getRoot and the public adView field.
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

public final class AnimatedAdDhoom3Binding implements ViewBinding {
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
   * Filled from the root cast in bind, not from an ID lookup, so it and getRoot always return one
   * object.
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
   * Private and unchecked: bind is the only caller and passes only views it has already found.
   */
  private AnimatedAdDhoom3Binding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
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
  public static AnimatedAdDhoom3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached view; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedAdDhoom3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's root. When the caller
    // asked to attach, the root is added by hand afterward, so bind gets the right view either
    // way.
    View root = inflater.inflate(R.layout.animated_ad_dhoom3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedAdDhoom3Binding bind(@NonNull View rootView) {
    // Updated before each lookup; after a failed lookup it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      // Returns null when no descendant of rootView has this ID, which sends control to the error
      // path below the labeled block.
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

      // Cast instead of looked up, because findChildViewById never matches the root view itself.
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

      return new AnimatedAdDhoom3Binding((NativeAdView) rootView, adAppIcon, adBody, adCallToAction,
          adHeadline, adIconPlaceholder, adView, btnAdchoices, icCv, layoutDetails, subLayout);
    }
    // Only reached by a break, for example when btn_adchoices is absent, producing a message
    // ending in ":id/btn_adchoices".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
