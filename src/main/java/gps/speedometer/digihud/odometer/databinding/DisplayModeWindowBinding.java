/*
 * Holds typed references to the views of the display_mode_window layout. The layout is a CardView
 * card with an OK button, a checkbox, a heading and several labelled portrait and landscape option
 * views. Callers get an instance either from inflate, which inflates the layout and passes the
 * root to bind, or by calling bind on a root that is already inflated. bind looks up each required
 * child by id and throws as soon as one is absent, so every public field is non-null once an
 * instance exists. Fields are final and set once in the private constructor, so they keep the
 * views found at bind time.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class DisplayModeWindowBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it as a CardView, a narrower type than the View
   * the ViewBinding interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox checkboxUse;

  @NonNull
  public final TextView lblDigitalPortrait1X;

  @NonNull
  public final TextView lblHeading;

  @NonNull
  public final TextView lblNormalLandscape1x;

  /**
   * normalLandscape, normalLandscape1x, normalPortrait and normalPortrait1X are bound as plain
   * View, so only View members such as listeners or visibility are reachable without a cast.
   */
  @NonNull
  public final View normalLandscape;

  @NonNull
  public final View normalLandscape1x;

  @NonNull
  public final TextView normalLandscapeLabel;

  @NonNull
  public final View normalPortrait;

  @NonNull
  public final View normalPortrait1X;

  @NonNull
  public final ImageView normalPortraitCheck;

  @NonNull
  public final TextView normalPortraitLabel;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a separate view inside the
   * CardView root.
   */
  @NonNull
  public final ConstraintLayout windowLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each argument was found.
   */
  private DisplayModeWindowBinding(@NonNull CardView rootView, @NonNull TextView btnOk,
      @NonNull CheckBox checkboxUse, @NonNull TextView lblDigitalPortrait1X,
      @NonNull TextView lblHeading, @NonNull TextView lblNormalLandscape1x,
      @NonNull View normalLandscape, @NonNull View normalLandscape1x,
      @NonNull TextView normalLandscapeLabel, @NonNull View normalPortrait,
      @NonNull View normalPortrait1X, @NonNull ImageView normalPortraitCheck,
      @NonNull TextView normalPortraitLabel, @NonNull ConstraintLayout windowLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.checkboxUse = checkboxUse;
    this.lblDigitalPortrait1X = lblDigitalPortrait1X;
    this.lblHeading = lblHeading;
    this.lblNormalLandscape1x = lblNormalLandscape1x;
    this.normalLandscape = normalLandscape;
    this.normalLandscape1x = normalLandscape1x;
    this.normalLandscapeLabel = normalLandscapeLabel;
    this.normalPortrait = normalPortrait;
    this.normalPortrait1X = normalPortrait1X;
    this.normalPortraitCheck = normalPortraitCheck;
    this.normalPortraitLabel = normalPortraitLabel;
    this.windowLayout = windowLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayModeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayModeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is left to the explicit addView below. Passing attachToParent as true requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.display_mode_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks a required id fails here with the exception bind throws, because inflate
    // and bind share the same lookups.
    return bind(root);
  }

  @NonNull
  public static DisplayModeWindowBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported below.
    int id;
    // Each lookup first stores its id in id and then breaks out of this labelled block on null.
    // After a break, id still holds the id that failed: if checkboxUse is absent, the break leaves
    // id at R.id.checkboxUse and the message names that resource.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.checkboxUse;
      CheckBox checkboxUse = ViewBindings.findChildViewById(rootView, id);
      if (checkboxUse == null) {
        break missingId;
      }

      id = R.id.lblDigitalPortrait1X;
      TextView lblDigitalPortrait1X = ViewBindings.findChildViewById(rootView, id);
      if (lblDigitalPortrait1X == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lblNormalLandscape1x;
      TextView lblNormalLandscape1x = ViewBindings.findChildViewById(rootView, id);
      if (lblNormalLandscape1x == null) {
        break missingId;
      }

      id = R.id.normalLandscape;
      View normalLandscape = ViewBindings.findChildViewById(rootView, id);
      if (normalLandscape == null) {
        break missingId;
      }

      id = R.id.normalLandscape1x;
      View normalLandscape1x = ViewBindings.findChildViewById(rootView, id);
      if (normalLandscape1x == null) {
        break missingId;
      }

      id = R.id.normalLandscapeLabel;
      TextView normalLandscapeLabel = ViewBindings.findChildViewById(rootView, id);
      if (normalLandscapeLabel == null) {
        break missingId;
      }

      id = R.id.normalPortrait;
      View normalPortrait = ViewBindings.findChildViewById(rootView, id);
      if (normalPortrait == null) {
        break missingId;
      }

      id = R.id.normalPortrait1X;
      View normalPortrait1X = ViewBindings.findChildViewById(rootView, id);
      if (normalPortrait1X == null) {
        break missingId;
      }

      id = R.id.normalPortraitCheck;
      ImageView normalPortraitCheck = ViewBindings.findChildViewById(rootView, id);
      if (normalPortraitCheck == null) {
        break missingId;
      }

      id = R.id.normalPortraitLabel;
      TextView normalPortraitLabel = ViewBindings.findChildViewById(rootView, id);
      if (normalPortraitLabel == null) {
        break missingId;
      }

      id = R.id.windowLayout;
      ConstraintLayout windowLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowLayout == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a CardView.
      return new DisplayModeWindowBinding((CardView) rootView, btnOk, checkboxUse,
          lblDigitalPortrait1X, lblHeading, lblNormalLandscape1x, normalLandscape,
          normalLandscape1x, normalLandscapeLabel, normalPortrait, normalPortrait1X,
          normalPortraitCheck, normalPortraitLabel, windowLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException naming the missing id is how a mismatch between layout and binding
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
