/*
 * Binds the exit_bottom_sheet layout. Its ConstraintLayout root is also exposed as bottomSheet,
 * next to a FrameLayout, an exit TextView and a CardView. inflate delegates to bind, which checks
 * three children in order and throws on the first one absent.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ExitBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * The same object as getRoot(), because bind assigns the cast root here instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final CardView btnExitLayout;

  private ExitBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ConstraintLayout bottomSheet,
      @NonNull TextView btnExit, @NonNull CardView btnExitLayout) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bottomSheet = bottomSheet;
    this.btnExit = btnExit;
    this.btnExitLayout = btnExitLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached only through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exit_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBottomSheetBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported below.
    int id;
    // Each required lookup sets id first, so after a break the exception message names the first
    // child that was not found.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by
      // casting. This step needs no null check and can fail only with ClassCastException.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnExitLayout;
      CardView btnExitLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as bottomSheet.
      return new ExitBottomSheetBinding((ConstraintLayout) rootView, adLayout, bottomSheet, btnExit,
          btnExitLayout);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
