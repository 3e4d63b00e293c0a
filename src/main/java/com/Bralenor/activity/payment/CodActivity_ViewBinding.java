/*
 * Attaches the views of a cash-on-delivery layout to fields of a target activity and sends clicks
 * on three of them to the target's onViewClicked. unbind undoes both steps. The constructor
 * resolves each id under the source view through ButterKnife's Utils, which throws an
 * IllegalStateException naming the field when a view is missing or has the wrong type. The three
 * click views are also kept in private fields, so unbind can detach their listeners after the
 * target's fields are nulled. unbind may run only once per binding.
 */
package com.Bralenor.activity.payment;

import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * T accepts CodActivity or any subclass of it. target holds that activity from construction until
 * unbind sets it to null.
 */
public class CodActivity_ViewBinding<T extends CodActivity> implements Unbinder {
    protected T target;

    private View viewSubmitButton;

    private View viewResendOtp;

    private View viewConfirmOrder;

    public CodActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTotalOrderAmount = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'mTotalOrderAmount'", TextView.class);
        target.mConfirmOrderLayout = Utils.findRequiredViewAsType(source, R.id.confirm_order_layout, "field 'mConfirmOrderLayout'", CardView.class);
        target.mOtpLayout = Utils.findRequiredViewAsType(source, R.id.otp_card_layout, "field 'mOtpLayout'", CardView.class);
        // The submit view is looked up once as a plain View, cast for the field and kept for the
        // listener, so one lookup serves both. The debouncing listener drops a repeat click that
        // arrives before ButterKnife re-enables clicks on the next main-thread pass.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.resend_otp, "field 'mResendOtp' and method 'onViewClicked'");
        target.mResendOtp = Utils.castView(view, R.id.resend_otp, "field 'mResendOtp'", TextView.class);
        viewResendOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.codText = Utils.findRequiredViewAsType(source, R.id.cod_txt, "field 'codText'", TextView.class);
        target.mFirstDigit = Utils.findRequiredViewAsType(source, R.id.first_digit, "field 'mFirstDigit'", EditText.class);
        target.mSecondDigit = Utils.findRequiredViewAsType(source, R.id.second_digit, "field 'mSecondDigit'", EditText.class);
        target.mThirdDigit = Utils.findRequiredViewAsType(source, R.id.third_digit, "field 'mThirdDigit'", EditText.class);
        target.mFourthDigit = Utils.findRequiredViewAsType(source, R.id.fourth_digit, "field 'mFourthDigit'", EditText.class);
        target.mTnCLayout = Utils.findRequiredViewAsType(source, R.id.tnc_layout, "field 'mTnCLayout'", LinearLayout.class);
        target.mTncCard = Utils.findRequiredViewAsType(source, R.id.tnc_irctc, "field 'mTncCard'", CardView.class);
        // confirm_order has no field on the target, only a click handler, so viewConfirmOrder is
        // the only reference unbind can use to clear its listener.
        view = Utils.findRequiredView(source, R.id.confirm_order, "method 'onViewClicked'");
        viewConfirmOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, rather than clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTotalOrderAmount = null;
        target.mConfirmOrderLayout = null;
        target.mOtpLayout = null;
        target.mSubmitButton = null;
        target.mResendOtp = null;
        target.mCount = null;
        target.codText = null;
        target.mFirstDigit = null;
        target.mSecondDigit = null;
        target.mThirdDigit = null;
        target.mFourthDigit = null;
        target.mTnCLayout = null;
        target.mTncCard = null;

        // Listeners are cleared through the saved views rather than the target's fields. Those
        // fields are null by this point, and confirm_order never had one.
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
        viewResendOtp.setOnClickListener(null);
        viewResendOtp = null;
        viewConfirmOrder.setOnClickListener(null);
        viewConfirmOrder = null;
    }


}
