/*
 * Binds the exit_bottom_ad_sheet layout: a ConstraintLayout root holding two FrameLayout
 * containers, an exit TextView and a RelativeLayout. inflate creates the views and hands the root
 * to bind. bind checks four children in a fixed order and throws naming the first absent one, so
 * every field is non-null on a returned instance.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ExitBottomAdSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout adLayoutYandex;

  @NonNull
  public final TextView btnExit;

  /**
   * Exposed as layout_2, but bind fills it from the view whose id is R.id.layout, so the field
   * name does not match its id.
   */
  @NonNull
  public final RelativeLayout layout_2;

  /**
   * The parameter layout2 is stored into the field layout_2.
   */
  private ExitBottomAdSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout adLayoutYandex,
      @NonNull TextView btnExit, @NonNull RelativeLayout layout2) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adLayoutYandex = adLayoutYandex;
    this.btnExit = btnExit;
    this.layout_2 = layout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBottomAdSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBottomAdSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent gives only layout params; attaching happens through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_bottom_ad_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBottomAdSheetBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // only the second container is absent, the message names R.id.adLayoutYandex.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adLayoutYandex;
      FrameLayout adLayoutYandex = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutYandex == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // The lookup id is R.id.layout even though the local and the field carry other names.
      id = R.id.layout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ExitBottomAdSheetBinding((ConstraintLayout) rootView, adLayout, adLayoutYandex,
          btnExit, layout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
