/*
 * Gives typed access to the views of the custom_view layout. inflate creates the view tree and
 * passes it to bind, and bind finds each required child by id and passes them all to the private
 * constructor. The lookups run in a fixed order and stop at the first absent id, which becomes a
 * NullPointerException naming that resource. The root doubles as mainLayout, so both fields refer
 * to the same ConstraintLayout, and every field is final, so a binding keeps pointing at the views
 * it was built from.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class CustomViewBinding implements ViewBinding {
  public final View bodyBackground;

  public final ImageView cancel;

  public final ConstraintLayout contentLayout;

  public final AppCompatTextView currentSpeedUnit;

  public final AppCompatTextView digitSpeed;

  public final AppCompatTextView digitSpeedBg;

  public final ImageView fullScreenWindow;

  public final ConstraintLayout headerLayout;

  public final ImageView imgPausePlay;

  public final AppCompatTextView lblLogo;

  public final ImageView logo;

  /**
   * Not a separate child: bind assigns the root itself here, so mainLayout and getRoot() return
   * the same object.
   */
  public final ConstraintLayout mainLayout;

  public final RelativeLayout scaleBackground;

  public final ImageView zoomBackground;

  private final ConstraintLayout rootView;

  private CustomViewBinding(ConstraintLayout rootView, View bodyBackground, ImageView cancel,
      ConstraintLayout contentLayout, AppCompatTextView currentSpeedUnit, AppCompatTextView digitSpeed,
      AppCompatTextView digitSpeedBg, ImageView fullScreenWindow, ConstraintLayout headerLayout,
      ImageView imgPausePlay, AppCompatTextView lblLogo, ImageView logo, ConstraintLayout mainLayout,
      RelativeLayout scaleBackground, ImageView zoomBackground) {
    this.rootView = rootView;
    this.bodyBackground = bodyBackground;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.currentSpeedUnit = currentSpeedUnit;
    this.digitSpeed = digitSpeed;
    this.digitSpeedBg = digitSpeedBg;
    this.fullScreenWindow = fullScreenWindow;
    this.headerLayout = headerLayout;
    this.imgPausePlay = imgPausePlay;
    this.lblLogo = lblLogo;
    this.logo = logo;
    this.mainLayout = mainLayout;
    this.scaleBackground = scaleBackground;
    this.zoomBackground = zoomBackground;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomViewBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller decides where the returned
    // root is placed.
    return inflate(inflater, null, false);
  }

  public static CustomViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens below, and only that
    // branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bodyBackground;
      View bodyBackground = ViewBindings.findChildViewById(rootView, id);
      if (bodyBackground == null) {
        break missingId;
      }

      id = R.id.cancel;
      // findChildViewById returns whatever type the assignment expects, so a view with this id but
      // of another class throws ClassCastException at this assignment instead of reaching the
      // missing-view message.
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.current_speed_unit;
      AppCompatTextView currentSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedUnit == null) {
        break missingId;
      }

      id = R.id.digit_speed;
      AppCompatTextView digitSpeed = ViewBindings.findChildViewById(rootView, id);
      if (digitSpeed == null) {
        break missingId;
      }

      id = R.id.digit_speed_bg;
      AppCompatTextView digitSpeedBg = ViewBindings.findChildViewById(rootView, id);
      if (digitSpeedBg == null) {
        break missingId;
      }

      id = R.id.fullScreenWindow;
      ImageView fullScreenWindow = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenWindow == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgPausePlay;
      ImageView imgPausePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPausePlay == null) {
        break missingId;
      }

      id = R.id.lblLogo;
      AppCompatTextView lblLogo = ViewBindings.findChildViewById(rootView, id);
      if (lblLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a lookup, so it has no null check and cannot
      // trigger the missing-view error; it shares the requirement that the root be a
      // ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.scaleBackground;
      RelativeLayout scaleBackground = ViewBindings.findChildViewById(rootView, id);
      if (scaleBackground == null) {
        break missingId;
      }

      id = R.id.zoomBackground;
      ImageView zoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (zoomBackground == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; several neighbours share a
      // type, such as digitSpeed and digitSpeedBg, so swapping them would compile and silently
      // bind the wrong views.
      return new CustomViewBinding((ConstraintLayout) rootView, bodyBackground, cancel, contentLayout,
          currentSpeedUnit, digitSpeed, digitSpeedBg, fullScreenWindow, headerLayout, imgPausePlay, lblLogo, logo,
          mainLayout, scaleBackground, zoomBackground);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; getResourceName
    // turns it into a package:type/name string for the message, e.g. a missing zoomBackground is
    // reported after all the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
