/*
 * Connects the single text view of an OffersTermsConditionAdapter row holder to tv_tnc in its row,
 * and clears it on unbind, which may run only once.
 */
package com.Bralenor.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralenor.srilanka.R;

public class OffersTermsConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OffersTermsConditionAdapter.ViewHolder target;

  public OffersTermsConditionAdapter$ViewHolder_ViewBinding(
      OffersTermsConditionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if tv_tnc is absent or is not a TextView.
    target.tvTnc = Utils.findRequiredViewAsType(source, R.id.tv_tnc, "field 'tvTnc'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersTermsConditionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTnc = null;
  }
}
