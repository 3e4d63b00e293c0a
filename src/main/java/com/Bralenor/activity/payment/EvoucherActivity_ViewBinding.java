/*
 * Attaches the views of the e-voucher layout to an EvoucherActivity's fields and routes clicks on
 * five of them to its onViewClicked. unbind nulls those fields and removes the listeners. Lookups
 * go through ButterKnife's Utils, which throws an IllegalStateException naming the field if a
 * required view is missing or of the wrong type. Each click view is kept in its own private field,
 * because unbind clears the target's fields before it detaches the listeners.
 */
package com.Bralenor.activity.payment;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class EvoucherActivity_ViewBinding<T extends EvoucherActivity> implements Unbinder {
    protected T target;

    private View viewPayNow;

    private View viewMakePayment;

    private View viewSubmit;

    private View viewSubmitOtp;

    private View viewResendOtp;

    /**
     * Fields are filled in layout-id order. Each clickable view is looked up once, cast for its
     * field, stored for unbind and given a debouncing listener that ignores a repeat click until
     * ButterKnife re-enables clicks on the next main-thread pass.
     */
    public EvoucherActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mTotalOrderAmount'", TextView.class);
        target.mDominosGiftCardBalanceLayout = Utils.findRequiredViewAsType(source, R.id.dominos_giftcard_layout, "field 'mDominosGiftCardBalanceLayout'", RelativeLayout.class);
        target.mGiftDeduction = Utils.findRequiredViewAsType(source, R.id.dominos_gift_deduction, "field 'mGiftDeduction'", TextView.class);
        target.mGiftCardMoney = Utils.findRequiredViewAsType(source, R.id.giftcard_money, "field 'mGiftCardMoney'", TextView.class);
        target.mAmountPaidTxv = Utils.findRequiredViewAsType(source, R.id.amount_paid_tv, "field 'mAmountPaidTxv'", TextView.class);
        target.mAmountPaid = Utils.findRequiredViewAsType(source, R.id.amount_total, "field 'mAmountPaid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNowButton' and method 'onViewClicked'");
        target.mPayNowButton = Utils.castView(view, R.id.pay_now, "field 'mPayNowButton'", TextView.class);
        viewPayNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mSeprator is declared as a plain View, so findRequiredView is used without a type cast.
        target.mSeprator = Utils.findRequiredView(source, R.id.seprator1, "field 'mSeprator'");
        view = Utils.findRequiredView(source, R.id.make_payment, "field 'mMakePaymentButton' and method 'onViewClicked'");
        target.mMakePaymentButton = Utils.castView(view, R.id.make_payment, "field 'mMakePaymentButton'", TextView.class);
        viewMakePayment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_total_layout, "field 'mOrderLayout'", CardView.class);
        target.mGiftCardLayout = Utils.findRequiredViewAsType(source, R.id.gift_confirm_layout, "field 'mGiftCardLayout'", CardView.class);
        target.mOtpLayout = Utils.findRequiredViewAsType(source, R.id.otp_card_layout, "field 'mOtpLayout'", CardView.class);
        target.mEvoucher = Utils.findRequiredViewAsType(source, R.id.evoucher_value, "field 'mEvoucher'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mOtp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'mOtp'", EditText.class);
        // submit_button is the PIN submit. Its field is named mSubmitOtp, while onViewClicked
        // tells it apart only by the view id.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitOtp' and method 'onViewClicked'");
        target.mSubmitOtp = Utils.castView(view, R.id.submit_button, "field 'mSubmitOtp'", TextView.class);
        viewSubmitOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        // resend_otp is bound to the same onViewClicked handler as the other buttons.
        view = Utils.findRequiredView(source, R.id.resend_otp, "field 'mResendOTP' and method 'onViewClicked'");
        target.mResendOTP = Utils.castView(view, R.id.resend_otp, "field 'mResendOTP'", TextView.class);
        viewResendOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEvoucherError = Utils.findRequiredViewAsType(source, R.id.evoucher_error, "field 'mEvoucherError'", TextView.class);
        target.tvEvoucherPinError = Utils.findRequiredViewAsType(source, R.id.evoucher_pin_error, "field 'tvEvoucherPinError'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTotalOrderAmount = null;
        target.mDominosGiftCardBalanceLayout = null;
        target.mGiftDeduction = null;
        target.mGiftCardMoney = null;
        target.mAmountPaidTxv = null;
        target.mAmountPaid = null;
        target.mPayNowButton = null;
        target.mSeprator = null;
        target.mMakePaymentButton = null;
        target.mOrderLayout = null;
        target.mGiftCardLayout = null;
        target.mOtpLayout = null;
        target.mEvoucher = null;
        target.mSubmit = null;
        target.mOtp = null;
        target.mSubmitOtp = null;
        target.mCount = null;
        target.mResendOTP = null;
        target.mEvoucherError = null;
        target.tvEvoucherPinError = null;

        // The stored views are still reachable here even though the matching target fields were
        // nulled above. Clearing their listeners stops later clicks from reaching the activity.
        viewPayNow.setOnClickListener(null);
        viewPayNow = null;
        viewMakePayment.setOnClickListener(null);
        viewMakePayment = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSubmitOtp.setOnClickListener(null);
        viewSubmitOtp = null;
        viewResendOtp.setOnClickListener(null);
        viewResendOtp = null;
    }


}
