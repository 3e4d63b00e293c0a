/*
 * Binds the views of the select_order_layout layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind finds the order list, the status card and the view-more text by
 * id, then either returns a binding that holds them or throws, naming the first id it could not
 * find.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class SelectOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView feedbackOrderList;

  @NonNull
  public final StepIndicatorsBinding feedbackStatusCard;

  @NonNull
  public final CustomTextView viewMoreOrders;

  private SelectOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView feedbackOrderList, @NonNull StepIndicatorsBinding feedbackStatusCard,
      @NonNull CustomTextView viewMoreOrders) {
    this.rootView = rootView;
    this.feedbackOrderList = feedbackOrderList;
    this.feedbackStatusCard = feedbackStatusCard;
    this.viewMoreOrders = viewMoreOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. addView attaches it only when asked, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.select_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried.
    // Control reaches the throw below only on a miss, and the message names that view.
    missingId: {
      id = R.id.feedback_order_list;
      RecyclerView feedbackOrderList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackOrderList == null) {
        break missingId;
      }

      id = R.id.feedback_status_card;
      View feedbackStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStatusCard == null) {
        break missingId;
      }
      // The status card is wrapped in its own nested binding rather than kept as a plain View.
      StepIndicatorsBinding binding_feedbackStatusCard = StepIndicatorsBinding.bind(feedbackStatusCard);

      id = R.id.view_more_orders;
      CustomTextView viewMoreOrders = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreOrders == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new SelectOrderBinding((LinearLayout) rootView, feedbackOrderList,
          binding_feedbackStatusCard, viewMoreOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
