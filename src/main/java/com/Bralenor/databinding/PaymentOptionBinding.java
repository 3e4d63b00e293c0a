/*
 * Binds a payment option row from an existing view tree into typed fields: layouts, text views,
 * images, a progress bar and two nested bindings for an error view and an extra-info section. bind
 * walks the child IDs in a fixed order, wrapping the error_view and extra_info_layout children in
 * their own binding classes as it reaches them. It returns only when every lookup succeeds. Any
 * missing child stops the walk and raises an exception naming that ID. getRoot and container both
 * return the same ConstraintLayout.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public final class PaymentOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btPlaceOrder;

  @NonNull
  public final TextView cardBalance;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clPlaceOrder;

  /**
   * Holds the nested binding built from the error_view child, not the child view itself; that
   * child's views are reached through this object.
   */
  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivPaymentOption;

  @NonNull
  public final ImageView ivRightChevron;

  @NonNull
  public final TextView pay;

  @NonNull
  public final ProgressBar payProgress;

  @NonNull
  public final TextView payStrikeThrough;

  @NonNull
  public final TextView payTitle;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomTextView paymentMethodName;

  /**
   * paymentMethodNameLayout and paymentMethodNameLayoutAlt come from two different IDs,
   * paymentMethodNameLayout and payment_method_name_layout, so both must exist in the tree for
   * bind to succeed.
   */
  @NonNull
  public final RelativeLayout paymentMethodNameLayout;

  @NonNull
  public final RelativeLayout paymentMethodNameLayoutAlt;

  @NonNull
  public final TextView paymentModeDetail;

  @NonNull
  public final RelativeLayout paymentOptionLayout;

  /**
   * Like errorView, this is the nested binding built from the extra_info_layout child rather than
   * the raw view.
   */
  @NonNull
  public final ExtraInfoLayoutBinding extraInfoLayout;

  private PaymentOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btPlaceOrder, @NonNull TextView cardBalance,
      @NonNull ConstraintLayout clPay, @NonNull ConstraintLayout clPlaceOrder,
      @NonNull ErrorViewBinding errorView, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivPaymentOption, @NonNull ImageView ivRightChevron, @NonNull TextView pay,
      @NonNull ProgressBar payProgress, @NonNull TextView payStrikeThrough,
      @NonNull TextView payTitle, @NonNull ConstraintLayout container,
      @NonNull CustomTextView paymentMethodName, @NonNull RelativeLayout paymentMethodNameLayout,
      @NonNull RelativeLayout paymentMethodNameLayoutAlt, @NonNull TextView paymentModeDetail,
      @NonNull RelativeLayout paymentOptionLayout,
      @NonNull ExtraInfoLayoutBinding extraInfoLayout) {
    this.rootView = rootView;
    this.btPlaceOrder = btPlaceOrder;
    this.cardBalance = cardBalance;
    this.clPay = clPay;
    this.clPlaceOrder = clPlaceOrder;
    this.errorView = errorView;
    this.ivDownArrow = ivDownArrow;
    this.ivPaymentOption = ivPaymentOption;
    this.ivRightChevron = ivRightChevron;
    this.pay = pay;
    this.payProgress = payProgress;
    this.payStrikeThrough = payStrikeThrough;
    this.payTitle = payTitle;
    this.container = container;
    this.paymentMethodName = paymentMethodName;
    this.paymentMethodNameLayout = paymentMethodNameLayout;
    this.paymentMethodNameLayoutAlt = paymentMethodNameLayoutAlt;
    this.paymentModeDetail = paymentModeDetail;
    this.paymentOptionLayout = paymentOptionLayout;
    this.extraInfoLayout = extraInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, except container, which comes from the root rather than from a
      // child search.
      id = R.id.btPlaceOrder;
      ConstraintLayout btPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btPlaceOrder == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      TextView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.cl_place_order;
      ConstraintLayout clPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (clPlaceOrder == null) {
        break missingId;
      }

      id = R.id.error_view;
      // Looked up as a plain View because only its presence is checked here; the typed lookups
      // inside it are left to ErrorViewBinding.bind.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs as soon as this child is found, before the remaining lookups. It
      // therefore runs even when a later ID turns out to be missing and the whole call throws.
      ErrorViewBinding binding_errorView = ErrorViewBinding.bind(errorView);

      id = R.id.iv_down_arrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.ivPaymentOption;
      ImageView ivPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentOption == null) {
        break missingId;
      }

      id = R.id.iv_right_chevron;
      ImageView ivRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivRightChevron == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.payProgress;
      ProgressBar payProgress = ViewBindings.findChildViewById(rootView, id);
      if (payProgress == null) {
        break missingId;
      }

      id = R.id.pay_strike_through;
      TextView payStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (payStrikeThrough == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      // This cast sits in the middle of the walk, so a root that is not a ConstraintLayout only
      // fails after every earlier lookup has passed. If an earlier child is missing, that missing
      // ID is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.paymentMethodName;
      CustomTextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.paymentMethodNameLayout;
      RelativeLayout paymentMethodNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_name_layout;
      // The ID name differs from the field name; this field is filled from
      // payment_method_name_layout, not from paymentMethodNameLayout.
      RelativeLayout paymentMethodNameLayoutAlt = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameLayoutAlt == null) {
        break missingId;
      }

      id = R.id.paymentModeDetail;
      TextView paymentModeDetail = ViewBindings.findChildViewById(rootView, id);
      if (paymentModeDetail == null) {
        break missingId;
      }

      id = R.id.paymentOptionLayout;
      RelativeLayout paymentOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentOptionLayout == null) {
        break missingId;
      }

      id = R.id.extra_info_layout;
      View extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }
      // This is the last lookup. As with error_view, the found view is wrapped by its own binding
      // class before the outer binding is built.
      ExtraInfoLayoutBinding binding_extraInfoLayout = ExtraInfoLayoutBinding.bind(extraInfoLayout);

      // Arguments follow the constructor's parameter order. errorView and extraInfoLayout receive
      // the nested bindings, and container receives the same root that also fills rootView.
      return new PaymentOptionBinding((ConstraintLayout) rootView, btPlaceOrder, cardBalance,
          clPay, clPlaceOrder, binding_errorView, ivDownArrow, ivPaymentOption, ivRightChevron, pay,
          payProgress, payStrikeThrough, payTitle, container, paymentMethodName,
          paymentMethodNameLayout, paymentMethodNameLayoutAlt, paymentModeDetail,
          paymentOptionLayout, binding_extraInfoLayout);
    }
    // id holds whichever lookup broke out; getResourceName maps it to its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
