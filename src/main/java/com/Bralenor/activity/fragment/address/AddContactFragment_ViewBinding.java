/*
 * Binds AddContactFragment's view fields to views looked up by id in the given layout, and
 * connects the submit view's clicks to onViewClicked. The constructor fills every field in one
 * pass using the required-view lookups. unbind clears those fields and the click listener, and can
 * run only once per binding.
 */
package com.Bralenor.activity.fragment.address;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddContactFragment_ViewBinding implements Unbinder {
  private AddContactFragment target;

  /**
   * Kept so unbind can detach the click listener from the submit view.
   */
  private View viewBottomSubmit;

  public AddContactFragment_ViewBinding(final AddContactFragment target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.til_phone, "field 'tilPhone'", TextInputLayout.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.tvPhoneCounter = Utils.findRequiredViewAsType(source, R.id.tv_phone_counter, "field 'tvPhoneCounter'", TextView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
    target.tvFirstNameCounter = Utils.findRequiredViewAsType(source, R.id.tv_first_name_counter, "field 'tvFirstNameCounter'", TextView.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    target.tvLastNameCounter = Utils.findRequiredViewAsType(source, R.id.tv_last_name_counter, "field 'tvLastNameCounter'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    // A single lookup supplies both the tvBottomSubmit field and the click target; the description
    // names both for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'tvBottomSubmit' and method 'onViewClicked'");
    target.tvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'tvBottomSubmit'", TextView.class);
    viewBottomSubmit = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession, so one double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhoneTotal = Utils.findRequiredViewAsType(source, R.id.tv_phone_total, "field 'tvPhoneTotal'", TextView.class);
    target.tvFirstNameTotal = Utils.findRequiredViewAsType(source, R.id.tv_first_name_total, "field 'tvFirstNameTotal'", TextView.class);
    target.tvLastNameTotal = Utils.findRequiredViewAsType(source, R.id.tv_last_name_total, "field 'tvLastNameTotal'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddContactFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    target.etPhone = null;
    target.tilPhone = null;
    target.viewPhone = null;
    target.tvPhoneCounter = null;
    target.etFirstName = null;
    target.tilFirstName = null;
    target.tvFirstNameCounter = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.tvLastNameCounter = null;
    target.etEmail = null;
    target.tilEmail = null;
    target.tvBottomSubmit = null;
    target.tvPhoneTotal = null;
    target.tvFirstNameTotal = null;
    target.tvLastNameTotal = null;
    target.rlRoot = null;
    target.nsv = null;
    target.tvLabel = null;

    // Removes the listener so the submit view no longer refers to the fragment through it.
    viewBottomSubmit.setOnClickListener(null);
    viewBottomSubmit = null;
  }
}
