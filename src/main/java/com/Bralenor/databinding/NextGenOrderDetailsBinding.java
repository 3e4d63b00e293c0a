/*
 * Wraps the next_gen_order_detalis_layout tree, rooted at a ConstraintLayout, in an immutable
 * holder of typed references to its text views and one divider. inflate creates the tree
 * unattached, optionally adds it to the parent, then calls bind. bind performs eighteen id lookups
 * in a fixed order and throws a NullPointerException naming the first id that is absent. Two ids
 * are looked up twice, so the pairs deliveryForValue and deliveryFor, and orderPlacedValue and
 * orderPlaced, each hold one shared view.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import android.widget.TextView;

public final class NextGenOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.deliveryFor, the same id later used for deliveryFor, so both fields point
   * at one view and a change made through either shows on the other.
   */
  @NonNull
  public final CustomTextView deliveryForValue;

  @NonNull
  public final CustomTextView deliveryForLabel;

  @NonNull
  public final CustomTextView deliveryFromValue;

  @NonNull
  public final CustomTextView deliveryFromLabel;

  @NonNull
  public final CustomTextView orderDetailsTitle;

  /**
   * Resolved from R.id.orderPlaced, which is shared with the orderPlaced field below.
   */
  @NonNull
  public final CustomTextView orderPlacedValue;

  @NonNull
  public final CustomTextView orderPlacedLabel;

  /**
   * Set to the root itself by bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomTextView paymentValue;

  @NonNull
  public final CustomTextView paymentLabel;

  @NonNull
  public final View subtotalChargesDivider;

  /**
   * Same view as deliveryForValue, because bind repeats that lookup.
   */
  @NonNull
  public final CustomTextView deliveryFor;

  /**
   * The title fields are typed as plain TextView, so the lookup accepts any TextView subclass
   * under these ids.
   */
  @NonNull
  public final TextView deliveryForTitle;

  @NonNull
  public final TextView deliveryFromTitle;

  @NonNull
  public final TextView orderDetailsDeliveryFrom;

  @NonNull
  public final TextView orderDetailsPayment;

  /**
   * Same view as orderPlacedValue.
   */
  @NonNull
  public final CustomTextView orderPlaced;

  @NonNull
  public final TextView orderPlacedTitle;

  @NonNull
  public final TextView paymentTitle;

  private NextGenOrderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView deliveryForValue, @NonNull CustomTextView deliveryForLabel,
      @NonNull CustomTextView deliveryFromValue, @NonNull CustomTextView deliveryFromLabel,
      @NonNull CustomTextView orderDetailsTitle, @NonNull CustomTextView orderPlacedValue,
      @NonNull CustomTextView orderPlacedLabel, @NonNull ConstraintLayout contentLayout,
      @NonNull CustomTextView paymentValue, @NonNull CustomTextView paymentLabel,
      @NonNull View subtotalChargesDivider,
      @NonNull CustomTextView deliveryFor,
      @NonNull TextView deliveryForTitle,
      @NonNull TextView deliveryFromTitle,
      @NonNull TextView orderDetailsDeliveryFrom,
      @NonNull TextView orderDetailsPayment,
      @NonNull CustomTextView orderPlaced,
      @NonNull TextView orderPlacedTitle,
      @NonNull TextView paymentTitle) {
    this.rootView = rootView;
    this.deliveryForValue = deliveryForValue;
    this.deliveryForLabel = deliveryForLabel;
    this.deliveryFromValue = deliveryFromValue;
    this.deliveryFromLabel = deliveryFromLabel;
    this.orderDetailsTitle = orderDetailsTitle;
    this.orderPlacedValue = orderPlacedValue;
    this.orderPlacedLabel = orderPlacedLabel;
    this.contentLayout = contentLayout;
    this.paymentValue = paymentValue;
    this.paymentLabel = paymentLabel;
    this.subtotalChargesDivider = subtotalChargesDivider;
    this.deliveryFor = deliveryFor;
    this.deliveryForTitle = deliveryForTitle;
    this.deliveryFromTitle = deliveryFromTitle;
    this.orderDetailsDeliveryFrom = orderDetailsDeliveryFrom;
    this.orderDetailsPayment = orderDetailsPayment;
    this.orderPlaced = orderPlaced;
    this.orderPlacedTitle = orderPlacedTitle;
    this.paymentTitle = paymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextGenOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind must search. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.next_gen_order_detalis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextGenOrderDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed. If
    // several are absent, the earliest in this sequence is reported.
    missingId: {
      id = R.id.deliveryFor;
      // The generic result is cast to the declared type, so a view of a different class under this
      // id raises ClassCastException rather than the missing-view error.
      CustomTextView deliveryForValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryForValue == null) {
        break missingId;
      }

      id = R.id.deliveryForLabel;
      CustomTextView deliveryForLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryForLabel == null) {
        break missingId;
      }

      id = R.id.deliveryFrom;
      CustomTextView deliveryFromValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFromValue == null) {
        break missingId;
      }

      id = R.id.deliveryFromLabel;
      CustomTextView deliveryFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFromLabel == null) {
        break missingId;
      }

      id = R.id.orderDetailsTitle;
      CustomTextView orderDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsTitle == null) {
        break missingId;
      }

      id = R.id.orderPlaced;
      CustomTextView orderPlacedValue = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedValue == null) {
        break missingId;
      }

      id = R.id.orderPlacedLabel;
      CustomTextView orderPlacedLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, and the later lookups do
      // not run in that case.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.payment;
      CustomTextView paymentValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentValue == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      CustomTextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.subtotalChargesDivider;
      View subtotalChargesDivider = ViewBindings.findChildViewById(rootView, id);
      if (subtotalChargesDivider == null) {
        break missingId;
      }

      // Repeats the first lookup. It cannot fail here, since the same id already succeeded on the
      // same root, and it returns that same view.
      id = R.id.deliveryFor;
      CustomTextView deliveryFor = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFor == null) {
        break missingId;
      }

      id = R.id.delivery_for_title;
      TextView deliveryForTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryForTitle == null) {
        break missingId;
      }

      id = R.id.delivery_from_title;
      TextView deliveryFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFromTitle == null) {
        break missingId;
      }

      id = R.id.order_details_delivery_from;
      TextView orderDetailsDeliveryFrom = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsDeliveryFrom == null) {
        break missingId;
      }

      id = R.id.order_details_payment;
      TextView orderDetailsPayment = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailsPayment == null) {
        break missingId;
      }

      // Repeats the orderPlaced lookup with the same result as before.
      id = R.id.orderPlaced;
      CustomTextView orderPlaced = ViewBindings.findChildViewById(rootView, id);
      if (orderPlaced == null) {
        break missingId;
      }

      id = R.id.order_placed_title;
      TextView orderPlacedTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderPlacedTitle == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's order: several neighbours share the
      // CustomTextView type, so a swap would still compile.
      return new NextGenOrderDetailsBinding((ConstraintLayout) rootView, deliveryForValue,
          deliveryForLabel, deliveryFromValue, deliveryFromLabel, orderDetailsTitle,
          orderPlacedValue, orderPlacedLabel, contentLayout, paymentValue, paymentLabel,
          subtotalChargesDivider, deliveryFor, deliveryForTitle, deliveryFromTitle, orderDetailsDeliveryFrom, orderDetailsPayment, orderPlaced, orderPlacedTitle, paymentTitle);
    }
    // A missing payment_title, for example, gives a message ending in :id/payment_title, from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
