/*
 * Connects an EvoucherBottomSheet to its inflated layout. The constructor looks up each required
 * view in the source view by id, casts it to the field's type and stores it on the target. It also
 * sends clicks on three views (submit, confirm order, resend OTP) to the target's one
 * onViewClicked handler. Those three views are kept here as well, so that unbind can later detach
 * their listeners. unbind may run only once, and afterwards both the target's view fields and this
 * object's references are null.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class EvoucherBottomSheet_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private EvoucherBottomSheet target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the target has its own
   * typed field for the same view.
   */
  private View bottomSubmitView;

  private View confirmOrderView;

  private View resendOtpView;

  public EvoucherBottomSheet_ViewBinding(final EvoucherBottomSheet target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the quoted field if the id is missing or the view
    // has another type, so a layout change that drops or retypes one of these views stops
    // construction instead of leaving a null field.
    target.etEvoucherNumber = Utils.findRequiredViewAsType(source, R.id.et_evoucher_number, "field 'etEvoucherNumber'", EditText.class);
    target.evoucherError = Utils.findRequiredViewAsType(source, R.id.evoucher_error, "field 'evoucherError'", TextView.class);
    target.llEvoucherNumber = Utils.findRequiredViewAsType(source, R.id.ll_evoucher_number, "field 'llEvoucherNumber'", LinearLayout.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    // Clickable views are first fetched untyped so the same View can fill the cast field and also
    // take the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    bottomSubmitView = view;
    // The debouncing listener drops a second click that arrives before it re-enables itself, so a
    // quick double tap reaches onViewClicked once; the handler tells the buttons apart by the view
    // it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEvoucherData = Utils.findRequiredViewAsType(source, R.id.ll_evoucher_data, "field 'llEvoucherData'", LinearLayout.class);
    target.orderTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_total_amount, "field 'orderTotalAmount'", TextView.class);
    target.rlOrderTotal = Utils.findRequiredViewAsType(source, R.id.rl_order_total, "field 'rlOrderTotal'", RelativeLayout.class);
    target.dominosGiftDeduction = Utils.findRequiredViewAsType(source, R.id.dominos_gift_deduction, "field 'dominosGiftDeduction'", TextView.class);
    target.giftcardMoney = Utils.findRequiredViewAsType(source, R.id.giftcard_money, "field 'giftcardMoney'", CustomTextView.class);
    // seprator is kept as a plain View, with no cast, so any view type with this id is accepted.
    target.seprator = Utils.findRequiredView(source, R.id.seprator, "field 'seprator'");
    target.amountTotal = Utils.findRequiredViewAsType(source, R.id.amount_total, "field 'amountTotal'", TextView.class);
    target.rlCash = Utils.findRequiredViewAsType(source, R.id.rl_cash, "field 'rlCash'", RelativeLayout.class);
    target.dominosGiftcardLayout = Utils.findRequiredViewAsType(source, R.id.dominos_giftcard_layout, "field 'dominosGiftcardLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", CustomTextView.class);
    confirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
    target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlResendOtp = Utils.findRequiredViewAsType(source, R.id.rl_resend_otp, "field 'rlResendOtp'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EvoucherBottomSheet target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the target from holding the views after its layout is gone.
    target.etEvoucherNumber = null;
    target.evoucherError = null;
    target.llEvoucherNumber = null;
    target.etOtp = null;
    target.llOtp = null;
    target.tvBottomSubmit = null;
    target.llEvoucherData = null;
    target.orderTotalAmount = null;
    target.rlOrderTotal = null;
    target.dominosGiftDeduction = null;
    target.giftcardMoney = null;
    target.seprator = null;
    target.amountTotal = null;
    target.rlCash = null;
    target.dominosGiftcardLayout = null;
    target.tvConfirmOrder = null;
    target.llAmount = null;
    target.count = null;
    target.resendOtp = null;
    target.rlResendOtp = null;

    // Removing the listeners drops the anonymous classes that reference target, so the views no
    // longer keep the target reachable.
    bottomSubmitView.setOnClickListener(null);
    bottomSubmitView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
  }
}
