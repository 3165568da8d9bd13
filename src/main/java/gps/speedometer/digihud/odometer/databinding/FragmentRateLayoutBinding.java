/*
 * Binds the fragment_rate_layout view tree: a ConstraintLayout root holding a heading, a
 * rateustext TextView, lblVeryBad and lblVeryGood TextViews, a SimpleRatingBar, and cancel and OK
 * TextViews inside a nested buttonLayout. inflate inflates the layout and hands the root to bind.
 * bind resolves eight children in a fixed order and throws on the first one not found, so callers
 * can use every field without null checks.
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
import gps.speedometer.digihud.odometer.utils.SimpleRatingBar;

public final class FragmentRateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  /**
   * A nested ConstraintLayout found below the root, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblVeryBad;

  @NonNull
  public final TextView lblVeryGood;

  @NonNull
  public final TextView rateustext;

  /**
   * Typed as the app's SimpleRatingBar, so the view with id ratingApp must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleRatingBar ratingApp;

  private FragmentRateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView lblHeading,
      @NonNull TextView lblVeryBad, @NonNull TextView lblVeryGood,
      @NonNull TextView rateustext, @NonNull SimpleRatingBar ratingApp) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.buttonLayout = buttonLayout;
    this.lblHeading = lblHeading;
    this.lblVeryBad = lblVeryBad;
    this.lblVeryGood = lblVeryGood;
    this.rateustext = rateustext;
    this.ratingApp = ratingApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent gives only layout params; attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported below.
    int id;
    // Lookup order decides which view is reported. If btnCancel and btnOk were both missing, the
    // break happens with id at R.id.btnCancel, so only the first gap is named.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lblVeryBad;
      TextView lblVeryBad = ViewBindings.findChildViewById(rootView, id);
      if (lblVeryBad == null) {
        break missingId;
      }

      id = R.id.lblVeryGood;
      TextView lblVeryGood = ViewBindings.findChildViewById(rootView, id);
      if (lblVeryGood == null) {
        break missingId;
      }

      id = R.id.rateustext;
      TextView rateustext = ViewBindings.findChildViewById(rootView, id);
      if (rateustext == null) {
        break missingId;
      }

      // Last required lookup; a null here leaves id at R.id.ratingApp for the message.
      id = R.id.ratingApp;
      SimpleRatingBar ratingApp = ViewBindings.findChildViewById(rootView, id);
      if (ratingApp == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentRateLayoutBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          buttonLayout, lblHeading, lblVeryBad, lblVeryGood, rateustext, ratingApp);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
