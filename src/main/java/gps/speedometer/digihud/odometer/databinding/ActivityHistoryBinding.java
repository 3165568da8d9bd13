/*
 * Binds the activity_history layout to typed fields, including a nested NativeAdBinding. inflate
 * builds the layout and bind looks up each required child by id in a fixed order, stopping at the
 * first absent one and throwing a NullPointerException that names it. When all are found, the
 * private constructor stores them and getRoot returns the ConstraintLayout root.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fast.adhelper.databinding.NativeAdBinding;
import com.google.android.material.appbar.AppBarLayout;

import gps.speedometer.digihud.odometer.R;

/**
 * All fields but nativeAdMain hold views; they are final and set once.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout actionBar;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayout1;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView lblEmpty;

  /**
   * Typed as a binding, not a view: bind wraps the found view with NativeAdBinding.bind.
   */
  @NonNull
  public final NativeAdBinding nativeAdMain;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final ImageView selectionDelete;

  @NonNull
  public final LinearLayout selectionLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind is the only caller, after every lookup succeeds.
   */
  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout actionBar, @NonNull FrameLayout adLayout,
      @NonNull FrameLayout adLayout1, @NonNull RelativeLayout bannerContainer,
      @NonNull TextView deleteText, @NonNull TextView lblEmpty, @NonNull NativeAdBinding nativeAdMain,
      @NonNull RecyclerView recyclerHistory, @NonNull ImageView selectionDelete,
      @NonNull LinearLayout selectionLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.adLayout = adLayout;
    this.adLayout1 = adLayout1;
    this.bannerContainer = bannerContainer;
    this.deleteText = deleteText;
    this.lblEmpty = lblEmpty;
    this.nativeAdMain = nativeAdMain;
    this.recyclerHistory = recyclerHistory;
    this.selectionDelete = selectionDelete;
    this.selectionLayout = selectionLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, the top view of the whole layout.
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers the addView below; inflation itself never attaches, and
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.actionBar;
      AppBarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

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

      id = R.id.banner_container;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.lblEmpty;
      TextView lblEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lblEmpty == null) {
        break missingId;
      }

      id = R.id.nativeAdMain;
      // Looked up as a plain View because only the wrapping below needs its type; a null still
      // takes the missing-id path.
      View nativeAdMain = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMain == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so NativeAdBinding.bind runs even if a view
      // after it turns out to be missing.
      NativeAdBinding binding_nativeAdMain = NativeAdBinding.bind(nativeAdMain);

      id = R.id.recyclerHistory;
      // A view of the wrong type under this id fails with ClassCastException here rather than
      // through the missing-id path.
      RecyclerView recyclerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHistory == null) {
        break missingId;
      }

      id = R.id.selectionDelete;
      ImageView selectionDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectionDelete == null) {
        break missingId;
      }

      id = R.id.selectionLayout;
      LinearLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw nativeAdMain view, to the constructor.
      return new ActivityHistoryBinding((ConstraintLayout) rootView, actionBar, adLayout, adLayout1,
          bannerContainer, deleteText, lblEmpty, binding_nativeAdMain, recyclerHistory,
          selectionDelete, selectionLayout, toolbar);
    }
    // Reached only through a break; the message carries the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
