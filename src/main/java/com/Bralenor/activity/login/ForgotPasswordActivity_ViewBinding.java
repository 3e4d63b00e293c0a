/*
 * Binds a ForgotPasswordActivity's views to its fields and sends submit-button clicks to its
 * no-argument onViewClicked, then undoes both on unbind. The constructor finds each view under the
 * source root by id, and Utils fails at bind time if one is missing or of the wrong type. It keeps
 * the submit view so unbind can detach the listener later. unbind may run only once per binding,
 * because a second call finds target cleared and throws.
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

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the activity's own submitButton field is
   * nulled separately.
   */
  private View submitButtonView;

  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.forgotPwdTxv = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_txv, "field 'forgotPwdTxv'", TextView.class);
    target.digitTxv = Utils.findRequiredViewAsType(source, R.id.digit_txv, "field 'digitTxv'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.inputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'inputLayoutNumber'", TextInputLayout.class);
    target.numberUnderline = Utils.findRequiredView(source, R.id.number_underline, "field 'numberUnderline'");
    // Looked up as a plain View first so the same instance can be cast into the field and also
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.cardViewMobile = Utils.findRequiredViewAsType(source, R.id.card_view_mobile, "field 'cardViewMobile'", CardView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.forgotPwdTxv = null;
    target.digitTxv = null;
    target.etNumber = null;
    target.inputLayoutNumber = null;
    target.numberUnderline = null;
    target.submitButton = null;
    target.cardViewMobile = null;
    target.rlMain = null;

    // Detaching the listener drops its reference to target, so the view no longer holds the
    // activity after unbind.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    // Clearing target last is what makes a later unbind call fail the null check.
    this.target = null;
  }
}
