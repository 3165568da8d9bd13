/*
 * Binds the short subscription offer layout, a CardView holding two text buttons, an image and a
 * title, to typed final fields. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each child by id and constructs the instance,
 * and it also works on a tree inflated elsewhere.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class LayoutSubscriptionShortOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnClaimNow;

  @NonNull
  public final TextView btnNoThanks;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView lblTitle;

  private LayoutSubscriptionShortOfferBinding(@NonNull CardView rootView,
      @NonNull TextView btnClaimNow, @NonNull TextView btnNoThanks, @NonNull ImageView imageView3,
      @NonNull TextView lblTitle) {
    this.rootView = rootView;
    this.btnClaimNow = btnClaimNow;
    this.btnNoThanks = btnNoThanks;
    this.imageView3 = imageView3;
    this.lblTitle = lblTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionShortOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionShortOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root rather than the parent, and
    // parent only supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_subscription_short_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionShortOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id naming the absent view, and the
    // first missing one in lookup order is reported. For example, with btnNoThanks and lblTitle
    // both absent, the message names btnNoThanks.
    missingId: {
      id = R.id.btnClaimNow;
      TextView btnClaimNow = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimNow == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      TextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView, otherwise this cast throws a
      // ClassCastException after all four children were already found.
      return new LayoutSubscriptionShortOfferBinding((CardView) rootView, btnClaimNow, btnNoThanks,
          imageView3, lblTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
