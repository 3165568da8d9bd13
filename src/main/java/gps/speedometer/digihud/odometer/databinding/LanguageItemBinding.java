/*
 * Binds the language_item layout: a FrameLayout root holding a ConstraintLayout, a language name
 * label and a selector image. inflate builds the tree and passes its root to bind. bind searches
 * three ids in order and throws NullPointerException naming the first one not found, so a returned
 * binding always has all three views.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout languageColor;

  @NonNull
  public final TextView lblLanguageName;

  @NonNull
  public final ImageView radioLangSelector;

  private LanguageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout languageColor, @NonNull TextView lblLanguageName,
      @NonNull ImageView radioLangSelector) {
    this.rootView = rootView;
    this.languageColor = languageColor;
    this.lblLanguageName = lblLanguageName;
    this.radioLangSelector = radioLangSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout's own root. A parent still supplies
    // layout params, and attaching with a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If languageColor is found but lblLanguageName is not, id is R.id.lblLanguageName when the
    // break leaves this block.
    missingId: {
      id = R.id.languageColor;
      ConstraintLayout languageColor = ViewBindings.findChildViewById(rootView, id);
      if (languageColor == null) {
        break missingId;
      }

      id = R.id.lblLanguageName;
      TextView lblLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (lblLanguageName == null) {
        break missingId;
      }

      id = R.id.radioLangSelector;
      ImageView radioLangSelector = ViewBindings.findChildViewById(rootView, id);
      if (radioLangSelector == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LanguageItemBinding((FrameLayout) rootView, languageColor, lblLanguageName,
          radioLangSelector);
    }
    // The failed id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
