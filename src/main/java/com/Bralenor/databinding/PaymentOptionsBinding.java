/*
 * Binds a ConstraintLayout-rooted layout and exposes two inner ConstraintLayouts, two arrow
 * images, five text views, a barrier, and a nested CashHandlingNudgeBinding for one sub-layout.
 * bind looks up eleven children by id in order. For the sub-layout it finds the view and then
 * delegates to CashHandlingNudgeBinding.bind to wrap it. If any lookup returns null, the first
 * missing id is reported in a NullPointerException; otherwise all results go to the private
 * constructor. There is no inflate method, so callers supply the view.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;

public final class PaymentOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierPayOnDelivery;

  @NonNull
  public final ConstraintLayout clPayOnCOD;

  @NonNull
  public final ConstraintLayout clPayOnline;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivArrowRightPayOnline;

  /**
   * Holds a nested binding rather than a view; the sub-layout's own fields are reached through it.
   */
  @NonNull
  public final CashHandlingNudgeBinding cashHandlingMessage;

  @NonNull
  public final TextView textViewLabelPayOnDelivery;

  @NonNull
  public final TextView textViewPayOnline;

  @NonNull
  public final TextView tvPayOnlinePrice;

  @NonNull
  public final TextView tvPayWithFinalPrice;

  @NonNull
  public final TextView tvPayWithStrikeThrough;

  /**
   * Private; bind is its only caller and has already rejected every null lookup.
   */
  private PaymentOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPayOnDelivery, @NonNull ConstraintLayout clPayOnCOD,
      @NonNull ConstraintLayout clPayOnline, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivArrowRightPayOnline,
      @NonNull CashHandlingNudgeBinding cashHandlingMessage,
      @NonNull TextView textViewLabelPayOnDelivery, @NonNull TextView textViewPayOnline,
      @NonNull TextView tvPayOnlinePrice, @NonNull TextView tvPayWithFinalPrice,
      @NonNull TextView tvPayWithStrikeThrough) {
    this.rootView = rootView;
    this.barrierPayOnDelivery = barrierPayOnDelivery;
    this.clPayOnCOD = clPayOnCOD;
    this.clPayOnline = clPayOnline;
    this.ivArrowRight = ivArrowRight;
    this.ivArrowRightPayOnline = ivArrowRightPayOnline;
    this.cashHandlingMessage = cashHandlingMessage;
    this.textViewLabelPayOnDelivery = textViewLabelPayOnDelivery;
    this.textViewPayOnline = textViewPayOnline;
    this.tvPayOnlinePrice = tvPayOnlinePrice;
    this.tvPayWithFinalPrice = tvPayWithFinalPrice;
    this.tvPayWithStrikeThrough = tvPayWithStrikeThrough;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast only runs at the return, after every lookup and
   * the nested bind have succeeded.
   */
  @NonNull
  public static PaymentOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // A Barrier is a View inside the layout, so it is found like any other child.
      id = R.id.barrierPayOnDelivery;
      Barrier barrierPayOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (barrierPayOnDelivery == null) {
        break missingId;
      }

      id = R.id.clPayOnCOD;
      ConstraintLayout clPayOnCOD = ViewBindings.findChildViewById(rootView, id);
      if (clPayOnCOD == null) {
        break missingId;
      }

      id = R.id.clPayOnline;
      ConstraintLayout clPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (clPayOnline == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivArrowRightPayOnline;
      ImageView ivArrowRightPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightPayOnline == null) {
        break missingId;
      }

      id = R.id.layout_cash_handling_message;
      View cashHandlingMessage = ViewBindings.findChildViewById(rootView, id);
      if (cashHandlingMessage == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and its result is not null-checked. Any
      // exception it throws propagates directly, without this method's missing-id message, and the
      // later lookups are then never reached.
      CashHandlingNudgeBinding binding_cashHandlingMessage = CashHandlingNudgeBinding.bind(cashHandlingMessage);

      id = R.id.textViewLabelPayOnDelivery;
      TextView textViewLabelPayOnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelPayOnDelivery == null) {
        break missingId;
      }

      id = R.id.textViewPayOnline;
      TextView textViewPayOnline = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayOnline == null) {
        break missingId;
      }

      id = R.id.tvPayOnlinePrice;
      TextView tvPayOnlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOnlinePrice == null) {
        break missingId;
      }

      id = R.id.tvPayWithFinalPrice;
      TextView tvPayWithFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvPayWithStrikeThrough;
      TextView tvPayWithStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (tvPayWithStrikeThrough == null) {
        break missingId;
      }

      // binding_cashHandlingMessage, not the raw view found under layout_cash_handling_message, is
      // what the constructor stores in cashHandlingMessage.
      return new PaymentOptionsBinding((ConstraintLayout) rootView, barrierPayOnDelivery,
          clPayOnCOD, clPayOnline, ivArrowRight, ivArrowRightPayOnline,
          binding_cashHandlingMessage, textViewLabelPayOnDelivery, textViewPayOnline,
          tvPayOnlinePrice, tvPayWithFinalPrice, tvPayWithStrikeThrough);
    }
    // id is the last value assigned before the break; for example, if clPayOnline is absent, the
    // checks from ivArrowRight onward never run and clPayOnline's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
