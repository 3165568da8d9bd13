/*
 * Binds a navigation item layout, a ConstraintLayout with a background image, an icon image and a
 * text label, to typed final fields. The inflate overloads build the tree and pass its root to
 * bind, which requires all three children and throws if one is missing.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tabContent;

  private NavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView img, @NonNull TextView tabContent) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.img = img;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is this layout's root. It is added to
    // parent afterwards only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order backgroundView, img, tabContent decides which id the error reports when
    // more than one is absent, because id keeps the last id tried.
    missingId: {
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tabContent;
      TextView tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // The root given to bind must be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new NavigationItemBinding((ConstraintLayout) rootView, backgroundView, img,
          tabContent);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
