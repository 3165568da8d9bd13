/*
 * Binds the action_layout_premium layout: inflate builds it and bind looks up its one required
 * child, an ImageView, under a ShimmerFrameLayout root.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import gps.speedometer.digihud.odometer.R;

public final class ActionLayoutPremiumBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView badgeIconButton;

  private ActionLayoutPremiumBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView badgeIconButton) {
    this.rootView = rootView;
    this.badgeIconButton = badgeIconButton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionLayoutPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionLayoutPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.action_layout_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionLayoutPremiumBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing child breaks out with id still naming the failed lookup, which the
    // error then reports.
    missingId: {
      id = R.id.badge_icon_button;
      ImageView badgeIconButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconButton == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException for any view that is not a
      // ShimmerFrameLayout.
      return new ActionLayoutPremiumBinding((ShimmerFrameLayout) rootView, badgeIconButton);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
