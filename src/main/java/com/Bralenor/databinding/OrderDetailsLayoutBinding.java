/*
 * Binds order_details_layout: a LinearLayout root and three TextViews for menu items, order number
 * and paid amount. inflate creates the tree and passes it to bind. bind requires the three IDs in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of order_details_layout, included by SelectedFeedbackUcrBinding as orderDetailsLayout.
 */
public final class OrderDetailsLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView menuItems;

  public final TextView orderNumber;

  public final TextView paidAmount;

  /**
   * Private, so an instance exists only after bind has found all three TextViews.
   */
  private OrderDetailsLayoutBinding(LinearLayout rootView, TextView menuItems, TextView orderNumber, TextView paidAmount) {
    this.rootView = rootView;
    this.menuItems = menuItems;
    this.orderNumber = orderNumber;
    this.paidAmount = paidAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderDetailsLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent, and the caller must add
    // getRoot() somewhere before it is shown.
    return inflate(inflater, null, false);
  }

  public static OrderDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root. That is what bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.order_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailsLayoutBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so the error path knows which of the three views was not found.
    missingId: {
      id = R.id.menu_items;
      TextView menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.paid_amount;
      TextView paidAmount = ViewBindings.findChildViewById(rootView, id);
      if (paidAmount == null) {
        break missingId;
      }

      return new OrderDetailsLayoutBinding((LinearLayout) rootView, menuItems, orderNumber, paidAmount);
    }
    // Example: if menu_items resolves but order_number does not, id holds R.id.order_number, the
    // message names it, and paid_amount is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
