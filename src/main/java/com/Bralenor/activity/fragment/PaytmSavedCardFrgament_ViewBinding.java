/*
 * Binds the fragment's view fields to views in the inflated layout and routes clicks on five views
 * to the fragment's single onViewClicked handler. unbind reverses both steps: it nulls the fields
 * and removes the listeners. It keeps its own references to the clickable views, because the back
 * button has no field on the fragment.
 */
package com.Bralenor.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class PaytmSavedCardFrgament_ViewBinding implements Unbinder {
    private PaytmSavedCardFrgament target;

    public PaytmSavedCardFrgament_ViewBinding(PaytmSavedCardFrgament target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or has the wrong type,
        // and the message names the field.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_send_otp, "field 'sendOtp' and method 'onViewClicked'");
        target.sendOtp = Utils.castView(view, R.id.tv_send_otp, "field 'sendOtp'", TextView.class);
        // The clickable views are kept here as well as on the fragment, so unbind can detach their
        // listeners after clearing the fragment's fields.
        sendOtpView = view;
        // The debouncing listener ignores a click that comes while an earlier one is still being
        // handled, so a quick double tap fires onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onViewClicked'");
        target.change = Utils.castView(view, R.id.change, "field 'change'", TextView.class);
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_otp_submit, "field 'otpSubmit' and method 'onViewClicked'");
        target.otpSubmit = Utils.castView(view, R.id.tv_otp_submit, "field 'otpSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtOtpLabel = Utils.findRequiredViewAsType(source, R.id.txt_otp, "field 'txtOtpLabel'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
        target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlOtpView = Utils.findRequiredViewAsType(source, R.id.rl_otp_view, "field 'rlOtpView'", RelativeLayout.class);
        target.rlResendOtp = Utils.findRequiredViewAsType(source, R.id.rl_resend_otp, "field 'rlResendOtp'", RelativeLayout.class);
        // The back button is bound only to the click handler; backView is the one reference that
        // lets unbind remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PaytmSavedCardFrgament target = this.target;
        // A second call returns here, because the first call clears target.
        if (target == null) {
            return;
        }
        this.target = null;

        target.etMobile = null;
        target.etOtp = null;
        target.count = null;
        target.sendOtp = null;
        target.change = null;
        target.otpSubmit = null;
        target.txtOtpLabel = null;
        target.resendOtp = null;
        target.rlOtpView = null;
        target.rlResendOtp = null;

        // Removing the listeners stops them from holding the fragment, and the references are
        // cleared after the fields.
        sendOtpView.setOnClickListener(null);
        sendOtpView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        resendView.setOnClickListener(null);
        resendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    private View sendOtpView;

    private View changeView;

    private View submitView;

    private View resendView;

    private View backView;

}
