/*
 * Wraps an inflated order-status section and exposes five of its descendants as final fields, with
 * the nested rating section wrapped in its own CsatRatingBinding. Both inflate overloads lead into
 * bind. bind looks the views up in a fixed order and either builds the binding once all of them
 * are found or throws, naming the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of order_status_container, included by MyOrderDetailBinding as orderStatusContainer.
 */
public final class OrderStatusContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout clOrderStatusDetail;

  public final TextView dateTime;

  public final View orderStateBadge;

  public final TextView orderStateTitleTv;

  /**
   * Built from the rating_container view during bind, so the nested layout's own required views
   * are checked before this binding exists.
   */
  public final CsatRatingBinding ratingContainer;

  private OrderStatusContainerBinding(LinearLayout rootView, ConstraintLayout clOrderStatusDetail, TextView dateTime, View orderStateBadge, TextView orderStateTitleTv, CsatRatingBinding ratingContainer) {
    this.rootView = rootView;
    this.clOrderStatusDetail = clOrderStatusDetail;
    this.dateTime = dateTime;
    this.orderStateBadge = orderStateBadge;
    this.orderStateTitleTv = orderStateTitleTv;
    this.ratingContainer = ratingContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OrderStatusContainerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  public static OrderStatusContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated view itself; with true it would return parent, which bind
    // could not use. The view is attached afterwards only on request.
    View root = inflater.inflate(R.layout.order_status_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderStatusContainerBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, and a null result breaks out with id still
    // holding that value; for example, a missing date_time leaves id equal to R.id.date_time for
    // the message below.
    missingId: {
      id = R.id.cl_order_status_detail;
      ConstraintLayout clOrderStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (clOrderStatusDetail == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.order_state_badge;
      View orderStateBadge = ViewBindings.findChildViewById(rootView, id);
      if (orderStateBadge == null) {
        break missingId;
      }

      id = R.id.order_state_title_tv;
      TextView orderStateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStateTitleTv == null) {
        break missingId;
      }

      id = R.id.rating_container;
      View ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates from here, before this binding is
      // constructed.
      CsatRatingBinding binding_ratingContainer = CsatRatingBinding.bind(ratingContainer);

      return new OrderStatusContainerBinding((LinearLayout) rootView, clOrderStatusDetail, dateTime, orderStateBadge, orderStateTitleTv, binding_ratingContainer);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
