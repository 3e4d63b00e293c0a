/*
 * Connects PaytmActivity's annotated fields to views in a source layout and routes clicks to its
 * onViewClicked, then undoes both on unbind. Each lookup passes the field name to a required-view
 * helper, which uses it in its error text. Each clickable view is also kept in a field here so
 * unbind can detach its listener. Clicks go through DebouncingOnClickListener, which drops repeat
 * clicks arriving in quick succession.
 */
package com.Bralenor.activity.payment;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaytmActivity_ViewBinding<T extends PaytmActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here because unbind nulls the target's fields before it removes
   * the listeners.
   */
  private View payNowView;

  private View requestOtpView;

  private View resendOtpView;

  private View submitButtonView;

  private View proceedButtonView;

  /**
   * A view missing from source makes the required-view helper throw, which stops the binding.
   */
  public PaytmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_total_layout, "field 'mOrderLayout'", CardView.class);
    target.mTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mTotalOrderAmount'", TextView.class);
    // pay_now is both a field and a click target, so it is found as a plain View, cast for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNowButton' and method 'onViewClicked'");
    target.mPayNowButton = Utils.castView(view, R.id.pay_now, "field 'mPayNowButton'", TextView.class);
    payNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.paynowLayout = Utils.findRequiredViewAsType(source, R.id.pay_now_layout, "field 'paynowLayout'", CardView.class);
    target.mLinkingWalletLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mLinkingWalletLayout'", CardView.class);
    target.mMobileNUmber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mMobileNUmber'", EditText.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'mEmailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.request_otp, "field 'mRequestOtpButton' and method 'onViewClicked'");
    target.mRequestOtpButton = Utils.castView(view, R.id.request_otp, "field 'mRequestOtpButton'", TextView.class);
    requestOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOtpcardLayout = Utils.findRequiredViewAsType(source, R.id.otp_card_layout, "field 'mOtpcardLayout'", CardView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.mFirstDigit = Utils.findRequiredViewAsType(source, R.id.first_digit, "field 'mFirstDigit'", EditText.class);
    target.mSecondDigit = Utils.findRequiredViewAsType(source, R.id.second_digit, "field 'mSecondDigit'", EditText.class);
    target.mThirdDigit = Utils.findRequiredViewAsType(source, R.id.third_digit, "field 'mThirdDigit'", EditText.class);
    target.mFourthDigit = Utils.findRequiredViewAsType(source, R.id.fourth_digit, "field 'mFourthDigit'", EditText.class);
    target.mFIfthDigit = Utils.findRequiredViewAsType(source, R.id.fifth_digit, "field 'mFIfthDigit'", EditText.class);
    target.mSixthDigit = Utils.findRequiredViewAsType(source, R.id.six_digit, "field 'mSixthDigit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
    target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
    resendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // proceed_button gets only a click handler, with no activity field, so unbind has no field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.proceed_button, "method 'onViewClicked'");
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every field it set and detaches all five listeners; calling it twice throws.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mOrderLayout = null;
    target.mTotalOrderAmount = null;
    target.mPayNowButton = null;
    target.paynowLayout = null;
    target.mLinkingWalletLayout = null;
    target.mMobileNUmber = null;
    target.mEmailAddress = null;
    target.mRequestOtpButton = null;
    target.mOtpcardLayout = null;
    target.count = null;
    target.mFirstDigit = null;
    target.mSecondDigit = null;
    target.mThirdDigit = null;
    target.mFourthDigit = null;
    target.mFIfthDigit = null;
    target.mSixthDigit = null;
    target.resendOtp = null;
    target.mSubmitButton = null;

    payNowView.setOnClickListener(null);
    payNowView = null;
    requestOtpView.setOnClickListener(null);
    requestOtpView = null;
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;

    this.target = null;
  }
}
