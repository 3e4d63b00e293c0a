/*
 * Binds LoginActivity's four input and layout fields to views by id and sends clicks on six
 * buttons to its single onViewClicked(View), which tells them apart by id. Each button is kept in
 * its own field only so unbind can remove its listener. The ids bound here must match the @OnClick
 * list and the switch cases in LoginActivity. unbind clears the activity fields and the listeners,
 * and throws if it is called a second time.
 */
package com.Bralenor.activity.login;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clicked button, holding the exact instance the listener was set on.
   */
  private View submitButtonView;

  private View fbLoginView;

  private View googleLoginView;

  private View dominosPwdView;

  private View termsOfUseView;

  private View skipLoginView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtMobileNumber'", EditText.class);
    target.mInputLayoutMobile = Utils.findRequiredViewAsType(source, R.id.input_layout_number, "field 'mInputLayoutMobile'", TextInputLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvPrefixNumber = Utils.findRequiredViewAsType(source, R.id.prefix_number, "field 'tvPrefixNumber'", TextView.class);
    // Buttons are looked up without a cast because the activity keeps no field for them; a missing
    // id still fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    submitButtonView = view;
    // Passing v on lets the activity's switch choose the branch; the debouncing listener drops
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login, "method 'onViewClicked'");
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login, "method 'onViewClicked'");
    googleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dominos_pwd, "method 'onViewClicked'");
    dominosPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_use, "method 'onViewClicked'");
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_login, "method 'onViewClicked'");
    skipLoginView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMobileNumber = null;
    target.mInputLayoutMobile = null;
    target.rlMain = null;
    target.tvPrefixNumber = null;

    // Removing each listener releases its reference to target, so a button that outlives the
    // activity does not keep it alive.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    dominosPwdView.setOnClickListener(null);
    dominosPwdView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    skipLoginView.setOnClickListener(null);
    skipLoginView = null;

    // Clearing target last makes a second unbind hit the null check and throw.
    this.target = null;
  }
}
