/*
 * Holds typed references to the views of one grid_history_item layout, built by bind either
 * directly or through the inflate overloads. bind resolves eight descendants by id in a fixed
 * order and throws with the first missing one's name. Unlike those lookups, historyBack is not
 * searched for: it is the root view itself.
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

import gps.speedometer.digihud.odometer.R;

public final class GridHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextScreen;

  /**
   * Same object as rootView, so getRoot() and historyBack refer to one view.
   */
  @NonNull
  public final ConstraintLayout historyBack;

  @NonNull
  public final TextView lblDate;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final TextView lblSpeed;

  @NonNull
  public final TextView lblStartAddress;

  @NonNull
  public final TextView lblTripName;

  @NonNull
  public final View sideBar;

  @NonNull
  public final View view;

  private GridHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextScreen, @NonNull ConstraintLayout historyBack,
      @NonNull TextView lblDate, @NonNull TextView lblDuration, @NonNull TextView lblSpeed,
      @NonNull TextView lblStartAddress, @NonNull TextView lblTripName, @NonNull View sideBar,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnNextScreen = btnNextScreen;
    this.historyBack = historyBack;
    this.lblDate = lblDate;
    this.lblDuration = lblDuration;
    this.lblSpeed = lblSpeed;
    this.lblStartAddress = lblStartAddress;
    this.lblTripName = lblTripName;
    this.sideBar = sideBar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root, which bind requires;
    // parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.grid_history_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNextScreen;
      TextView btnNextScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnNextScreen == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // would never return the root itself. This cast runs before the remaining lookups, so a root
      // that is not a ConstraintLayout throws ClassCastException even when child views are also
      // missing.
      ConstraintLayout historyBack = (ConstraintLayout) rootView;

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      TextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lblSpeed;
      TextView lblSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeed == null) {
        break missingId;
      }

      id = R.id.lblStartAddress;
      TextView lblStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (lblStartAddress == null) {
        break missingId;
      }

      id = R.id.lblTripName;
      TextView lblTripName = ViewBindings.findChildViewById(rootView, id);
      if (lblTripName == null) {
        break missingId;
      }

      id = R.id.sideBar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast again here after already succeeding above, and historyBack passes that
      // same object a second time.
      return new GridHistoryItemBinding((ConstraintLayout) rootView, btnNextScreen, historyBack,
          lblDate, lblDuration, lblSpeed, lblStartAddress, lblTripName, sideBar, view);
    }
    // id still holds the last lookup tried, so the message names the first missing id; for
    // example, a layout without sideBar reports R.id.sideBar after the six earlier lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
