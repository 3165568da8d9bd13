/*
 * Turns one row of the row_language layout into an object holding its ConstraintLayout root, a
 * TextView label and a RadioButton. inflate builds the row and hands its root to bind. bind finds
 * both children by id and returns the binding, or throws naming the first absent id.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class RowLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lblLanguageName;

  @NonNull
  public final RadioButton radioLangSelecter;

  private RowLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lblLanguageName,
      @NonNull RadioButton radioLangSelecter) {
    this.rootView = rootView;
    this.lblLanguageName = lblLanguageName;
    this.radioLangSelecter = radioLangSelecter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the row root even though the row is not attached here.
    // Pass true only with a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.row_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLanguageBinding bind(@NonNull View rootView) {
    int id;
    // lblLanguageName is checked first, so if both children are missing the message names
    // lblLanguageName. A view of another class under radioLangSelecter fails the implicit cast
    // rather than the null check.
    missingId: {
      id = R.id.lblLanguageName;
      TextView lblLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (lblLanguageName == null) {
        break missingId;
      }

      id = R.id.radioLangSelecter;
      RadioButton radioLangSelecter = ViewBindings.findChildViewById(rootView, id);
      if (radioLangSelecter == null) {
        break missingId;
      }

      return new RowLanguageBinding((ConstraintLayout) rootView, lblLanguageName,
          radioLangSelecter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
