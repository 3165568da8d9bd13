/*
 * Binds the item_tutorial layout: a ConstraintLayout root holding a media3 PlayerView, a
 * RelativeLayout and TextView bound as btnContinue and btnText, a LinearLayout container, and
 * title and description texts. Both inflate overloads build the tree and hand the root to bind.
 * bind searches six child ids in order and throws NullPointerException naming the first one not
 * found. The field main is the root itself, not a searched child.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView animationView;

  @NonNull
  public final RelativeLayout btnContinue;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Same object as rootView, so main and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView animationView, @NonNull RelativeLayout btnContinue,
      @NonNull TextView btnText, @NonNull LinearLayout llContainer,
      @NonNull ConstraintLayout main, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnContinue = btnContinue;
    this.btnText = btnText;
    this.llContainer = llContainer;
    this.main = main;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent.
    // Attaching happens below, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // break missingId leaves with id set to the lookup that failed. If animationView is found but
    // btn_continue is not, the exception names btn_continue and the later ids are never checked.
    missingId: {
      id = R.id.animationView;
      PlayerView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      RelativeLayout btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // main needs no lookup and cannot be absent, so id is not updated here. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTutorialBinding((ConstraintLayout) rootView, animationView, btnContinue,
          btnText, llContainer, main, tvDescription, tvTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
