/*
 * Looks up the four views of an amount-breakdown row and stores them in its holder. No click
 * listeners are set, so unbind() only nulls the fields. A second unbind() throws
 * IllegalStateException.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PromoRemoveAmountListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromoRemoveAmountListAdapter.ViewHolder target;

  public PromoRemoveAmountListAdapter$ViewHolder_ViewBinding(
      PromoRemoveAmountListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or not of the requested type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDots = Utils.findRequiredViewAsType(source, R.id.tv_dots, "field 'tvDots'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PromoRemoveAmountListAdapter.ViewHolder target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvDots = null;
    target.tvLabel = null;
    target.rlAmount = null;
  }
}
