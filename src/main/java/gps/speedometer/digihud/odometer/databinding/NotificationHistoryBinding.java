/*
 * Turns the notification_history layout into an object holding its FrameLayout root, one ImageView
 * and one TextView, each child found by id. inflate builds the tree and defers to bind, which
 * returns the binding only when both children exist and otherwise throws, naming the absent id.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class NotificationHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView badgeIconButton;

  @NonNull
  public final TextView badgeTextView;

  private NotificationHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView badgeIconButton, @NonNull TextView badgeTextView) {
    this.rootView = rootView;
    this.badgeIconButton = badgeIconButton;
    this.badgeTextView = badgeTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached, with parent only supplying its layout params.
    // Attaching happens just below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHistoryBinding bind(@NonNull View rootView) {
    int id;
    // If badge_icon_button is missing, the block exits before badge_textView is checked, so id
    // still names the icon and the message reports it.
    missingId: {
      id = R.id.badge_icon_button;
      ImageView badgeIconButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconButton == null) {
        break missingId;
      }

      id = R.id.badge_textView;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      return new NotificationHistoryBinding((FrameLayout) rootView, badgeIconButton,
          badgeTextView);
    }
    // The name comes from the id left by the failed step, because the missing view itself does not
    // exist to ask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
