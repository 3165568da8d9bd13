/*
 * Binds the views of the default_language_selection layout into typed fields, either from a fresh
 * inflate or from an existing root passed to bind. bind looks each child up in a set order and
 * returns a binding only when all of them are present; otherwise it throws a NullPointerException
 * naming the first absent id. The root view fills both rootView and rootItem.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class DefaultLanguageSelectionBinding implements ViewBinding {
  public final FrameLayout adLayout, adLayout1;

  public final ImageView btnNext;

  public final RecyclerView languageRecycler;

  /**
   * Holds the child found under R.id.layout; no id named layout_2 is looked up, so the field name
   * and the resource name differ.
   */
  public final RelativeLayout layout_2;

  /**
   * Same object as the root view and the value returned by getRoot(), not a separate child.
   */
  public final ConstraintLayout rootItem;

  public final ConstraintLayout toolbar;

  private final ConstraintLayout rootView;

  private DefaultLanguageSelectionBinding(ConstraintLayout rootView, FrameLayout adLayout, FrameLayout adLayout1,
      ImageView btnNext, RecyclerView languageRecycler,RelativeLayout layout_2, ConstraintLayout rootItem,
      ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayout1 = adLayout1;
    this.btnNext = btnNext;
    this.languageRecycler = languageRecycler;
    this.layout_2 = layout_2;
    this.rootItem = rootItem;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DefaultLanguageSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DefaultLanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; parent must be non-null only when attachToParent is true.
    View root = inflater.inflate(R.layout.default_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DefaultLanguageSelectionBinding bind(View rootView) {
    int id;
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

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.languageRecycler;
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so this step never breaks out of the block and
      // cannot be the id named in the error.
      ConstraintLayout rootItem = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DefaultLanguageSelectionBinding((ConstraintLayout) rootView, adLayout, adLayout1, btnNext,
          languageRecycler, layout, rootItem, toolbar);
    }
    // id keeps the value from the last lookup attempted: if languageRecycler is absent, the
    // message names R.id.languageRecycler even though adLayout, adLayout1 and btnNext were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
