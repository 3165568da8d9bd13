/*
 * Binds the example_single_app_widget layout: a LinearLayout root holding a text view, previous
 * and next image views, and, where the layout has them, a button, a LinearLayout and an
 * AppCompatTextView. inflate inflates the layout and passes the root to bind. bind resolves three
 * required views and throws if one is missing, while it looks up the other three without any
 * check. Code that uses btnAdvanced, layoutSpeed or lblSpeed must therefore test them for null.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

public final class ExampleSingleAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appwidgetText;

  /**
   * Nullable, because bind stores whatever the lookup returns; it is null when the inflated layout
   * has no view with this id.
   */
  @Nullable
  public final Button btnAdvanced;

  @Nullable
  public final LinearLayout layoutSpeed;

  @Nullable
  public final AppCompatTextView lblSpeed;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView previous;

  private ExampleSingleAppWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appwidgetText, @Nullable Button btnAdvanced,
      @Nullable LinearLayout layoutSpeed, @Nullable AppCompatTextView lblSpeed,
      @NonNull ImageView next, @NonNull ImageView previous) {
    this.rootView = rootView;
    this.appwidgetText = appwidgetText;
    this.btnAdvanced = btnAdvanced;
    this.layoutSpeed = layoutSpeed;
    this.lblSpeed = lblSpeed;
    this.next = next;
    this.previous = previous;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExampleSingleAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExampleSingleAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true needs a non-null parent for the
    // addView call below.
    View root = inflater.inflate(R.layout.example_single_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExampleSingleAppWidgetBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported below.
    // btnAdvanced, layoutSpeed and lblSpeed are optional and may be null.
    int id;
    // id tracks only the required lookups. The optional lookups use their R.id constants directly
    // and never break, so a missing optional view is never reported as the failing id.
    missingId: {
      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      // No null check: a missing btnAdvanced, layoutSpeed or lblSpeed leaves that field null and
      // binding carries on.
      Button btnAdvanced = ViewBindings.findChildViewById(rootView, R.id.btnAdvanced);

      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, R.id.layoutSpeed);

      AppCompatTextView lblSpeed = ViewBindings.findChildViewById(rootView, R.id.lblSpeed);

      // id is reassigned before this check, so if next is missing the message names R.id.next, not
      // appwidget_text.
      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      ImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view exception.
      return new ExampleSingleAppWidgetBinding((LinearLayout) rootView, appwidgetText, btnAdvanced,
          layoutSpeed, lblSpeed, next, previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
