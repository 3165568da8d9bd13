/*
 * Binds the basic_setting layout, rooted in a ConstraintLayout, to references for its labels, its
 * three SwitchCompat toggles, the editWarnLimit text view and the warnLimitLayout container.
 * inflate creates the tree detached, optionally adds it to a parent, and then calls bind. bind
 * fetches the eleven children by ID in the same order as the fields are declared. The first child
 * that cannot be found aborts binding with a NullPointerException naming its resource. Callers
 * read the public final fields and getRoot; nothing in the class changes after construction.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvilia.speedview.DigitCustomTextView;

import gps.speedometer.digihud.odometer.R;

public final class BasicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView analogMeterLimit;

  @NonNull
  public final DigitCustomTextView editWarnLimit;

  @NonNull
  public final TextView lblAlarm;

  @NonNull
  public final TextView lblShowNotification;

  @NonNull
  public final TextView lblSpeedometerLimit;

  @NonNull
  public final TextView lblTracking;

  @NonNull
  public final TextView lblWarnLimit;

  @NonNull
  public final SwitchCompat switchAlarm;

  @NonNull
  public final SwitchCompat switchShowNotification;

  @NonNull
  public final SwitchCompat switchTracking;

  @NonNull
  public final RelativeLayout warnLimitLayout;

  /**
   * Only bind calls this, after confirming every view exists, so the constructor does no checking
   * of its own.
   */
  private BasicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView analogMeterLimit, @NonNull DigitCustomTextView editWarnLimit,
      @NonNull TextView lblAlarm, @NonNull TextView lblShowNotification,
      @NonNull TextView lblSpeedometerLimit, @NonNull TextView lblTracking,
      @NonNull TextView lblWarnLimit, @NonNull SwitchCompat switchAlarm,
      @NonNull SwitchCompat switchShowNotification, @NonNull SwitchCompat switchTracking,
      @NonNull RelativeLayout warnLimitLayout) {
    this.rootView = rootView;
    this.analogMeterLimit = analogMeterLimit;
    this.editWarnLimit = editWarnLimit;
    this.lblAlarm = lblAlarm;
    this.lblShowNotification = lblShowNotification;
    this.lblSpeedometerLimit = lblSpeedometerLimit;
    this.lblTracking = lblTracking;
    this.lblWarnLimit = lblWarnLimit;
    this.switchAlarm = switchAlarm;
    this.switchShowNotification = switchShowNotification;
    this.switchTracking = switchTracking;
    this.warnLimitLayout = warnLimitLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the result must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root; when
    // attachToParent is true it is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.basic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSettingBinding bind(@NonNull View rootView) {
    // Remembers which lookup is in progress so the error message after the block can name it.
    int id;
    missingId: {
      id = R.id.analogMeterLimit;
      // Searches only descendants of rootView; a null result means the layout has no view with
      // this ID.
      TextView analogMeterLimit = ViewBindings.findChildViewById(rootView, id);
      if (analogMeterLimit == null) {
        break missingId;
      }

      id = R.id.editWarnLimit;
      DigitCustomTextView editWarnLimit = ViewBindings.findChildViewById(rootView, id);
      if (editWarnLimit == null) {
        break missingId;
      }

      id = R.id.lblAlarm;
      TextView lblAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lblAlarm == null) {
        break missingId;
      }

      id = R.id.lblShowNotification;
      TextView lblShowNotification = ViewBindings.findChildViewById(rootView, id);
      if (lblShowNotification == null) {
        break missingId;
      }

      id = R.id.lblSpeedometerLimit;
      TextView lblSpeedometerLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblSpeedometerLimit == null) {
        break missingId;
      }

      id = R.id.lblTracking;
      TextView lblTracking = ViewBindings.findChildViewById(rootView, id);
      if (lblTracking == null) {
        break missingId;
      }

      id = R.id.lblWarnLimit;
      TextView lblWarnLimit = ViewBindings.findChildViewById(rootView, id);
      if (lblWarnLimit == null) {
        break missingId;
      }

      // Lookups run strictly in order, so if switchAlarm is absent but every earlier view exists,
      // id ends as R.id.switchAlarm and the later switches and warnLimitLayout are never searched.
      id = R.id.switchAlarm;
      SwitchCompat switchAlarm = ViewBindings.findChildViewById(rootView, id);
      if (switchAlarm == null) {
        break missingId;
      }

      id = R.id.switchShowNotification;
      SwitchCompat switchShowNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchShowNotification == null) {
        break missingId;
      }

      id = R.id.switchTracking;
      SwitchCompat switchTracking = ViewBindings.findChildViewById(rootView, id);
      if (switchTracking == null) {
        break missingId;
      }

      id = R.id.warnLimitLayout;
      RelativeLayout warnLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLimitLayout == null) {
        break missingId;
      }

      // The root cast happens only once all eleven lookups have passed; a root of another type
      // throws ClassCastException here.
      return new BasicSettingBinding((ConstraintLayout) rootView, analogMeterLimit, editWarnLimit,
          lblAlarm, lblShowNotification, lblSpeedometerLimit, lblTracking, lblWarnLimit,
          switchAlarm, switchShowNotification, switchTracking, warnLimitLayout);
    }
    // Converts the stored numeric ID into its resource name, such as one ending in
    // ":id/switchAlarm", so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
