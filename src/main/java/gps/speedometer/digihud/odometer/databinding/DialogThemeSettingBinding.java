/*
 * Binds the views of the dialog_theme_setting layout, including two radio groups and their
 * buttons, to final fields. Callers get an instance by inflating the layout or by passing an
 * existing root to bind, which checks every required id in a fixed order and builds the binding
 * only if each one resolves. A missing child stops the lookups at that point and raises a
 * NullPointerException naming the absent resource, so a binding never holds a null field. getRoot
 * returns the ConstraintLayout root that bind cast.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class DialogThemeSettingBinding implements ViewBinding {
  public final Button cancelBtn;

  public final TextView lblColorHeading, lblDark, lblHeading, lblLight, lblSystem;

  /**
   * The fully qualified type is the same class as the LinearLayoutCompat imported above; either
   * spelling refers to it.
   */
  public final androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat;

  public final Button okBtn;

  /**
   * These buttons are looked up one by one from the root, not through their RadioGroup, so each
   * needs its own id in the layout; bind does not check which group contains which button.
   */
  public final RadioButton radioColor1, radioColor2, radioColor3, radioColor4, radioColor5, radioColor6, radioColor7,
      radioDarkTheme;

  public final RadioGroup radioGroupColors, radioGroupTheme;

  public final RadioButton radioLightTheme, radioSystemTheme;

  private final ConstraintLayout rootView;

  /**
   * Takes twenty-one views positionally, many of the same type, so equal-typed arguments such as
   * radioColor1 and radioColor2 could be swapped without a compile error; the call in bind must
   * follow this exact parameter order.
   */
  private DialogThemeSettingBinding(ConstraintLayout rootView, Button cancelBtn, TextView lblColorHeading,
      TextView lblDark, TextView lblHeading, TextView lblLight, TextView lblSystem,
      androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat, Button okBtn, RadioButton radioColor1,
      RadioButton radioColor2, RadioButton radioColor3, RadioButton radioColor4, RadioButton radioColor5,
      RadioButton radioColor6, RadioButton radioColor7, RadioButton radioDarkTheme, RadioGroup radioGroupColors,
      RadioGroup radioGroupTheme, RadioButton radioLightTheme, RadioButton radioSystemTheme) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.lblColorHeading = lblColorHeading;
    this.lblDark = lblDark;
    this.lblHeading = lblHeading;
    this.lblLight = lblLight;
    this.lblSystem = lblSystem;
    this.linearLayoutCompat = linearLayoutCompat;
    this.okBtn = okBtn;
    this.radioColor1 = radioColor1;
    this.radioColor2 = radioColor2;
    this.radioColor3 = radioColor3;
    this.radioColor4 = radioColor4;
    this.radioColor5 = radioColor5;
    this.radioColor6 = radioColor6;
    this.radioColor7 = radioColor7;
    this.radioDarkTheme = radioDarkTheme;
    this.radioGroupColors = radioGroupColors;
    this.radioGroupTheme = radioGroupTheme;
    this.radioLightTheme = radioLightTheme;
    this.radioSystemTheme = radioSystemTheme;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogThemeSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogThemeSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params; if attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogThemeSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // The result is cast to the declared type at assignment, so a view under this id that is not
      // a Button throws ClassCastException here, before any null check.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.lblColorHeading;
      TextView lblColorHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblColorHeading == null) {
        break missingId;
      }

      id = R.id.lblDark;
      TextView lblDark = ViewBindings.findChildViewById(rootView, id);
      if (lblDark == null) {
        break missingId;
      }

      id = R.id.lblHeading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      id = R.id.lblLight;
      TextView lblLight = ViewBindings.findChildViewById(rootView, id);
      if (lblLight == null) {
        break missingId;
      }

      id = R.id.lblSystem;
      TextView lblSystem = ViewBindings.findChildViewById(rootView, id);
      if (lblSystem == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.radioColor1;
      RadioButton radioColor1 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor1 == null) {
        break missingId;
      }

      id = R.id.radioColor2;
      RadioButton radioColor2 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor2 == null) {
        break missingId;
      }

      id = R.id.radioColor3;
      RadioButton radioColor3 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor3 == null) {
        break missingId;
      }

      id = R.id.radioColor4;
      RadioButton radioColor4 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor4 == null) {
        break missingId;
      }

      id = R.id.radioColor5;
      RadioButton radioColor5 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor5 == null) {
        break missingId;
      }

      id = R.id.radioColor6;
      RadioButton radioColor6 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor6 == null) {
        break missingId;
      }

      id = R.id.radioColor7;
      RadioButton radioColor7 = ViewBindings.findChildViewById(rootView, id);
      if (radioColor7 == null) {
        break missingId;
      }

      id = R.id.radioDarkTheme;
      RadioButton radioDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioDarkTheme == null) {
        break missingId;
      }

      id = R.id.radioGroupColors;
      RadioGroup radioGroupColors = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupColors == null) {
        break missingId;
      }

      id = R.id.radioGroupTheme;
      RadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTheme == null) {
        break missingId;
      }

      id = R.id.radioLightTheme;
      RadioButton radioLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioLightTheme == null) {
        break missingId;
      }

      id = R.id.radioSystemTheme;
      RadioButton radioSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioSystemTheme == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point; the cast still requires the layout's root to
      // be a ConstraintLayout or it throws ClassCastException.
      return new DialogThemeSettingBinding((ConstraintLayout) rootView, cancelBtn, lblColorHeading, lblDark, lblHeading,
          lblLight, lblSystem, linearLayoutCompat, okBtn, radioColor1, radioColor2, radioColor3, radioColor4,
          radioColor5, radioColor6, radioColor7, radioDarkTheme, radioGroupColors, radioGroupTheme, radioLightTheme,
          radioSystemTheme);
    }
    // The message names only the first missing view: if radioColor4 is absent, radioColor1 to
    // radioColor3 were found, the message names radioColor4, and radioColor5 onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
