/*
 * Binds the bottom_ad_setting layout, rooted in a ConstraintLayout, to references for its
 * attribution and headline text, call-to-action button, image icon, two MediaView slots, body text
 * and four container layouts. inflate produces the view tree and passes it to bind. bind resolves
 * each child by ID in a fixed sequence and builds the binding only if all are present. Otherwise
 * it throws a NullPointerException naming the first missing ID. All fields are final and assigned
 * once, so a binding reflects the views present at bind time.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;

import gps.speedometer.digihud.odometer.R;

public final class BottomAdSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAttribution1;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  /**
   * adIconFb and adMedia are separate MediaView children with distinct IDs; each is looked up on
   * its own.
   */
  @NonNull
  public final MediaView adIconFb;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView iconLayout;

  @NonNull
  public final ConstraintLayout upperLayout;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * found.
   */
  private BottomAdSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAttribution1, @NonNull AppCompatButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull MediaView adIconFb,
      @NonNull MediaView adMedia, @NonNull TextView bodyView,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayout contentLayout,
      @NonNull CardView iconLayout, @NonNull ConstraintLayout upperLayout) {
    this.rootView = rootView;
    this.adAttribution1 = adAttribution1;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adIconFb = adIconFb;
    this.adMedia = adMedia;
    this.bodyView = bodyView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.iconLayout = iconLayout;
    this.upperLayout = upperLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAdSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached, with no parent used for its root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; the optional
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.bottom_ad_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAdSettingBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the error path after the block can report it.
    int id;
    missingId: {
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

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_fb;
      // findChildViewById is generic, so a view found under this ID that is not a MediaView fails
      // with a ClassCastException at this assignment rather than returning null.
      MediaView adIconFb = ViewBindings.findChildViewById(rootView, id);
      if (adIconFb == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      CardView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.upperLayout;
      ConstraintLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout comes last; a root of any other type throws
      // ClassCastException here even if every child was found.
      return new BottomAdSettingBinding((ConstraintLayout) rootView, adAttribution1,
          adCallToAction, adHeadline, adIcon, adIconFb, adMedia, bodyView, bottomLayout,
          contentLayout, iconLayout, upperLayout);
    }
    // Entered only after a break; if ad_media were missing, the message would end in
    // ":id/ad_media".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
