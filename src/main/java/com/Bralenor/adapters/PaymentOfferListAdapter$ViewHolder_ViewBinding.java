/*
 * Wires a payment-offer row's holder to its layout and takes the wiring down again. The
 * constructor looks up eleven child views and stores them in the holder's fields. It routes clicks
 * on the two apply buttons and the two terms links to the holder's single onViewClicked method.
 * unbind() nulls those fields, detaches the four click listeners and can run only once per
 * binding.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOfferListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that as its "already cleared" check.
   */
  private PaymentOfferListAdapter.ViewHolder target;

  /**
   * Raw views are kept here only so unbind() can remove the click listeners set on them.
   */
  private View applyButtonView;

  private View tncView;

  private View applyButtonSecView;

  private View tncSecView;

  public PaymentOfferListAdapter$ViewHolder_ViewBinding(PaymentOfferListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or has another type; the quoted
    // text names the field in that error.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mCardPaymentMain = Utils.findRequiredViewAsType(source, R.id.card_main, "field 'mCardPaymentMain'", CardView.class);
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code, "field 'mCouponCode'", ImageView.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'mDiscountText'", TextView.class);
    // The view is found first and cast second so that the same uncast view can also receive the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'onViewClicked'");
    target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", TextView.class);
    applyButtonView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives while an earlier click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call this one method, which tells the buttons apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tnc, "field 'mTnc' and method 'onViewClicked'");
    target.mTnc = Utils.castView(view, R.id.tv_tnc, "field 'mTnc'", TextView.class);
    tncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCardSec = Utils.findRequiredViewAsType(source, R.id.card_secondary, "field 'mCardSec'", CardView.class);
    target.mCouponCodeSec = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code_sec, "field 'mCouponCodeSec'", ImageView.class);
    target.mDiscountTextSec = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount_sec, "field 'mDiscountTextSec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_button_sec, "field 'mApplyButtonSec' and method 'onViewClicked'");
    target.mApplyButtonSec = Utils.castView(view, R.id.apply_button_sec, "field 'mApplyButtonSec'", TextView.class);
    applyButtonSecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tnc_sec, "field 'mTncSec' and method 'onViewClicked'");
    target.mTncSec = Utils.castView(view, R.id.tv_tnc_sec, "field 'mTncSec'", TextView.class);
    tncSecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentOfferListAdapter.ViewHolder target = this.target;
    // A second unbind() call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mCardPaymentMain = null;
    target.mCouponCode = null;
    target.mDiscountText = null;
    target.mApplyButton = null;
    target.mTnc = null;
    target.mCardSec = null;
    target.mCouponCodeSec = null;
    target.mDiscountTextSec = null;
    target.mApplyButtonSec = null;
    target.mTncSec = null;

    // Clearing the listeners stops these views from keeping the anonymous listeners, and through
    // them the holder, alive.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    tncView.setOnClickListener(null);
    tncView = null;
    applyButtonSecView.setOnClickListener(null);
    applyButtonSecView = null;
    tncSecView.setOnClickListener(null);
    tncSecView = null;
  }
}
