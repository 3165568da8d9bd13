/*
 * Binds the language_change_window layout: a CardView root holding a RecyclerView, heading, cancel
 * and okay labels, an upper ConstraintLayout and two plain views. The inflate overloads build the
 * tree and pass its root to bind. bind searches seven ids in a fixed order and builds the binding
 * only when all are found. Otherwise it throws NullPointerException naming the first one absent.
 * The fields never change after construction.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class LanguageChangeWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView appLangList;

  @NonNull
  public final TextView lblCancel;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblOkay;

  @NonNull
  public final ConstraintLayout upperLayout;

  /**
   * Typed as plain View, so bind accepts any widget class under this id; callers wanting a subtype
   * must cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private LanguageChangeWindowBinding(@NonNull CardView rootView,
      @NonNull RecyclerView appLangList, @NonNull TextView lblCancel, @NonNull TextView lblHeading,
      @NonNull TextView lblOkay, @NonNull ConstraintLayout upperLayout, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.appLangList = appLangList;
    this.lblCancel = lblCancel;
    this.lblHeading = lblHeading;
    this.lblOkay = lblOkay;
    this.upperLayout = upperLayout;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and is left for the caller to
   * attach.
   */
  @NonNull
  public static LanguageChangeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageChangeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_change_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageChangeWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // break missingId keeps id at the failed lookup. If appLangList and lblCancel are found but
    // lblHeading is not, the message names lblHeading and the later ids are skipped.
    missingId: {
      id = R.id.appLangList;
      RecyclerView appLangList = ViewBindings.findChildViewById(rootView, id);
      if (appLangList == null) {
        break missingId;
      }

      id = R.id.lblCancel;
      TextView lblCancel = ViewBindings.findChildViewById(rootView, id);
      if (lblCancel == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lblOkay;
      TextView lblOkay = ViewBindings.findChildViewById(rootView, id);
      if (lblOkay == null) {
        break missingId;
      }

      id = R.id.upperLayout;
      ConstraintLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after every lookup has
      // passed.
      return new LanguageChangeWindowBinding((CardView) rootView, appLangList, lblCancel, lblHeading,
          lblOkay, upperLayout, view, view1);
    }
    // getResourceName gives the id's resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
