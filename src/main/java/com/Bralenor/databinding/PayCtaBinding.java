/*
 * Wraps an already inflated ConstraintLayout holding two parallel pay button layouts, one under
 * cl_default_pay_cta_ui and one under cl_cash_handling_pay_cta_ui, each with its own title,
 * amount, strike-through amount, chevron and shimmer views. bind, the only factory, finds all
 * fifteen children by id in a fixed order and builds the object only once every one is present.
 * Both variants must exist in the layout, whichever one the screen shows. The first missing id
 * stops the lookup and is named in a NullPointerException.
 */
package com.Bralenor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralenor.srilanka.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class PayCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btPlaceOrder;

  @NonNull
  public final ImageView chcRightChevron;

  @NonNull
  public final TextView chcPay;

  @NonNull
  public final TextView chcPayStrikeThrough;

  @NonNull
  public final TextView chcPayTitle;

  @NonNull
  public final ShimmerFrameLayout chcShimmerPayCtaLayout;

  @NonNull
  public final View chcViewShimmer;

  @NonNull
  public final ConstraintLayout clCashHandlingPayCtaUi;

  @NonNull
  public final ConstraintLayout clDefaultPayCtaUi;

  @NonNull
  public final ImageView ivRightChevron;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView payStrikeThrough;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerPayCtaLayout;

  @NonNull
  public final View viewShimmer;

  /**
   * Private and called only from bind, so every argument has already been checked for null.
   */
  private PayCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btPlaceOrder, @NonNull ImageView chcRightChevron,
      @NonNull TextView chcPay, @NonNull TextView chcPayStrikeThrough,
      @NonNull TextView chcPayTitle, @NonNull ShimmerFrameLayout chcShimmerPayCtaLayout,
      @NonNull View chcViewShimmer, @NonNull ConstraintLayout clCashHandlingPayCtaUi,
      @NonNull ConstraintLayout clDefaultPayCtaUi, @NonNull ImageView ivRightChevron,
      @NonNull TextView pay, @NonNull TextView payStrikeThrough, @NonNull TextView payTitle,
      @NonNull ShimmerFrameLayout shimmerPayCtaLayout, @NonNull View viewShimmer) {
    this.rootView = rootView;
    this.btPlaceOrder = btPlaceOrder;
    this.chcRightChevron = chcRightChevron;
    this.chcPay = chcPay;
    this.chcPayStrikeThrough = chcPayStrikeThrough;
    this.chcPayTitle = chcPayTitle;
    this.chcShimmerPayCtaLayout = chcShimmerPayCtaLayout;
    this.chcViewShimmer = chcViewShimmer;
    this.clCashHandlingPayCtaUi = clCashHandlingPayCtaUi;
    this.clDefaultPayCtaUi = clDefaultPayCtaUi;
    this.ivRightChevron = ivRightChevron;
    this.pay = pay;
    this.payStrikeThrough = payStrikeThrough;
    this.payTitle = payTitle;
    this.shimmerPayCtaLayout = shimmerPayCtaLayout;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method exists here, so the caller must supply a view already inflated from the
   * matching layout, with a ConstraintLayout at its root.
   */
  @NonNull
  public static PayCtaBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id just tried, so the exception names the first missing
    // view in this lookup order.
    missingId: {
      id = R.id.btPlaceOrder;
      // findChildViewById is generic, so the local's declared type decides the cast; a view with
      // this id but of another class fails with ClassCastException instead of the missing-id path.
      ConstraintLayout btPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (btPlaceOrder == null) {
        break missingId;
      }

      // The field name differs from its id: chcRightChevron is bound to chc_iv_right_chevron, and
      // ivRightChevron further down to iv_right_chevron.
      id = R.id.chc_iv_right_chevron;
      ImageView chcRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (chcRightChevron == null) {
        break missingId;
      }

      id = R.id.chc_pay;
      TextView chcPay = ViewBindings.findChildViewById(rootView, id);
      if (chcPay == null) {
        break missingId;
      }

      id = R.id.chc_pay_strike_through;
      TextView chcPayStrikeThrough = ViewBindings.findChildViewById(rootView, id);
      if (chcPayStrikeThrough == null) {
        break missingId;
      }

      id = R.id.chc_pay_title;
      TextView chcPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (chcPayTitle == null) {
        break missingId;
      }

      id = R.id.chc_shimmerPayCtaLayout;
      // ShimmerFrameLayout comes from the Facebook shimmer library; this one and
      // shimmerPayCtaLayout are found separately, so either may be missing on its own.
      ShimmerFrameLayout chcShimmerPayCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (chcShimmerPayCtaLayout == null) {
        break missingId;
      }

      id = R.id.chc_viewShimmer;
      View chcViewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (chcViewShimmer == null) {
        break missingId;
      }

      id = R.id.cl_cash_handling_pay_cta_ui;
      // Both containers are looked up on every bind, so the layout must include both the
      // cash-handling and the default pay views.
      ConstraintLayout clCashHandlingPayCtaUi = ViewBindings.findChildViewById(rootView, id);
      if (clCashHandlingPayCtaUi == null) {
        break missingId;
      }

      id = R.id.cl_default_pay_cta_ui;
      ConstraintLayout clDefaultPayCtaUi = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultPayCtaUi == null) {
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

      id = R.id.shimmerPayCtaLayout;
      ShimmerFrameLayout shimmerPayCtaLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPayCtaLayout == null) {
        break missingId;
      }

      id = R.id.viewShimmer;
      View viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // The root cast happens after all lookups succeed; a root that is not a ConstraintLayout
      // fails with ClassCastException at this point.
      return new PayCtaBinding((ConstraintLayout) rootView, btPlaceOrder, chcRightChevron, chcPay,
          chcPayStrikeThrough, chcPayTitle, chcShimmerPayCtaLayout, chcViewShimmer,
          clCashHandlingPayCtaUi, clDefaultPayCtaUi, ivRightChevron, pay, payStrikeThrough,
          payTitle, shimmerPayCtaLayout, viewShimmer);
    }
    // getResourceName converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
