/*
 * Binds the four ledger-row views of a UserLedgerAdapterForSriLanka.ViewHolder by id, failing if
 * any view is missing or has the wrong type. unbind clears them again and can run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Bralenor.customviews.languagecustom.CustomTextView;
import com.bralenor.srilanka.R;

public class UserLedgerAdapterForSriLanka$ViewHolder_ViewBinding implements Unbinder {
  private UserLedgerAdapterForSriLanka.ViewHolder target;

  public UserLedgerAdapterForSriLanka$ViewHolder_ViewBinding(
      UserLedgerAdapterForSriLanka.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent. The quoted field name is used in that
    // error message.
    target.mNewOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_new_order_date, "field 'mNewOrderDate'", TextView.class);
    target.mNewOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_new_order_amount, "field 'mNewOrderAmount'", CustomTextView.class);
    target.mNewEarnedAmount = Utils.findRequiredViewAsType(source, R.id.new_earned_amount, "field 'mNewEarnedAmount'", TextView.class);
    target.mNewExpDate = Utils.findRequiredViewAsType(source, R.id.new_exp_date, "field 'mNewExpDate'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    UserLedgerAdapterForSriLanka.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewOrderDate = null;
    target.mNewOrderAmount = null;
    target.mNewEarnedAmount = null;
    target.mNewExpDate = null;
  }
}
