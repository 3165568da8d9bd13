/*
 * Binds the activity_feedback_form layout to typed fields. inflate builds the layout and hands the
 * root to bind, which looks up each required child by id in a fixed order; the first one missing
 * stops the lookups and raises a NullPointerException naming that id. On success the constructor
 * stores every view, and getRoot returns the ConstraintLayout root.
 */
package gps.speedometer.digihud.odometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gps.speedometer.digihud.odometer.R;

/**
 * Each public field is a view from the layout, fixed once bind succeeds.
 */
public final class ActivityFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lblTextCount;

  /**
   * Holds the root itself rather than a child, so main and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerItems;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton sendFeedback;

  @NonNull
  public final ImageView steric;

  @NonNull
  public final EditText textBox;

  @NonNull
  public final ImageView toolbar;

  @NonNull
  public final TextView txtHeadingDetail;

  @NonNull
  public final TextView txtHeadingOption;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFeedbackFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feedbackTitle, @NonNull ImageView imageView,
      @NonNull TextView lblTextCount, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recyclerItems, @NonNull ScrollView scrollView,
      @NonNull AppCompatButton sendFeedback, @NonNull ImageView steric, @NonNull EditText textBox,
      @NonNull ImageView toolbar, @NonNull TextView txtHeadingDetail,
      @NonNull TextView txtHeadingOption) {
    this.rootView = rootView;
    this.feedbackTitle = feedbackTitle;
    this.imageView = imageView;
    this.lblTextCount = lblTextCount;
    this.main = main;
    this.recyclerItems = recyclerItems;
    this.scrollView = scrollView;
    this.sendFeedback = sendFeedback;
    this.steric = steric;
    this.textBox = textBox;
    this.toolbar = toolbar;
    this.txtHeadingDetail = txtHeadingDetail;
    this.txtHeadingOption = txtHeadingOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the view is added afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackFormBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so after a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.feedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lblTextCount;
      TextView lblTextCount = ViewBindings.findChildViewById(rootView, id);
      if (lblTextCount == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so main cannot trigger the missing-id path, but a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recyclerItems;
      // A layout lacking several of these views reports only the first one in this order.
      RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      AppCompatButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.steric;
      ImageView steric = ViewBindings.findChildViewById(rootView, id);
      if (steric == null) {
        break missingId;
      }

      id = R.id.textBox;
      // A view of another type under this id throws ClassCastException at this assignment instead
      // of the missing-id error.
      EditText textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeadingDetail;
      TextView txtHeadingDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadingDetail == null) {
        break missingId;
      }

      id = R.id.txtHeadingOption;
      TextView txtHeadingOption = ViewBindings.findChildViewById(rootView, id);
      if (txtHeadingOption == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as main.
      return new ActivityFeedbackFormBinding((ConstraintLayout) rootView, feedbackTitle, imageView,
          lblTextCount, main, recyclerItems, scrollView, sendFeedback, steric, textBox, toolbar,
          txtHeadingDetail, txtHeadingOption);
    }
    // Only reached by a break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
