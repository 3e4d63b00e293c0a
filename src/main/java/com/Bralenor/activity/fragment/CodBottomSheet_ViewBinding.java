/*
 * Connects CodBottomSheet to its inflated layout. The order amount, OTP entry and resend, terms,
 * progress and confirmation views are looked up by id into the sheet's fields. The resend-OTP,
 * confirm-order, bottom-submit and cancel-progress views forward clicks to onViewClicked through
 * debouncing listeners. Each lookup is required, so a missing id or a wrong view type fails
 * construction. unbind clears the fields and listeners once, and calling it again throws.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class CodBottomSheet_ViewBinding implements Unbinder {
  private CodBottomSheet target;

  /**
   * The four clickable views are saved for unbind; the cancel-progress view is held only here,
   * because the target has no field for it.
   */
  private View resendOtpView;

  private View tvConfirmOrderView;

  private View tvSubmitView;

  private View tvCancelProgressView;

  /**
   * Must run on the UI thread with the view inflated from the sheet's layout as source.
   */
  @UiThread
  public CodBottomSheet_ViewBinding(final CodBottomSheet target, View source) {
    this.target = target;

    target.mTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mTotalOrderAmount'", CustomTextView.class);
    target.mConfirmAmount = Utils.findRequiredViewAsType(source, R.id.order_total_confirm, "field 'mConfirmAmount'", CustomTextView.class);
    View view;
    // Resend, confirm, submit and cancel-progress all route to the one onViewClicked, which must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'mResendOtp' and method 'onViewClicked'");
    target.mResendOtp = Utils.castView(view, R.id.resend_otp, "field 'mResendOtp'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlResendOtp = Utils.findRequiredViewAsType(source, R.id.rl_resend_otp, "field 'rlResendOtp'", RelativeLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mTnCLayout = Utils.findRequiredViewAsType(source, R.id.tnc_layout, "field 'mTnCLayout'", LinearLayout.class);
    // Must be a CardView in the layout, or the typed lookup throws.
    target.mTncCard = Utils.findRequiredViewAsType(source, R.id.tnc_irctc, "field 'mTncCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_order, "field 'tvConfirmOrder' and method 'onViewClicked'");
    target.tvConfirmOrder = Utils.castView(view, R.id.tv_confirm_order, "field 'tvConfirmOrder'", TextView.class);
    tvConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConfirmOrder = Utils.findRequiredViewAsType(source, R.id.ll_confirm_order, "field 'llConfirmOrder'", LinearLayout.class);
    target.txtOtp = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOtp'", CustomTextView.class);
    // The layout id tv_bottom_submit is stored in the field tvSubmit, so the field name and the id
    // differ.
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.etOTP = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOTP'", EditText.class);
    target.rlProgressImage = Utils.findRequiredViewAsType(source, R.id.rl_progress_image, "field 'rlProgressImage'", RelativeLayout.class);
    target.ivCod = Utils.findRequiredViewAsType(source, R.id.cod_image, "field 'ivCod'", ImageView.class);
    target.tvCodText = Utils.findRequiredViewAsType(source, R.id.cod_txt, "field 'tvCodText'", TextView.class);
    // Bound as a plain View, so no type check applies to it.
    target.confirmOrder = Utils.findRequiredView(source, R.id.confirm_order, "field 'confirmOrder'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // parent must be a LinearLayout in the layout.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // Looked up only for its click, but a missing id still fails construction.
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
    CodBottomSheet target = this.target;
    // target is nulled first, so a repeated unbind is stopped here before it touches the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalOrderAmount = null;
    target.mConfirmAmount = null;
    target.mResendOtp = null;
    target.rlResendOtp = null;
    target.mCount = null;
    target.mTnCLayout = null;
    target.mTncCard = null;
    target.tvConfirmOrder = null;
    target.llConfirmOrder = null;
    target.txtOtp = null;
    target.tvSubmit = null;
    target.llOtp = null;
    target.etOTP = null;
    target.rlProgressImage = null;
    target.ivCod = null;
    target.tvCodText = null;
    target.confirmOrder = null;
    target.progressBar = null;
    target.parent = null;

    // Detaching goes through the saved views, because the target's fields were already nulled
    // above.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    tvConfirmOrderView.setOnClickListener(null);
    tvConfirmOrderView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvCancelProgressView.setOnClickListener(null);
    tvCancelProgressView = null;
  }
}
