/*
 * Holds typed references to the views of the general_setting layout so callers reach them without
 * repeated id lookups. Both inflate overloads inflate that layout and end in bind, and a caller
 * with an already inflated view can call bind directly. bind looks up thirty-two required
 * descendants by id in a fixed order. Only when every one is found does it build the instance
 * through the private constructor; otherwise it throws, naming the first missing id. Instances
 * share no state and hold nothing but these final references.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class GeneralSettingBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this same object, and every other field refers to a
   * view somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnResetOdometer;

  @NonNull
  public final View color1;

  @NonNull
  public final View color2;

  @NonNull
  public final View color4;

  @NonNull
  public final View color5;

  @NonNull
  public final View color6;

  @NonNull
  public final View color7;

  /**
   * A ConstraintLayout nested below the root, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final View colorMain;

  @NonNull
  public final TextView lblAppMode;

  @NonNull
  public final TextView lblClock;

  @NonNull
  public final TextView lblDisplayColor;

  @NonNull
  public final TextView lblDisplayMode;

  @NonNull
  public final TextView lblHeadingGeneral;

  @NonNull
  public final TextView lblHomeFullScreen;

  @NonNull
  public final TextView lblResetOdometer;

  @NonNull
  public final TextView lblResetOdometerReading;

  @NonNull
  public final TextView lblShowReset;

  @NonNull
  public final View mainColor;

  @NonNull
  public final RadioButton radioButtonBackground;

  @NonNull
  public final RadioButton radioButtonWindow;

  @NonNull
  public final RadioGroup radioGroupAppMode;

  @NonNull
  public final View selectColor1;

  @NonNull
  public final View selectColor2;

  @NonNull
  public final View selectColor4;

  @NonNull
  public final View selectColor5;

  @NonNull
  public final View selectColor6;

  @NonNull
  public final View selectColor7;

  @NonNull
  public final TextView selectionDisplayMode;

  @NonNull
  public final SwitchCompat switchClock;

  @NonNull
  public final SwitchCompat switchHomeFullScreen;

  @NonNull
  public final SwitchCompat switchShowReset;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked for null before it arrives here.
   */
  private GeneralSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnResetOdometer, @NonNull View color1, @NonNull View color2,
      @NonNull View color4, @NonNull View color5, @NonNull View color6, @NonNull View color7,
      @NonNull ConstraintLayout colorLayout, @NonNull View colorMain, @NonNull TextView lblAppMode,
      @NonNull TextView lblClock, @NonNull TextView lblDisplayColor,
      @NonNull TextView lblDisplayMode, @NonNull TextView lblHeadingGeneral,
      @NonNull TextView lblHomeFullScreen, @NonNull TextView lblResetOdometer,
      @NonNull TextView lblResetOdometerReading, @NonNull TextView lblShowReset,
      @NonNull View mainColor, @NonNull RadioButton radioButtonBackground,
      @NonNull RadioButton radioButtonWindow, @NonNull RadioGroup radioGroupAppMode,
      @NonNull View selectColor1, @NonNull View selectColor2, @NonNull View selectColor4,
      @NonNull View selectColor5, @NonNull View selectColor6, @NonNull View selectColor7,
      @NonNull TextView selectionDisplayMode, @NonNull SwitchCompat switchClock,
      @NonNull SwitchCompat switchHomeFullScreen, @NonNull SwitchCompat switchShowReset) {
    // Fields are final and set once here, so a binding cannot later be pointed at other views.
    this.rootView = rootView;
    this.btnResetOdometer = btnResetOdometer;
    this.color1 = color1;
    this.color2 = color2;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.color7 = color7;
    this.colorLayout = colorLayout;
    this.colorMain = colorMain;
    this.lblAppMode = lblAppMode;
    this.lblClock = lblClock;
    this.lblDisplayColor = lblDisplayColor;
    this.lblDisplayMode = lblDisplayMode;
    this.lblHeadingGeneral = lblHeadingGeneral;
    this.lblHomeFullScreen = lblHomeFullScreen;
    this.lblResetOdometer = lblResetOdometer;
    this.lblResetOdometerReading = lblResetOdometerReading;
    this.lblShowReset = lblShowReset;
    this.mainColor = mainColor;
    this.radioButtonBackground = radioButtonBackground;
    this.radioButtonWindow = radioButtonWindow;
    this.radioGroupAppMode = radioGroupAppMode;
    this.selectColor1 = selectColor1;
    this.selectColor2 = selectColor2;
    this.selectColor4 = selectColor4;
    this.selectColor5 = selectColor5;
    this.selectColor6 = selectColor6;
    this.selectColor7 = selectColor7;
    this.selectionDisplayMode = selectionDisplayMode;
    this.switchClock = switchClock;
    this.switchHomeFullScreen = switchHomeFullScreen;
    this.switchShowReset = switchShowReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than doing a fresh lookup, so repeated calls give the same
    // view.
    return rootView;
  }

  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot create LayoutParams for the root, so its layout_ size
    // attributes are ignored until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root instead of the parent; a
    // non-null parent still lets it build LayoutParams suited to that parent.
    View root = inflater.inflate(R.layout.general_setting, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Needs no inflater, so it also serves views inflated elsewhere, as long as every required id is
   * found below rootView.
   */
  @NonNull
  public static GeneralSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the failing lookup: if
    // color4 is absent, id equals R.id.color4 and the views after it are never searched.
    missingId: {
      id = R.id.btnResetOdometer;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches; the target type comes from the assignment, so a view of another
      // class under this id throws ClassCastException instead of reaching the break.
      TextView btnResetOdometer = ViewBindings.findChildViewById(rootView, id);
      if (btnResetOdometer == null) {
        break missingId;
      }

      id = R.id.color1;
      View color1 = ViewBindings.findChildViewById(rootView, id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color2;
      View color2 = ViewBindings.findChildViewById(rootView, id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color4;
      View color4 = ViewBindings.findChildViewById(rootView, id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color5;
      View color5 = ViewBindings.findChildViewById(rootView, id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color6;
      View color6 = ViewBindings.findChildViewById(rootView, id);
      if (color6 == null) {
        break missingId;
      }

      id = R.id.color7;
      View color7 = ViewBindings.findChildViewById(rootView, id);
      if (color7 == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.colorMain;
      View colorMain = ViewBindings.findChildViewById(rootView, id);
      if (colorMain == null) {
        break missingId;
      }

      id = R.id.lblAppMode;
      TextView lblAppMode = ViewBindings.findChildViewById(rootView, id);
      if (lblAppMode == null) {
        break missingId;
      }

      id = R.id.lblClock;
      TextView lblClock = ViewBindings.findChildViewById(rootView, id);
      if (lblClock == null) {
        break missingId;
      }

      id = R.id.lblDisplayColor;
      TextView lblDisplayColor = ViewBindings.findChildViewById(rootView, id);
      if (lblDisplayColor == null) {
        break missingId;
      }

      id = R.id.lblDisplayMode;
      TextView lblDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (lblDisplayMode == null) {
        break missingId;
      }

      id = R.id.lblHeadingGeneral;
      TextView lblHeadingGeneral = ViewBindings.findChildViewById(rootView, id);
      if (lblHeadingGeneral == null) {
        break missingId;
      }

      id = R.id.lblHomeFullScreen;
      TextView lblHomeFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (lblHomeFullScreen == null) {
        break missingId;
      }

      id = R.id.lblResetOdometer;
      TextView lblResetOdometer = ViewBindings.findChildViewById(rootView, id);
      if (lblResetOdometer == null) {
        break missingId;
      }

      id = R.id.lblResetOdometerReading;
      TextView lblResetOdometerReading = ViewBindings.findChildViewById(rootView, id);
      if (lblResetOdometerReading == null) {
        break missingId;
      }

      id = R.id.lblShowReset;
      TextView lblShowReset = ViewBindings.findChildViewById(rootView, id);
      if (lblShowReset == null) {
        break missingId;
      }

      id = R.id.mainColor;
      View mainColor = ViewBindings.findChildViewById(rootView, id);
      if (mainColor == null) {
        break missingId;
      }

      id = R.id.radioButtonBackground;
      RadioButton radioButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonBackground == null) {
        break missingId;
      }

      id = R.id.radioButtonWindow;
      RadioButton radioButtonWindow = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonWindow == null) {
        break missingId;
      }

      id = R.id.radioGroupAppMode;
      // The group and its two buttons are each found independently from rootView, so this step
      // does not check that the buttons sit inside the group.
      RadioGroup radioGroupAppMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAppMode == null) {
        break missingId;
      }

      id = R.id.selectColor1;
      View selectColor1 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor1 == null) {
        break missingId;
      }

      id = R.id.selectColor2;
      View selectColor2 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor2 == null) {
        break missingId;
      }

      id = R.id.selectColor4;
      View selectColor4 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor4 == null) {
        break missingId;
      }

      id = R.id.selectColor5;
      View selectColor5 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor5 == null) {
        break missingId;
      }

      id = R.id.selectColor6;
      View selectColor6 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor6 == null) {
        break missingId;
      }

      id = R.id.selectColor7;
      View selectColor7 = ViewBindings.findChildViewById(rootView, id);
      if (selectColor7 == null) {
        break missingId;
      }

      id = R.id.selectionDisplayMode;
      TextView selectionDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (selectionDisplayMode == null) {
        break missingId;
      }

      id = R.id.switchClock;
      // SwitchCompat is the AppCompat class, so the layout must declare these three ids with that
      // class or a subclass; a platform Switch would fail the cast.
      SwitchCompat switchClock = ViewBindings.findChildViewById(rootView, id);
      if (switchClock == null) {
        break missingId;
      }

      id = R.id.switchHomeFullScreen;
      SwitchCompat switchHomeFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchHomeFullScreen == null) {
        break missingId;
      }

      id = R.id.switchShowReset;
      SwitchCompat switchShowReset = ViewBindings.findChildViewById(rootView, id);
      if (switchShowReset == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; since it runs only after
      // all thirty-two lookups, a wrong root type surfaces as ClassCastException and never as a
      // missing-view error.
      return new GeneralSettingBinding((ConstraintLayout) rootView, btnResetOdometer, color1,
          color2, color4, color5, color6, color7, colorLayout, colorMain, lblAppMode, lblClock, lblDisplayColor,
          lblDisplayMode, lblHeadingGeneral, lblHomeFullScreen, lblResetOdometer,
          lblResetOdometerReading, lblShowReset, mainColor, radioButtonBackground, radioButtonWindow,
          radioGroupAppMode, selectColor1, selectColor2, selectColor4, selectColor5, selectColor6,
          selectColor7, selectionDisplayMode, switchClock, switchHomeFullScreen, switchShowReset);
    }
    // getResourceName maps the int id to its package:type/name string for the message, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failure ends in this throw, so a partially bound instance is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
