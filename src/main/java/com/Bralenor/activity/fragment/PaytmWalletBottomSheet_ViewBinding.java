/*
 * Connects the wallet bottom sheet's layout to its fields and click handler. The constructor looks
 * up each required view in the inflated source by id, casts it to the field's type and stores it
 * on the target. It then attaches debounced click listeners to the resend-OTP, bottom-submit,
 * confirm-order and cancel-progress views, and all four forward to the target's single
 * onViewClicked(View). Those four views are also kept in fields so unbind can detach their
 * listeners. unbind may run only once; it nulls every view field on the target and removes the
 * listeners.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;

public class PaytmWalletBottomSheet_ViewBinding implements Unbinder {
  /**
   * The sheet whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private PaytmWalletBottomSheet target;

  /**
   * Views that carry a click listener are kept only so unbind can remove that listener.
   */
  private View resendOtpView;

  private View bottomSubmitView;

  private View confirmOrderView;

  private View cancelProgressView;

  public PaytmWalletBottomSheet_ViewBinding(PaytmWalletBottomSheet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error. A layout that drops or
    // retypes one of these ids therefore fails here, at bind time, instead of leaving a null
    // field.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLinkStatus = Utils.findRequiredViewAsType(source, R.id.tv_link_status, "field 'tvLinkStatus'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", CustomTextView.class);
    target.orderTotalConfirm = Utils.findRequiredViewAsType(source, R.id.order_total_confirm, "field 'orderTotalConfirm'", CustomTextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'tilMobile'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.txtOtp = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOtp'", CustomTextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // Reused for each view that needs both a field and a listener: findRequiredView fetches it
    // once, castView assigns the typed field, and the raw view is saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
    target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    resendOtpView = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still being handled, so a fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View is passed on, so the target tells the four buttons apart by its id.
        target.onViewClicked(v);
      }
    });
    target.rlResendOtp = Utils.findRequiredViewAsType(source, R.id.rl_resend_otp, "field 'rlResendOtp'", RelativeLayout.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    bottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAccountDetails = Utils.findRequiredViewAsType(source, R.id.ll_account_details, "field 'llAccountDetails'", LinearLayout.class);
    target.tvPaymentConfirm = Utils.findRequiredViewAsType(source, R.id.tv_payment_confirm, "field 'tvPaymentConfirm'", CustomTextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    confirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMakePayment = Utils.findRequiredViewAsType(source, R.id.ll_make_payment, "field 'llMakePayment'", LinearLayout.class);
    target.rlProgressImage = Utils.findRequiredViewAsType(source, R.id.rl_progress_image, "field 'rlProgressImage'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.cbSavedCard = Utils.findRequiredViewAsType(source, R.id.cb_saved_card, "field 'cbSavedCard'", CheckBox.class);
    // Only a listener is bound for this id; the target has no field for it and sees it only as the
    // argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel_progress, "method 'onViewClicked'");
    cancelProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaytmWalletBottomSheet target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the sheet holding no references to the destroyed view hierarchy.
    target.ivLogo = null;
    target.tvLinkStatus = null;
    target.orderTotal = null;
    target.orderTotalConfirm = null;
    target.rlHeader = null;
    target.etMobile = null;
    target.tilMobile = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.llMobile = null;
    target.txtOtp = null;
    target.etOtp = null;
    target.count = null;
    target.resendOtp = null;
    target.rlResendOtp = null;
    target.llOtp = null;
    target.tvBottomSubmit = null;
    target.llAccountDetails = null;
    target.tvPaymentConfirm = null;
    target.tvCancel = null;
    target.tvConfirmOrder = null;
    target.llMakePayment = null;
    target.rlProgressImage = null;
    target.progressBar = null;
    target.cbSavedCard = null;

    // Each listener is cleared before its field is nulled, so the views stop referencing the
    // anonymous listeners and, through them, the target.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    bottomSubmitView.setOnClickListener(null);
    bottomSubmitView = null;
    confirmOrderView.setOnClickListener(null);
    confirmOrderView = null;
    cancelProgressView.setOnClickListener(null);
    cancelProgressView = null;
  }
}
