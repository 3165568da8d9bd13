/*
 * Wraps the views of the notification-permission bottom-sheet layout in typed fields so callers
 * can reach them without repeated lookups. A binding comes from inflate, which builds the tree
 * from R.layout.bottom_sheet_notification_permission and hands it to bind, or from bind called
 * directly on a root that is already inflated. bind resolves all five child ids before calling the
 * private constructor, so an instance either holds every view or is never created.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gps.speedometer.digihud.odometer.R;

public final class BottomSheetNotificationPermissionBinding implements ViewBinding {
  public final MaterialButton btnGrantPermission;

  public final AppCompatImageView img, btnClose;

  public final TextView lblDescription;

  public final TextView lblHeading;

  private final ConstraintLayout rootView;

  private BottomSheetNotificationPermissionBinding(ConstraintLayout rootView,
      AppCompatImageView btnClose, MaterialButton btnGrantPermission, AppCompatImageView img, TextView lblDescription,
      TextView lblHeading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGrantPermission = btnGrantPermission;
    this.img = img;
    this.lblDescription = lblDescription;
    this.lblHeading = lblHeading;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BottomSheetNotificationPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomSheetNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent but always false lets the parent supply layout params while attachment is
    // left to the explicit addView below; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetNotificationPermissionBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, and the first missing view breaks out
    // of the labelled block, so id names that view: a layout lacking btnGrantPermission reports
    // that id, and img, lblDescription and lblHeading are never searched.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGrantPermission;
      MaterialButton btnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermission == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than with the missing-view error below.
      return new BottomSheetNotificationPermissionBinding((ConstraintLayout) rootView, btnClose, btnGrantPermission,
          img, lblDescription, lblHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
