/*
 * Binds the feedback-selection layout, whose root is a LinearLayout, to two nested bindings for
 * included sub-layouts, two RecyclerViews and a title. inflate creates the detached view and bind
 * locates each child. bind wraps the two include roots in their own binding classes before
 * constructing the instance.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class FeedbackSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Wraps the view found at R.id.feedback_details through OrderThankYouBinding.bind.
   */
  public final OrderThankYouBinding feedbackDetails;

  public final StepIndicatorsBinding feedbackStatusCard;

  public final RecyclerView recyclerViewSelectOneFeedback;

  public final CustomTextView titleSelectOneFeedback;

  /**
   * Distinct from recyclerViewSelectOneFeedback; it comes from the separate id R.id.recyclerView.
   */
  public final RecyclerView recyclerView;

  private FeedbackSelectionBinding(LinearLayout rootView, OrderThankYouBinding feedbackDetails,
      StepIndicatorsBinding feedbackStatusCard, RecyclerView recyclerViewSelectOneFeedback,
      CustomTextView titleSelectOneFeedback,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.feedbackDetails = feedbackDetails;
    this.feedbackStatusCard = feedbackStatusCard;
    this.recyclerViewSelectOneFeedback = recyclerViewSelectOneFeedback;
    this.titleSelectOneFeedback = titleSelectOneFeedback;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackSelectionBinding bind(View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // On a null lookup the break skips the return, leaving id at the failing value for the message
    // built below.
    missingId: {
      id = R.id.feedback_details;
      View feedbackDetails = ViewBindings.findChildViewById(rootView, id);
      if (feedbackDetails == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before later lookups, so anything
      // it throws surfaces ahead of the checks for the remaining ids.
      OrderThankYouBinding binddetails = OrderThankYouBinding.bind(feedbackDetails);

      id = R.id.feedback_status_card;
      View feedbackStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatusCard == null) {
        break missingId;
      }
      StepIndicatorsBinding bindfeedbackStatusCard = StepIndicatorsBinding.bind(feedbackStatusCard);

      id = R.id.recyclerViewSelectOneFeedback;
      RecyclerView recyclerViewSelectOneFeedback = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectOneFeedback == null) {
        break missingId;
      }

      id = R.id.titleSelectOneFeedback;
      CustomTextView titleSelectOneFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectOneFeedback == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups succeed. A root of another type
      // passes every check and then throws ClassCastException.
      return new FeedbackSelectionBinding((LinearLayout) rootView, binddetails,
          bindfeedbackStatusCard, recyclerViewSelectOneFeedback, titleSelectOneFeedback, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FeedbackSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed for layout params only; the root is added below if requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.select_one_feedback_ucr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
