/*
 * Holds typed references to the views of the history_item_new layout, built by bind either
 * directly or through the inflate overloads. bind resolves eleven descendants of the root by id in
 * a fixed order, stopping at the first absent one and throwing with its resource name. Only when
 * all are present does it cast the root and call the private constructor.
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

public final class HistoryItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextScreen;

  /**
   * Unlike the field of the same name in GridHistoryItemBinding, this one is a descendant found by
   * id, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout historyBack;

  @NonNull
  public final TextView lblDate;

  /**
   * A ConstraintLayout found by id below the root, distinct from both rootView and historyBack.
   */
  @NonNull
  public final ConstraintLayout lblDateLayout;

  @NonNull
  public final TextView lblDuration;

  @NonNull
  public final TextView lblMonth;

  @NonNull
  public final TextView lblSpeed;

  @NonNull
  public final TextView lblStartAddress;

  @NonNull
  public final TextView lblTripName;

  @NonNull
  public final TextView lblYear;

  @NonNull
  public final View sideBar;

  private HistoryItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNextScreen, @NonNull ConstraintLayout historyBack,
      @NonNull TextView lblDate, @NonNull ConstraintLayout lblDateLayout,
      @NonNull TextView lblDuration, @NonNull TextView lblMonth, @NonNull TextView lblSpeed,
      @NonNull TextView lblStartAddress, @NonNull TextView lblTripName, @NonNull TextView lblYear,
      @NonNull View sideBar) {
    this.rootView = rootView;
    this.btnNextScreen = btnNextScreen;
    this.historyBack = historyBack;
    this.lblDate = lblDate;
    this.lblDateLayout = lblDateLayout;
    this.lblDuration = lblDuration;
    this.lblMonth = lblMonth;
    this.lblSpeed = lblSpeed;
    this.lblStartAddress = lblStartAddress;
    this.lblTripName = lblTripName;
    this.lblYear = lblYear;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the layout root as the return value, which bind later casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.history_item_new, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNextScreen;
      TextView btnNextScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnNextScreen == null) {
        break missingId;
      }

      // The resource id history_back differs from the field name historyBack, and a missing view
      // is reported under the id's name. findChildViewById skips rootView itself, so history_back
      // must sit below the root.
      id = R.id.history_back;
      ConstraintLayout historyBack = ViewBindings.findChildViewById(rootView, id);
      if (historyBack == null) {
        break missingId;
      }

      id = R.id.lblDate;
      TextView lblDate = ViewBindings.findChildViewById(rootView, id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDateLayout;
      // Nested containers need no separate step: each lookup searches the whole tree under
      // rootView, so views inside this layout are still found from rootView.
      ConstraintLayout lblDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lblDateLayout == null) {
        break missingId;
      }

      id = R.id.lblDuration;
      TextView lblDuration = ViewBindings.findChildViewById(rootView, id);
      if (lblDuration == null) {
        break missingId;
      }

      id = R.id.lblMonth;
      TextView lblMonth = ViewBindings.findChildViewById(rootView, id);
      if (lblMonth == null) {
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

      id = R.id.lblYear;
      TextView lblYear = ViewBindings.findChildViewById(rootView, id);
      if (lblYear == null) {
        break missingId;
      }

      id = R.id.sideBar;
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // Here the root cast comes last, after all lookups; in GridHistoryItemBinding it comes
      // before most of them.
      return new HistoryItemNewBinding((ConstraintLayout) rootView, btnNextScreen, historyBack,
          lblDate, lblDateLayout, lblDuration, lblMonth, lblSpeed, lblStartAddress, lblTripName,
          lblYear, sideBar);
    }
    // Because history_back is looked up second, a layout lacking it fails with that name even if
    // every later view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
