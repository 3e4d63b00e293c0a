/*
 * Connects an OTP screen to its layout. The constructor looks up each required view under the
 * given root, stores it in the activity's fields, and attaches debounced click listeners to the
 * submit and resend views; unbind later reverses all of it. The binding must be created after the
 * layout is set, and unbind may run only once.
 */
package com.Bralenor.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class OtpActivity_ViewBinding<T extends OtpActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs; a null value marks the bindings as already cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from the submit view.
     */
    private View viewSubmitButton;
    private View viewResendOtp;

    public OtpActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description string is used in that
        // error message.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onViewClicked'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The submit and resend listeners both call this same method with the clicked
                // view, which is the only thing that tells the two buttons apart.
                target.onViewClicked(clickedView);
            }
        });
        target.mCallMe = Utils.findRequiredViewAsType(source, R.id.call_me, "field 'mCallMe'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.mFirstDigit = Utils.findRequiredViewAsType(source, R.id.first_digit, "field 'mFirstDigit'", EditText.class);
        target.mSecondDigit = Utils.findRequiredViewAsType(source, R.id.second_digit, "field 'mSecondDigit'", EditText.class);
        target.mThirdDigit = Utils.findRequiredViewAsType(source, R.id.third_digit, "field 'mThirdDigit'", EditText.class);
        target.mFourthDigit = Utils.findRequiredViewAsType(source, R.id.fourth_digit, "field 'mFourthDigit'", EditText.class);
        target.mFIfthDigit = Utils.findRequiredViewAsType(source, R.id.fifth_digit, "field 'mFIfthDigit'", EditText.class);
        target.mSixthDigit = Utils.findRequiredViewAsType(source, R.id.six_digit, "field 'mSixthDigit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resendOtp' and method 'onViewClicked'");
        target.resendOtp = Utils.castView(view, R.id.resend_otp, "field 'resendOtp'", TextView.class);
        viewResendOtp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before nulling the field, so a second unbind fails fast
        // with the exception below instead of clearing twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubmitButton = null;
        target.mCallMe = null;
        target.count = null;
        target.mFirstDigit = null;
        target.mSecondDigit = null;
        target.mThirdDigit = null;
        target.mFourthDigit = null;
        target.mFIfthDigit = null;
        target.mSixthDigit = null;
        target.resendOtp = null;
        target.rlMain = null;

        // Each anonymous listener captures the target, so removing the listeners stops views that
        // outlive the activity from keeping it reachable.
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
        viewResendOtp.setOnClickListener(null);
        viewResendOtp = null;
    }
}
