/*
 * Binds the order-canceled layout: inflate creates the view tree and hands it to bind, which
 * resolves three text views and a linear layout by ID in a fixed order and returns them with the
 * root. The first ID that cannot be found aborts binding with a NullPointerException carrying its
 * resource name, so bind never returns a partly filled binding.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

/**
 * View binding for the layout next_gen_order_canceled_layout.
 */
public final class NextGenOrderCanceledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView canceledOrderMsg;

  @NonNull
  public final LinearLayout canceledLayout;

  @NonNull
  public final CustomTextView orderCanceledHeading;

  /**
   * Same object as rootView, exposed under a public name; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView refundDescription;

  private NextGenOrderCanceledBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView canceledOrderMsg, @NonNull LinearLayout canceledLayout,
      @NonNull CustomTextView orderCanceledHeading, @NonNull ConstraintLayout container,
      @NonNull CustomTextView refundDescription) {
    this.rootView = rootView;
    this.canceledOrderMsg = canceledOrderMsg;
    this.canceledLayout = canceledLayout;
    this.orderCanceledHeading = orderCanceledHeading;
    this.container = container;
    this.refundDescription = refundDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOrderCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.next_gen_order_canceled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderCanceledBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this labeled block
    // leaves id holding exactly the ID that was missing.
    missingId: {
      id = R.id.canceled_order_msg;
      CustomTextView canceledOrderMsg = ViewBindings.findChildViewById(rootView, id);
      if (canceledOrderMsg == null) {
        break missingId;
      }

      id = R.id.ll_canceled_layout;
      LinearLayout canceledLayout = ViewBindings.findChildViewById(rootView, id);
      if (canceledLayout == null) {
        break missingId;
      }

      id = R.id.order_canceled_heading;
      CustomTextView orderCanceledHeading = ViewBindings.findChildViewById(rootView, id);
      if (orderCanceledHeading == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before the remaining lookup and the
      // constructor call, which repeats the same cast.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.refund_description;
      CustomTextView refundDescription = ViewBindings.findChildViewById(rootView, id);
      if (refundDescription == null) {
        break missingId;
      }

      return new NextGenOrderCanceledBinding((ConstraintLayout) rootView, canceledOrderMsg,
          canceledLayout, orderCanceledHeading, container, refundDescription);
    }
    // getResourceName returns the full package:type/name form, so a missing refund view gives a
    // message ending in id/refund_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
