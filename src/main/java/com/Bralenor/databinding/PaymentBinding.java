/*
 * Binds the payment section of a checkout screen: ten descendant views plus a sub-layout wrapped
 * in InsufficientLayoutBinding. Callers either inflate the layout or pass an existing root to
 * bind, and both paths end in the same lookup sequence. That sequence runs in declaration order
 * and stops at the first absent id. Only after every view is found is the nested binding created
 * and the instance constructed, so a PaymentBinding returned from bind has no null field.
 */
package com.Bralenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

/**
 * Holds the views of payment, included by CheckoutLayoutBinding as payment.
 */
public final class PaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cardName;

  /**
   * Typed as plain View, so widget-specific methods on it need a cast.
   */
  public final View payProgress;

  public final TextView payStrikeThrough;

  public final ImageView paymentIcon;

  public final TextView cardBalance;

  public final ImageView ivDownArrow;

  public final TextView payTitle;

  public final TextView paymentModeDetail;

  public final View paymentOptionLayout;

  public final TextView placeOrderText;

  /**
   * Wraps the insufficient_layout subtree; its views are reached through this nested binding
   * rather than as fields here.
   */
  public final InsufficientLayoutBinding insufficientLayout;

  private PaymentBinding(LinearLayout rootView, TextView cardName, View payProgress, TextView payStrikeThrough, ImageView paymentIcon, TextView cardBalance, ImageView ivDownArrow, TextView payTitle, TextView paymentModeDetail, View paymentOptionLayout, TextView placeOrderText,
      InsufficientLayoutBinding insufficientLayout) {
    this.rootView = rootView;
    this.cardName = cardName;
    this.payProgress = payProgress;
    this.payStrikeThrough = payStrikeThrough;
    this.paymentIcon = paymentIcon;
    this.cardBalance = cardBalance;
    this.ivDownArrow = ivDownArrow;
    this.payTitle = payTitle;
    this.paymentModeDetail = paymentModeDetail;
    this.paymentOptionLayout = paymentOptionLayout;
    this.placeOrderText = placeOrderText;
    this.insufficientLayout = insufficientLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: with no parent, no layout params are derived and nothing is attached.
   */
  public static PaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false; addView attaches
    // it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PaymentBinding bind(View rootView) {
    int id;
    // Ten plain lookups come first, then one nested bind. Their order decides which id is reported
    // when several are missing; for example, with both card_name and pay_title absent, the message
    // names card_name.
    missingId: {
      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }
      id = R.id.pay_progress;
      View payProgress = ViewBindings.findChildViewById(rootView, id);
      if (payProgress == null) {
        break missingId;
      }

      id = R.id.pay_strike_through;
      TextView payStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (payStrikeThrough == null) {
        break missingId;
      }

      id = R.id.payment_icon;
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.card_balance;
      TextView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.payment_mode_detail;
      TextView paymentModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeDetail == null) {
        break missingId;
      }

      id = R.id.payment_option_layout;
      View paymentOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionLayout == null) {
        break missingId;
      }

      id = R.id.place_order_text;
      TextView placeOrderText = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderText == null) {
        break missingId;
      }

      id = R.id.insufficient_layout;
      View insufficientLayout = ViewBindings.findChildViewById(rootView, id);
      if (insufficientLayout == null) {
        break missingId;
      }
      // Runs InsufficientLayoutBinding's own checks on the found subtree; an exception there
      // escapes before this binding is created.
      InsufficientLayoutBinding binding_insufficientLayout = InsufficientLayoutBinding.bind(insufficientLayout);

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new PaymentBinding((LinearLayout) rootView, cardName, payProgress, payStrikeThrough, paymentIcon, cardBalance, ivDownArrow, payTitle, paymentModeDetail, paymentOptionLayout, placeOrderText, binding_insufficientLayout);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
