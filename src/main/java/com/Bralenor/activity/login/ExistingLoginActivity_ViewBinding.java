/*
 * Fills ExistingLoginActivity's view fields from an inflated layout and sends clicks on the submit
 * button, forgot-password link and password-visibility icon to its onViewClicked. The constructor
 * fails on any missing id or wrong view type, so the layout must contain every bound view. unbind
 * releases the fields and detaches the three listeners, and it may run only once.
 */
package com.Bralenor.activity.login;

import com.google.android.material.textfield.TextInputLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

/**
 * target is non-null exactly between construction and unbind, and unbind uses it as the guard
 * against a second call.
 */
public class ExistingLoginActivity_ViewBinding<T extends ExistingLoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here rather than read from the activity, because unbind nulls the activity's fields
     * before it detaches these listeners.
     */
    private View viewPasswordVisibility;
    private View viewSubmitButton;
    private View viewForgotPwd;

    public ExistingLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.welcomeTxv = Utils.findRequiredViewAsType(source, R.id.welcome_txv, "field 'welcomeTxv'", TextView.class);
        target.signInTxv = Utils.findRequiredViewAsType(source, R.id.sign_in_txv, "field 'signInTxv'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.inputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'inputLayoutNumber'", TextInputLayout.class);
        // The underline views are bound as plain View, so no type cast is checked for them.
        target.numberUnderline = Utils.findRequiredView(source, R.id.number_underline, "field 'numberUnderline'");
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
        target.passwordUnderline = Utils.findRequiredView(source, R.id.password_underline, "field 'passwordUnderline'");
        // The description names both the field and the method, so a lookup failure points at
        // either binding.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", TextView.class);
        viewSubmitButton = view;
        // The debouncing listener drops clicks that arrive before the main thread has run again
        // after the first. This keeps a fast double tap on submit from reaching onViewClicked
        // twice within that window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgot_pwd, "field 'forgotPwd' and method 'onViewClicked'");
        target.forgotPwd = Utils.castView(view, R.id.forgot_pwd, "field 'forgotPwd'", TextView.class);
        viewForgotPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cardViewSignIn = Utils.findRequiredViewAsType(source, R.id.card_view_sign_in, "field 'cardViewSignIn'", CardView.class);
        view = Utils.findRequiredView(source, R.id.iv_password_visibility, "field 'ivPasswordVisibility' and method 'onViewClicked'");
        target.ivPasswordVisibility = Utils.castView(view, R.id.iv_password_visibility, "field 'ivPasswordVisibility'", ImageView.class);
        viewPasswordVisibility = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException on a second call instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.welcomeTxv = null;
        target.signInTxv = null;
        target.etNumber = null;
        target.inputLayoutNumber = null;
        target.numberUnderline = null;
        target.etPassword = null;
        target.inputLayoutPassword = null;
        target.passwordUnderline = null;
        target.submitButton = null;
        target.forgotPwd = null;
        target.cardViewSignIn = null;
        target.ivPasswordVisibility = null;
        target.rlMain = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        viewPasswordVisibility.setOnClickListener(null);
        viewPasswordVisibility = null;
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
        viewForgotPwd.setOnClickListener(null);
        viewForgotPwd = null;
    }
}
