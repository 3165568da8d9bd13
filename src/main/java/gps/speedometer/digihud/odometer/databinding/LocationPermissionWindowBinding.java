/*
 * Binds the location permission window layout, a RelativeLayout holding two images and three text
 * views including the GPS cancel and enable controls, to typed final fields. The inflate overloads
 * turn the layout resource into a view tree and call bind on its root. bind looks up each of the
 * five children by id and fails as a whole if any is absent, so a returned binding never holds a
 * null view.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class LocationPermissionWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGpsCancel;

  @NonNull
  public final TextView btnGpsOn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView permissionDesp;

  @NonNull
  public final TextView textView2;

  private LocationPermissionWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGpsCancel, @NonNull TextView btnGpsOn, @NonNull ImageView imageView2,
      @NonNull TextView permissionDesp, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnGpsCancel = btnGpsCancel;
    this.btnGpsOn = btnGpsOn;
    this.imageView2 = imageView2;
    this.permissionDesp = permissionDesp;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root itself, which is
    // what bind needs. Attaching happens afterwards only when asked, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.location_permission_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. Any null jumps straight to the error path with id still set to
    // the view that was not found, so only the first missing view is reported.
    missingId: {
      id = R.id.btn_gps_cancel;
      ImageView btnGpsCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsCancel == null) {
        break missingId;
      }

      id = R.id.btn_gps_on;
      TextView btnGpsOn = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsOn == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.permission_desp;
      TextView permissionDesp = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesp == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, matching the field type, or this cast throws a
      // ClassCastException.
      return new LocationPermissionWindowBinding((RelativeLayout) rootView, btnGpsCancel, btnGpsOn,
          imageView2, permissionDesp, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
