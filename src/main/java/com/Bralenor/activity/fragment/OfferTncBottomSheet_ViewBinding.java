/*
 * Binds OfferTncBottomSheet's fields to layout views by id and connects the submit button's clicks
 * to onViewClicked, and undoes both on unbind. Lookups are required and throw when an id is
 * missing or has the wrong type. The click goes through ButterKnife's DebouncingOnClickListener,
 * which ignores a second click that arrives before its posted reset runs. unbind works once, then
 * throws IllegalStateException.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class OfferTncBottomSheet_ViewBinding implements Unbinder {
  private OfferTncBottomSheet target;

  /**
   * Kept so unbind can remove the click listener after the target is cleared.
   */
  private View submitView;

  public OfferTncBottomSheet_ViewBinding(OfferTncBottomSheet target, View source) {
    this.target = target;

    target.rvPaymentTnc = Utils.findRequiredViewAsType(source, R.id.rv_payment_tnc, "field 'rvPaymentTnc'", RecyclerView.class);
    View submitButtonView;
    // One lookup serves both the field and the click method, so the error message names both.
    submitButtonView = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(submitButtonView, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    submitView = submitButtonView;
    submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mCouponCode = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code, "field 'mCouponCode'", TextView.class);
    target.mCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount, "field 'mCouponDesc'", TextView.class);
    target.mCouponDescSec = Utils.findRequiredViewAsType(source, R.id.tv_coupon_discount_sec, "field 'mCouponDescSec'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferTncBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPaymentTnc = null;
    target.tvBottomSubmit = null;
    target.mCouponCode = null;
    target.mCouponDesc = null;
    target.mCouponDescSec = null;
    target.flContainer = null;

    // Removes the listener so the button no longer holds this binding and its fragment after
    // unbind.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
