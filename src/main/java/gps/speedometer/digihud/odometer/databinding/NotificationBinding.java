/*
 * Turns the notification layout into one object holding its LinearLayout root and ten child views
 * found by id. inflate builds the view tree and passes its root to bind. bind looks up each child
 * in a fixed order and creates the instance only if all ten are present; otherwise it throws,
 * naming the first missing id. Callers reach each child through its public final field and the
 * whole tree through getRoot.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class NotificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to LinearLayout,
   * so a root of another type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final LinearLayout record;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView txtCurrentSpeed;

  @NonNull
  public final TextView txtCurrentSpeedUnit;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtMaxSpeed;

  private NotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout exitLayout, @NonNull TextView lblHeading,
      @NonNull TextView maxValue, @NonNull LinearLayout record, @NonNull TextView text1,
      @NonNull TextView txtCurrentSpeed, @NonNull TextView txtCurrentSpeedUnit,
      @NonNull TextView txtDistance, @NonNull TextView txtMaxSpeed) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.exitLayout = exitLayout;
    this.lblHeading = lblHeading;
    this.maxValue = maxValue;
    this.record = record;
    this.text1 = text1;
    this.txtCurrentSpeed = txtCurrentSpeed;
    this.txtCurrentSpeedUnit = txtCurrentSpeedUnit;
    this.txtDistance = txtDistance;
    this.txtMaxSpeed = txtMaxSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater builds no LayoutParams from the root's layout_ attributes
    // and attaches nothing; the caller places getRoot() afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; a given
    // parent only supplies layout params. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the error path below, and falling out of the block's end never
    // happens. Because the order is fixed, if both cancel and txt_distance are absent the message
    // names cancel, and txt_distance is never searched.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.exit_layout;
      RelativeLayout exitLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.maxValue;
      TextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.record;
      LinearLayout record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.txt_current_speed;
      TextView txtCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSpeed == null) {
        break missingId;
      }

      id = R.id.txt_current_speed_unit;
      TextView txtCurrentSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSpeedUnit == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_max_speed;
      TextView txtMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxSpeed == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which keeps the NonNull marks on all
      // fields true.
      return new NotificationBinding((LinearLayout) rootView, cancel, exitLayout, lblHeading,
          maxValue, record, text1, txtCurrentSpeed, txtCurrentSpeedUnit, txtDistance, txtMaxSpeed);
    }
    // id still holds the failed step's id, and getResourceName renders it as package:type/entry,
    // not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
