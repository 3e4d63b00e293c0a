/*
 * Butter Knife binder for AmazonPayBottomSheet. The constructor looks up each required view in the
 * inflated layout, assigns it to the sheet's fields, and routes clicks on the confirm and
 * cancel-progress views to onViewClicked through debouncing listeners. unbind undoes this once by
 * clearing the fields and the listeners; a second call throws.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class AmazonPayBottomSheet_ViewBinding implements Unbinder {
  private AmazonPayBottomSheet target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvConfirmOrderView;

  /**
   * The cancel-progress view has no field on the target, so this reference is unbind's only handle
   * on it.
   */
  private View tvCancelProgressView;

  @UiThread
  public AmazonPayBottomSheet_ViewBinding(final AmazonPayBottomSheet target, View source) {
    this.target = target;

    target.tvPaymentConfirm = Utils.findRequiredViewAsType(source, R.id.tv_payment_confirm, "field 'tvPaymentConfirm'", CustomTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    View view;
    // Fails when the id is missing from the layout, quoting this description of the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    tvConfirmOrderView = view;
    // The debouncing listener collapses rapid repeat taps, so a burst of taps gives a single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMakePayment = Utils.findRequiredViewAsType(source, R.id.ll_make_payment, "field 'llMakePayment'", LinearLayout.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", CustomTextView.class);
    target.rlProgressImage = Utils.findRequiredViewAsType(source, R.id.rl_progress_image, "field 'rlProgressImage'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_progress, "method 'onViewClicked'");
    tvCancelProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AmazonPayBottomSheet target = this.target;
    // target is nulled before the fields are cleared, so any later call trips this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentConfirm = null;
    target.tvCancel = null;
    target.tvConfirmOrder = null;
    target.llMakePayment = null;
    target.orderTotal = null;
    target.rlProgressImage = null;
    target.progressBar = null;

    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
    tvCancelProgressView.setOnClickListener(null);
    tvCancelProgressView = null;
  }
}
