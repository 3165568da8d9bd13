/*
 * Wraps the subscription screen's root ConstraintLayout and its two ViewStub placeholders. inflate
 * builds the tree and passes it to bind, which requires both stubs, checks the offer stub first,
 * and throws a NullPointerException naming the first absent id.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Once a stub is inflated it is replaced in the hierarchy, and this reference then points to the
   * removed stub.
   */
  @NonNull
  public final ViewStub subscriptionOfferView;

  @NonNull
  public final ViewStub subscriptionView;

  private ActivitySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub subscriptionOfferView, @NonNull ViewStub subscriptionView) {
    this.rootView = rootView;
    this.subscriptionOfferView = subscriptionOfferView;
    this.subscriptionView = subscriptionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so if subscriptionOfferView is found but subscriptionView is
    // not, the exception names subscriptionView.
    missingId: {
      id = R.id.subscriptionOfferView;
      ViewStub subscriptionOfferView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionOfferView == null) {
        break missingId;
      }

      id = R.id.subscriptionView;
      ViewStub subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivitySubscriptionBinding((ConstraintLayout) rootView, subscriptionOfferView,
          subscriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
