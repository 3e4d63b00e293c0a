/*
 * Gives typed access to the ongoing_order_container layout: a help control, an image, and address
 * and status texts under a LinearLayout root. The inflate paths create the tree and hand it to
 * bind. bind requires all four IDs and otherwise throws, naming the missing one.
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
import android.widget.ImageView;

/**
 * Holds the views of ongoing_order_container, included by MyOrderDetailBinding as ongoingOrderContainer.
 */
public final class OngoingOrderContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Only a View, so callers get View methods such as click listeners without a cast.
   */
  public final View helpBtn;

  /**
   * Typed ImageView; bind's lookup fails with ClassCastException if the view with R.id.image is
   * some other type.
   */
  public final ImageView image;

  public final TextView orderAddressTV;

  public final TextView statusMessageTv;

  private OngoingOrderContainerBinding(LinearLayout rootView, View helpBtn, ImageView image, TextView orderAddressTV, TextView statusMessageTv) {
    this.rootView = rootView;
    this.helpBtn = helpBtn;
    this.image = image;
    this.orderAddressTV = orderAddressTV;
    this.statusMessageTv = statusMessageTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OngoingOrderContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OngoingOrderContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation ignores attachToParent; the flag only decides whether addView runs afterwards, and
    // with true it needs a non-null parent.
    View root = inflater.inflate(R.layout.ongoing_order_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OngoingOrderContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.help_btn;
      View helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.order_address_tv;
      TextView orderAddressTV = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressTV == null) {
        break missingId;
      }

      id = R.id.status_message_tv;
      TextView statusMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageTv == null) {
        break missingId;
      }

      return new OngoingOrderContainerBinding((LinearLayout) rootView, helpBtn, image, orderAddressTV, statusMessageTv);
    }
    // Example: if help_btn and image resolve but order_address_tv is missing, id holds
    // R.id.order_address_tv when the block exits, so that name goes into the message and
    // status_message_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
