/*
 * Binds the item_feedback layout, whose root is itself a TextView, so getRoot and txtFeedback
 * return the same view.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gps.speedometer.digihud.odometer.R;

public final class ItemFeedbackBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtFeedback;

  /**
   * Both arguments are the same object when bind builds the binding.
   */
  private ItemFeedbackBinding(@NonNull TextView rootView, @NonNull TextView txtFeedback) {
    this.rootView = rootView;
    this.txtFeedback = txtFeedback;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // Checked by hand because no child lookup runs that would otherwise fail first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made: the root is the only bound view, and a root of another type throws
    // ClassCastException here.
    TextView txtFeedback = (TextView) rootView;

    return new ItemFeedbackBinding((TextView) rootView, txtFeedback);
  }
}
