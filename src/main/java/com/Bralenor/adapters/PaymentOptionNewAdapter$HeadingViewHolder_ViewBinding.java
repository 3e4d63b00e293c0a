/*
 * Looks up the heading TextView by id in the row view and stores it on the holder. unbind clears
 * that reference and drops the target, so the binding can be cleared only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class PaymentOptionNewAdapter$HeadingViewHolder_ViewBinding implements Unbinder {
  private PaymentOptionNewAdapter.HeadingViewHolder target;

  public PaymentOptionNewAdapter$HeadingViewHolder_ViewBinding(
      PaymentOptionNewAdapter.HeadingViewHolder target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'tvHeading'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOptionNewAdapter.HeadingViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
  }
}
