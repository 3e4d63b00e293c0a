/*
 * Wraps an order's address section, exposing its two TextViews after confirming that both exist.
 * inflate creates the view tree and hands the root to bind. bind checks order_address_tv before
 * title_order_address_tag and fails on the first that is absent, so a layout lacking both reports
 * only order_address_tv.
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
 * Holds the views of order_type_container, included by MyOrderDetailBinding as orderTypeContainer.
 */
public final class OrderTypeContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView orderAddressTV;

  public final TextView titleOrderAddressTag;

  private OrderTypeContainerBinding(LinearLayout rootView, TextView orderAddressTV, TextView titleOrderAddressTag) {
    this.rootView = rootView;
    this.orderAddressTV = orderAddressTV;
    this.titleOrderAddressTag = titleOrderAddressTag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderTypeContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderTypeContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated LinearLayout rather than parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_type_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTypeContainerBinding bind(View rootView) {
    int id;
    // Leaving this labeled block by break means a lookup failed; the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.order_address_tv;
      TextView orderAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressTV == null) {
        break missingId;
      }

      id = R.id.title_order_address_tag;
      TextView titleOrderAddressTag = ViewBindings.findChildViewById(rootView, id);
      if (titleOrderAddressTag == null) {
        break missingId;
      }

      return new OrderTypeContainerBinding((LinearLayout) rootView, orderAddressTV, titleOrderAddressTag);
    }
    // id still holds the last value assigned inside the block, which is the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
