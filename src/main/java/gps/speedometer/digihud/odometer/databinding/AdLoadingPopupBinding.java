/*
 * Wraps the ad-loading popup layout: a root ConstraintLayout holding a DotProgressBar animation
 * and a TextView label. inflate creates the tree and passes it to bind, which requires both views,
 * checks the progress bar first, and throws a NullPointerException naming the first missing id.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import gps.speedometer.digihud.odometer.R;

public final class AdLoadingPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotProgressBar animationView;

  @NonNull
  public final TextView lblAdLoading;

  private AdLoadingPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotProgressBar animationView, @NonNull TextView lblAdLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.lblAdLoading = lblAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLoadingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLoadingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_loading_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLoadingPopupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried; if animation_view is absent the block exits at once, so the
    // message names it and lblAdLoading is never looked up.
    missingId: {
      id = R.id.animation_view;
      DotProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.lblAdLoading;
      TextView lblAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (lblAdLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdLoadingPopupBinding((ConstraintLayout) rootView, animationView, lblAdLoading);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
