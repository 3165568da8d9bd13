/*
 * Wraps the history-detail screen's view tree in one object holding its root ConstraintLayout and
 * typed references to seven child views, one of them a nested binding for the bottom sheet.
 * inflate builds the tree and always hands the new root to bind, or a caller passes an already
 * built root to bind directly. bind looks up each required id in a fixed order and stops at the
 * first absent one, throwing a NullPointerException that names it, so a returned binding never has
 * a null field.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ActivityHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayout1;

  @NonNull
  public final BottomSheetMapDetailBinding bottom;

  @NonNull
  public final CoordinatorLayout historyDetailed;

  @NonNull
  public final ImageView imgBackPress;

  @NonNull
  public final ImageView imgMapType;

  /**
   * Filled from the view with id R.id.layout.
   */
  @NonNull
  public final RelativeLayout layout_2;

  private ActivityHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout adLayout1,
      @NonNull BottomSheetMapDetailBinding bottom, @NonNull CoordinatorLayout historyDetailed,
      @NonNull ImageView imgBackPress, @NonNull ImageView imgMapType,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayout1 = adLayout1;
    this.bottom = bottom;
    this.historyDetailed = historyDetailed;
    this.imgBackPress = imgBackPress;
    this.imgMapType = imgMapType;
    this.layout_2 = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params, and the caller must
    // add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit it, but attaching happens below through
    // addView; when attachToParent is true, parent must be non-null or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first missing view;
    // e.g. if adLayout is found but adLayout1 is not, the message names adLayout1 and no later
    // lookups run.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adLayout1;
      FrameLayout adLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (adLayout1 == null) {
        break missingId;
      }

      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The bottom sheet is bound as soon as its view is found, before the remaining ids are
      // checked.
      BottomSheetMapDetailBinding bottomBinding = BottomSheetMapDetailBinding.bind(bottom);

      id = R.id.historyDetailed;
      CoordinatorLayout historyDetailed = ViewBindings.findChildViewById(rootView, id);
      if (historyDetailed == null) {
        break missingId;
      }

      id = R.id.imgBackPress;
      ImageView imgBackPress = ViewBindings.findChildViewById(rootView, id);
      if (imgBackPress == null) {
        break missingId;
      }

      id = R.id.imgMapType;
      ImageView imgMapType = ViewBindings.findChildViewById(rootView, id);
      if (imgMapType == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityHistoryDetailBinding((ConstraintLayout) rootView, adLayout, adLayout1,
          bottomBinding, historyDetailed, imgBackPress, imgMapType, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
